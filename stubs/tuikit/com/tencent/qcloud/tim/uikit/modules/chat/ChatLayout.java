/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): ChatLayout,
 * one conversation: its history (MessageLayout, 20 a page), the fork's friend and CP request bars, and the input
 * (InputLayout), whose text it sends. Incoming messages of the conversation are added as they come and marked read.
 * The fork's layout gave its parts app ids (chat_input_layout, layout_chat_become_add_friend,
 * layout_chat_cp_process, tv_cp_chat_refuse, tv_cp_chat_agree); here they are built in code and take those ids
 * from the app's resources by name. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private static final int PAGE = 20;

    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private boolean listening;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || chatInfo.getId() == null) return;
            boolean mine = isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                    : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
            if (!mine) return;
            messageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(msg));
            markRead();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        messageLayout = new MessageLayout(context);
        messageLayout.setLoadMoreHandler(this::loadMore);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(bar("layout_chat_become_add_friend", "Add as friend to chat"));
        ConstraintLayout cp = bar("layout_chat_cp_process", "CP request");
        LinearLayout cpRow = (LinearLayout) cp.getChildAt(0);
        cpRow.addView(label("tv_cp_chat_refuse", "Refuse"));
        cpRow.addView(label("tv_cp_chat_agree", "Agree"));
        addView(cp);
        inputLayout = new InputLayout(context);
        int inputId = appId("chat_input_layout");
        if (inputId != 0) inputLayout.setId(inputId);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Wires the input to send into this chat. */
    public void initDefault() {
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Shows the conversation: its latest history, read marked; then its new messages as they come. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        messageLayout.clearMessages();
        loadMore();
        markRead();
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
            listening = true;
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /** Sends a message into this chat; once sent it shows in the list (a failure is toasted). */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (chatInfo == null || msg == null) return;
        // This stub ignores the retry flag and adds the message to the list only after the send
        // succeeds, unlike TUIKit, which shows a new message at once as sending and uses retry to
        // resend a failed one already in the list.
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        messageLayout.addMessage(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("Send failed: " + desc);
                    }
                });
    }

    /** Leaves the chat: no more incoming messages are taken. */
    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        listening = false;
        AudioPlayer.getInstance().stopPlay();
    }

    private void loadMore() {
        if (chatInfo == null || chatInfo.getId() == null) return;
        List<MessageInfo> shown = messageLayout.getMessages();
        V2TIMMessage oldest = shown.isEmpty() ? null : shown.get(0).getTimMessage();
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> page) {
                List<MessageInfo> older = new ArrayList<>();
                for (int i = page.size() - 1; i >= 0; i--) older.add(MessageInfoUtil.TIMMessage2MessageInfo(page.get(i)));
                messageLayout.addOlderMessages(older, page.size() == PAGE);
                if (oldest == null) messageLayout.scrollToPosition(shown.size());
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Loading messages failed: " + desc);
            }
        };
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, oldest, callback);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, oldest, callback);
    }

    private void markRead() {
        if (!isGroup()) V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    private boolean isGroup() {
        return chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private int appId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** A hidden request bar: a ConstraintLayout holding a row that starts with text. */
    private ConstraintLayout bar(String idName, String text) {
        ConstraintLayout bar = new ConstraintLayout(getContext());
        int id = appId(idName);
        if (id != 0) bar.setId(id);
        bar.setVisibility(View.GONE);
        bar.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(getContext());
        int pad = ScreenUtil.dip2px(12);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(text);
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(row, new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private TextView label(String idName, String text) {
        TextView view = new TextView(getContext());
        int id = appId(idName);
        if (id != 0) view.setId(id);
        view.setText(text);
        int pad = ScreenUtil.dip2px(8);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
