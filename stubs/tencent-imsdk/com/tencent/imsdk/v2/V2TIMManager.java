/* Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, native + cloud IM, cannot run here): V2TIMManager,
 * an in-process message store. Each logged-in account has its own conversations: one-to-one ones (listed, with
 * unread counts) and group ones (history only: the app's groups are live broadcast groups, which make no
 * conversation). A sent message is kept as history of its conversation and answered through its callback; a
 * one-to-one one is also kept, unread, in the receiver's own store (what the receiver finds after logging in).
 * Messages from other users come in through receive(...), a plain method of this stand-in that a test (or a
 * backend stand-in) calls: it stores the message, counts it unread and tells the listeners on the main thread.
 * kickedOffline() and userSigExpired() likewise tell the SDK listeners what the server would. */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_FILE_NOT_FOUND = 6022;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    /** account -> its conversations, by conversation id */
    private final Map<String, Map<String, V2TIMConversation>> accounts = new HashMap<>();
    private final Set<String> joinedGroups = new LinkedHashSet<>();
    private final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();
    private String loginUser;
    private long lastSeq;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return INSTANCE.offlinePushManager;
    }

    /** A new app start: nobody is logged in until the app logs in. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        logout(null);
        if (listener != null) addIMSDKListener(listener);
        return true;
    }

    /** The IM cloud starts afresh: no account's conversations kept (each test is a world of its own: AppRun.closeAll). */
    public synchronized void clearStore() {
        accounts.clear();
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (isEmpty(userID) || isEmpty(userSig)) {
            if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        synchronized (this) {
            if (!userID.equals(loginUser)) joinedGroups.clear();
            loginUser = userID;
            selfInfo.userID = userID;
        }
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            joinedGroups.clear();
        }
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (!checkCall(isEmpty(groupID), callback)) return;
        synchronized (this) {
            joinedGroups.add(groupID);
        }
        if (callback != null) callback.onSuccess();
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (!checkCall(isEmpty(groupID), callback)) return;
        boolean was;
        synchronized (this) {
            was = joinedGroups.remove(groupID);
        }
        if (callback == null) return;
        if (was) callback.onSuccess();
        else callback.onError(ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
    }

    /** Sets the non-null fields of info on the logged-in user's profile; later messages carry them. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!checkCall(info == null, callback)) return;
        synchronized (this) {
            if (info.nickName != null) selfInfo.nickName = info.nickName;
            if (info.faceUrl != null) selfInfo.faceUrl = info.faceUrl;
            if (info.selfSignature != null) selfInfo.selfSignature = info.selfSignature;
            if (info.customInfo != null) selfInfo.customInfo = info.customInfo;
        }
        if (callback != null) callback.onSuccess();
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(messageManager.createTextMessage(text), userID, null, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(messageManager.createCustomMessage(customData), userID, null, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority,
                                       V2TIMValueCallback<V2TIMMessage> callback) {
        return send(messageManager.createTextMessage(text), null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        return send(messageManager.createCustomMessage(customData), null, groupID, callback);
    }

    /**
     * A message from another user: to the logged-in user (groupID null) or to a group the user has joined (else it
     * is dropped, as the server would not deliver it). Stored, counted unread (one-to-one), and handed to the
     * listeners on the main thread. message is made with the message manager's create*Message.
     */
    public void receive(String fromUserID, String fromNickName, String groupID, V2TIMMessage message) {
        runOnMain(() -> deliver(fromUserID, fromNickName, groupID, message));
    }

    /** The server's word that the account logged in elsewhere: logged out, and the SDK listeners told. */
    public void kickedOffline() {
        runOnMain(() -> {
            logout(null);
            for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
        });
    }

    /** The server's word that the login signature expired: logged out, and the SDK listeners told. */
    public void userSigExpired() {
        runOnMain(() -> {
            logout(null);
            for (V2TIMSDKListener l : sdkListeners) l.onUserSigExpired();
        });
    }

    // ---- the store -------------------------------------------------------------------------------------------

    private void deliver(String from, String nickName, String groupID, V2TIMMessage msg) {
        if (msg == null || isEmpty(from) || msg.msgID != null) return;
        boolean group = !isEmpty(groupID);
        V2TIMConversation conv;
        boolean isNew;
        synchronized (this) {
            if (loginUser == null || (group && !joinedGroups.contains(groupID))) return;
            Map<String, V2TIMConversation> convs = conversations();
            String key = V2TIMConversation.idOf(group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    group ? groupID : from);
            isNew = !convs.containsKey(key);
            stamp(msg, from, nickName, null, group ? null : from, group ? groupID : null, false);
            if (msg.getImageElem() != null) {
                String path = msg.getImageElem().getPath();
                msg.getImageElem().setUrl(path.contains("://") ? path : Uri.fromFile(new File(path)).toString());
            }
            conv = conversation(msg);
            if (!group) conv.unreadCount++;
        }
        if (!group) notifyConversation(conv, isNew);
        for (V2TIMAdvancedMsgListener l : advancedListeners) l.onRecvNewMessage(msg);
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (group) {
                V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
                sender.userID = from;
                sender.nickName = nickName;
                if (msg.getTextElem() != null) l.onRecvGroupTextMessage(msg.msgID, groupID, sender, msg.getTextElem().getText());
                if (msg.getCustomElem() != null) l.onRecvGroupCustomMessage(msg.msgID, groupID, sender, msg.getCustomElem().getData());
            } else {
                V2TIMUserInfo sender = new V2TIMUserInfo();
                sender.userID = from;
                sender.nickName = nickName;
                if (msg.getTextElem() != null) l.onRecvC2CTextMessage(msg.msgID, sender, msg.getTextElem().getText());
                if (msg.getCustomElem() != null) l.onRecvC2CCustomMessage(msg.msgID, sender, msg.getCustomElem().getData());
            }
        }
    }

    /** Sends a message of the logged-in user to receiver (one-to-one) or groupID; answers through callback. */
    String send(V2TIMMessage msg, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        int code = 0;
        String error = null;
        boolean group = !isEmpty(groupID);
        V2TIMConversation conv = null;
        boolean isNew = false;
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_NOT_LOGGED_IN;
                error = "not logged in";
            } else if (msg == null || msg.msgID != null || (!group && isEmpty(receiver))) {
                code = ERR_INVALID_PARAMETERS;
                error = "invalid message or receiver";
            } else if (group && !joinedGroups.contains(groupID)) {
                code = ERR_NOT_GROUP_MEMBER;
                error = "not a member of group " + groupID;
            } else if (msg.getImageElem() != null && !new File(msg.getImageElem().getPath()).isFile()) {
                code = ERR_FILE_NOT_FOUND;
                error = "image file not found: " + msg.getImageElem().getPath();
            } else {
                Map<String, V2TIMConversation> convs = conversations();
                isNew = !group && !convs.containsKey(V2TIMConversation.idOf(V2TIMConversation.V2TIM_C2C, receiver));
                stamp(msg, loginUser, selfInfo.nickName, selfInfo.faceUrl, group ? null : receiver,
                        group ? groupID : null, true);
                if (msg.getImageElem() != null) {
                    msg.getImageElem().setUrl(Uri.fromFile(new File(msg.getImageElem().getPath())).toString());
                }
                conv = conversation(msg);
                if (!group) mirror(msg, receiver);
            }
        }
        if (error != null) {
            if (callback != null) callback.onError(code, error);
            return null;
        }
        if (!group) notifyConversation(conv, isNew);
        if (callback instanceof V2TIMSendCallback && msg.getImageElem() != null) {
            ((V2TIMSendCallback<?>) callback).onProgress(100);
        }
        if (callback != null) callback.onSuccess(msg);
        return msg.msgID;
    }

    /** The receiver's copy of a one-to-one message the logged-in user sent: kept in the receiver's own store, unread. */
    private void mirror(V2TIMMessage sent, String receiver) {
        if (receiver.equals(loginUser)) return;
        Map<String, V2TIMConversation> convs = accounts.get(receiver);
        if (convs == null) accounts.put(receiver, convs = new LinkedHashMap<>());
        String key = V2TIMConversation.idOf(V2TIMConversation.V2TIM_C2C, loginUser);
        V2TIMConversation c = convs.get(key);
        if (c == null) convs.put(key, c = new V2TIMConversation(V2TIMConversation.V2TIM_C2C, loginUser));
        V2TIMMessage copy = new V2TIMMessage(sent.getTextElem(), sent.getCustomElem(), sent.getImageElem());
        copy.seq = sent.seq;
        copy.msgID = sent.msgID;
        copy.timestamp = sent.timestamp;
        copy.sender = loginUser;
        copy.nickName = sent.nickName;
        copy.faceUrl = sent.faceUrl;
        copy.userID = loginUser;
        c.messages.add(copy);
        c.unreadCount++;
    }

    private void stamp(V2TIMMessage m, String sender, String nickName, String faceUrl, String userID, String groupID,
                       boolean self) {
        m.seq = ++lastSeq;
        m.msgID = "msg-" + m.seq;
        if (m.timestamp == 0) m.timestamp = System.currentTimeMillis() / 1000;
        m.sender = sender;
        m.nickName = nickName;
        m.faceUrl = faceUrl;
        m.userID = userID;
        m.groupID = groupID;
        m.self = self;
    }

    /** The logged-in account's conversations (empty when logged out). */
    synchronized Map<String, V2TIMConversation> conversations() {
        if (loginUser == null) return new LinkedHashMap<>();
        Map<String, V2TIMConversation> convs = accounts.get(loginUser);
        if (convs == null) accounts.put(loginUser, convs = new LinkedHashMap<>());
        return convs;
    }

    /** Adds a stamped message to its conversation, made if new. */
    private V2TIMConversation conversation(V2TIMMessage m) {
        int type = m.groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        String id = m.groupID != null ? m.groupID : m.userID;
        Map<String, V2TIMConversation> convs = conversations();
        V2TIMConversation c = convs.get(V2TIMConversation.idOf(type, id));
        if (c == null) convs.put(V2TIMConversation.idOf(type, id), c = new V2TIMConversation(type, id));
        c.messages.add(m);
        return c;
    }

    synchronized List<V2TIMMessage> history(int type, String id, int count, V2TIMMessage last) {
        V2TIMConversation c = conversations().get(V2TIMConversation.idOf(type, id));
        List<V2TIMMessage> page = new ArrayList<>();
        if (c == null) return page;
        int end = c.messages.size();
        if (last != null) {
            end = 0;
            while (end < c.messages.size() && c.messages.get(end).seq < last.seq) end++;
        }
        for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(c.messages.get(i));
        return page;
    }

    /** One-to-one conversations with messages, the latest first. */
    synchronized List<V2TIMConversation> c2cConversations() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation c : conversations().values()) {
            if (c.getType() == V2TIMConversation.V2TIM_C2C && c.getLastMessage() != null) list.add(c);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().seq, a.getLastMessage().seq));
        return list;
    }

    void notifyConversation(V2TIMConversation c, boolean isNew) {
        if (c == null) return;
        runOnMain(() -> {
            List<V2TIMConversation> list = Collections.singletonList(c);
            for (V2TIMConversationListener l : conversationListeners) {
                if (isNew) l.onNewConversation(list);
                else l.onConversationChanged(list);
            }
        });
    }

    /** false (and the callback told) when not logged in or the parameters are bad. */
    boolean checkCall(boolean badParameters, V2TIMCallback callback) {
        if (loginUser == null) {
            if (callback != null) callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        if (badParameters) {
            if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "invalid parameters");
            return false;
        }
        return true;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
