/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): IOnCustomMessageDrawListener,
 * the app's drawer of custom messages in the chat list. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
