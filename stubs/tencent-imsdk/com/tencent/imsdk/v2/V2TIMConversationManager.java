/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMConversationManager,
 * the logged-in account's one-to-one conversations in the in-process store, latest first, with unread counts. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** count conversations from position nextSeq (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (manager.getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Group conversations are left out here, though the SDK lists them too.
        List<V2TIMConversation> all = manager.c2cConversations();
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min(all.size(), (long) from + Math.max(count, 0));
        callback.onSuccess(new V2TIMConversationResult(all.subList(from, to), to, to == all.size()));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (manager.getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        long total = 0;
        // Groups add nothing to this total here.
        for (V2TIMConversation c : manager.c2cConversations()) total += c.getUnreadCount();
        callback.onSuccess(total);
    }

    /** Deletes a conversation (id as V2TIMConversation.getConversationID) with its history; the listeners are told
     * (the unread total changes with it). */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (!manager.checkCall(V2TIMManager.isEmpty(conversationID), callback)) return;
        V2TIMConversation removed;
        synchronized (manager) {
            removed = manager.conversations().remove(conversationID);
        }
        if (callback != null) callback.onSuccess();
        manager.notifyConversation(removed, false);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !manager.conversationListeners.contains(listener)) manager.conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        manager.conversationListeners.remove(listener);
    }
}
