/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMMessageManager,
 * which makes messages, sends them into the in-process store (V2TIMManager) and reads history back. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data), null);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(null, null, new V2TIMImageElem(imagePath));
    }

    /** Sends to receiver (one-to-one) or groupID; the callback gets the sent message. Returns its id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return manager.send(message, receiver, groupID, callback);
    }

    /** count messages older than lastMsg (all the latest when null), the latest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    private void history(int type, String id, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (manager.getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (V2TIMManager.isEmpty(id) || count <= 0) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid parameters");
        } else {
            callback.onSuccess(manager.history(type, id, count, lastMsg));
        }
    }

    /** Marks the one-to-one conversation with userID read: its unread count drops to 0. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (!manager.checkCall(V2TIMManager.isEmpty(userID), callback)) return;
        V2TIMConversation c;
        synchronized (manager) {
            c = manager.conversations().get(V2TIMConversation.idOf(V2TIMConversation.V2TIM_C2C, userID));
            if (c != null && c.unreadCount == 0) c = null;
            if (c != null) c.unreadCount = 0;
        }
        manager.notifyConversation(c, false);
        if (callback != null) callback.onSuccess();
    }

    /** Removes a stored message from its conversation's history. */
    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        if (!manager.checkCall(message == null || message.msgID == null, callback)) return;
        V2TIMConversation changed = null;
        synchronized (manager) {
            for (V2TIMConversation c : manager.conversations().values()) {
                if (c.messages.remove(message) && c.getType() == V2TIMConversation.V2TIM_C2C) changed = c;
            }
        }
        manager.notifyConversation(changed, false);
        if (callback != null) callback.onSuccess();
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !manager.advancedListeners.contains(listener)) manager.advancedListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        manager.advancedListeners.remove(listener);
    }
}
