/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): InputLayout,
 * the chat's input bar: a gift menu button (menu type 2 to the app's IUIMenuCallBack), the text field and Send,
 * which hands a text message to the ChatLayout's MessageHandler. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIMenuCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public static final int MENU_GIFT = 2;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText input;
    private IUIMenuCallBack menuCallBack;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Button gift = new Button(context);
        gift.setText("Gift");
        gift.setOnClickListener(v -> {
            if (menuCallBack != null) menuCallBack.onClick(MENU_GIFT);
        });
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        addView(gift);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(send);
    }

    public void setIUIMenuCallBack(IUIMenuCallBack callBack) {
        menuCallBack = callBack;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public EditText getInputText() {
        return input;
    }

    /** Puts a chosen @-mention's name into the text. */
    public void updateInputText(String name, String id) {
        if (name == null || name.isEmpty()) return;
        input.append(name + " ");
    }

    private void send() {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || messageHandler == null) return;
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        input.setText("");
    }
}
