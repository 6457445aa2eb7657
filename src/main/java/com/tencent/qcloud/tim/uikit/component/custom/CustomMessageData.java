/*
 * Mutable holder for a custom chat message, where type picks hyperlink or gift, data carries a
 * generic payload, and every string field starts empty rather than null.
 */
package com.tencent.qcloud.tim.uikit.component.custom;

public class CustomMessageData<T> {
    public static final int TYPE_HYPERLINK = 0x01;    //超链接
    public static final int TYPE_GIFT = 0x08;         //礼物
    /**
     * Any message whose type is never set is treated as a hyperlink.
     */
    public int type = TYPE_HYPERLINK;
    public T data;
    public String text = "";
    public String url = "";
    public String gifCode = "";
    public String candyNumber = "";
    public String id = "";
    public String point = "";
    public String name = "";
    public boolean hasClick = false;


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
