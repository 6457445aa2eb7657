/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): ConversationLayout,
 * the logged-in user's one-to-one conversations from the IM stand-in (ConversationListLayout), kept current while
 * shown, with the fork's announcement row (setAnnouncement, setIsRead). */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

public class ConversationLayout extends LinearLayout {
    private static final String TAG = "ConversationLayout";

    private final ConversationListLayout list;
    private boolean initialised;
    private boolean listening;

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            reload();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            reload();
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        list = new ConversationListLayout(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the conversations and follows their changes. */
    public void initDefault() {
        initialised = true;
        listen(true);
        reload();
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    /** Deletes the conversation (and its history) from the IM store and the list. */
    public void deleteConversation(int position, ConversationInfo conversation) {
        if (conversation == null) return;
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                reload();
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "deleteConversation failed: " + code + " " + desc);
            }
        });
    }

    /** Shows the announcement row on top: its text and time. */
    public void setAnnouncement(String text, String time) {
        list.setAnnouncement(text == null ? "" : text, time);
    }

    /** Whether the announcement has been read (else it shows an unread mark). */
    public void setIsRead(boolean read) {
        list.setAnnouncementRead(read);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialised) {
            listen(true);
            reload();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        listen(false);
        super.onDetachedFromWindow();
    }

    private void listen(boolean on) {
        if (on == listening) return;
        listening = on;
        if (on) V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        else V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }

    private void reload() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        List<ConversationInfo> rows = new ArrayList<>();
                        for (V2TIMConversation c : result.getConversationList()) {
                            ConversationInfo info = new ConversationInfo();
                            info.setId(c.getType() == V2TIMConversation.V2TIM_C2C ? c.getUserID() : c.getGroupID());
                            info.setConversationId(c.getConversationID());
                            info.setGroup(c.getType() == V2TIMConversation.V2TIM_GROUP);
                            info.setTitle(c.getShowName());
                            info.setIconUrl(c.getFaceUrl());
                            info.setUnRead(c.getUnreadCount());
                            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(c.getLastMessage()));
                            rows.add(info);
                        }
                        list.setDataSource(rows);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        list.setDataSource(new ArrayList<>());
                    }
                });
    }
}
