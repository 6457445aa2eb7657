/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): MessageInfo,
 * a chat message as the chat views show it: its IM message, type, sender, time and summary text (extra). */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_CUSTOM = 0x80;

    private final V2TIMMessage timMessage;
    private final int msgType;
    private final Object extra;

    MessageInfo(V2TIMMessage timMessage, int msgType, Object extra) {
        this.timMessage = timMessage;
        this.msgType = msgType;
        this.extra = extra;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    /** The summary shown for the message: its text, or "[Image]" / "[Custom message]". */
    public Object getExtra() {
        return extra;
    }

    public String getId() {
        return timMessage.getMsgID();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public boolean isGroup() {
        return timMessage.getGroupID() != null;
    }

    /** Seconds since the epoch (0 until sent). */
    public long getMsgTime() {
        return timMessage.getTimestamp();
    }
}
