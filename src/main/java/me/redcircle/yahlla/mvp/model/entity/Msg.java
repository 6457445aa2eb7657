/*
 * Chat message value with content, a type code, a picture string and translated content. All four
 * are set once by the constructor and then only read through getters, since there are no setters.
 */
package me.redcircle.yahlla.mvp.model.entity;

public class Msg {

    /**
     * These are the values expected in type; the constructor does not check that a passed value is
     * one of these three.
     */
    public static final int RECEIVED = 0;
    public static final int SENT = 1;
    public static final int TIPS = 2;
    private String content;
    private int type ;
    private String pic ;
    private String translateContent;
    public Msg(String content,int type,String pic,String translateContent) {
        this.content = content;
        this.type = type;
        this.pic = pic;
        this.translateContent = translateContent;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getTranslateContent() {return translateContent;}
}
