/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): MessageInfoUtil,
 * which makes the chat's messages on the IM stand-in's messages. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        return TIMMessage2MessageInfo(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    /** A custom message whose data are the UTF-8 bytes of data (the app sends JSON). */
    public static MessageInfo buildCustomMessage(String data) {
        return TIMMessage2MessageInfo(V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        if (msg == null) return null;
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_TEXT, msg.getTextElem().getText());
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_IMAGE, "[Image]");
            default:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_CUSTOM, "[Custom message]");
        }
    }
}
