/* Stand-in for the gift-animation library (DyncKathline LiveGiftLayout, giftlibrary module; no published
   coordinate): GiftModel, the gift record the room reads from a gift message's JSON (Gson), with the fields
   the app reads. */
package org.dync.giftlibrary.widget;

public class GiftModel {
    private String giftPic;
    private String receiverId;
    private String receiverName;
    private int jumpCombo;

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public int getJumpCombo() {
        return jumpCombo;
    }

    public void setJumpCombo(int jumpCombo) {
        this.jumpCombo = jumpCombo;
    }
}
