/*
 * Renders chat messages of custom type 128 into bubble views by parsing the custom element's bytes
 * as JSON into CustomMessageData and branching on its type: gift code 7 shows a candy count and a
 * local drawable, while CustomMessageData.TYPE_GIFT shows a combo count, a gift picture and a
 * sender avatar. Each view gets a click listener that hands the parsed data to the callback passed
 * to the constructor, and the view is then added to the parent group.
 */
package com.tencent.qcloud.tim.uikit.component.custom.draw;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.message2.GiftMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ICustomCallBack;
import com.tencent.qcloud.tim.uikit.component.custom.CustomMessageData;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Locale;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {
    /**
     * May be null; the click handler checks it before reporting data.
     */
    private ICustomCallBack customCallBack;

    public CustomMessageDraw(ICustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    /**
     * Holds the data parsed by the latest onDraw call and is overwritten on each custom-message
     * draw, so clicks read a captured copy instead of this field.
     */
    private CustomMessageData customMessageData;

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        int TYPE_GIFT_MESSAGE = 7;
        View view = null;
        // 128: custom message type
        if (info.getMsgType() == 128) {
            V2TIMCustomElem customElem = info.getTimMessage().getCustomElem();
            CustomMessageData customMessageData;
            try {
                // The raw bytes are decoded with the platform default charset; malformed JSON ends
                // the draw without adding any view.
                customMessageData = new Gson().fromJson(new String(customElem.getData()), CustomMessageData.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            this.customMessageData = customMessageData;
            // Gson yields null for empty input, so nothing is drawn in that case.
            if (customMessageData == null) {
                return;
            }
            if (customMessageData.type == TYPE_GIFT_MESSAGE) {
                // Own gift messages get hasClick false and received ones true; since the object is
                // the same one passed to the callback, the flag reaches the click handler.
                if (info.isSelf()) {
                    customMessageData.hasClick =false;
                    view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.tips_gift_custom_message_layout, null, false);
                } else {
                    customMessageData.hasClick =true;
                    view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.tips_gift_message_layout1, null, false);
                }

                TextView tvNumber = view.findViewById(R.id.tv_number);
                ImageView iv_gift = view.findViewById(R.id.iv_gift);
                tvNumber.setText(customMessageData.candyNumber);
                // Looks up a drawable whose resource name is the lower-cased gift code inside the
                // app package, so gift codes must match drawable file names.
                int iconId = TUIKit.getAppContext().getResources().getIdentifier(customMessageData.gifCode.toLowerCase(), "drawable", TUIKit.getAppContext().getApplicationContext().getPackageName());
                Log.e("gifCode", customMessageData.gifCode);
                iv_gift.setImageResource(iconId);

            } else if (customMessageData.type == CustomMessageData.TYPE_GIFT) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                try {
                    // Parsing again with a TypeToken makes Gson build the data field as a
                    // GiftMessage, which the casts below rely on; a plain class parse would not
                    // give it that type.
                    customMessageData = this.customMessageData = (CustomMessageData<GiftMessage>) gson.fromJson(new String(customElem.getData()), new TypeToken<CustomMessageData<GiftMessage>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    return;
                }

                if (customMessageData.data == null) {
                    return;
                }

                if (info.isSelf()) {
                    view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.text_custom_message_layout, null, false);
                } else {
                    view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.text_custom_message1_layout, null, false);
                }

                TextView txtCharmValue = view.findViewById(R.id.id_text_view);
                // The combo count becomes a multiplier label, e.g. 3 gives "x3".
                txtCharmValue.setText(String.format(Locale.getDefault(), "x%d", ((GiftMessage) customMessageData.data).getJumpCombo()));

                ImageView imageView = view.findViewById(R.id.id_image_view);
                // thumbnail(0.1f) shows a preview loaded at one tenth of the size while the full
                // picture loads.
                Glide.with(view).load(((GiftMessage) customMessageData.data).getGiftPic()).centerCrop().thumbnail(0.1f).into(imageView);

                ImageView id_avatar = view.findViewById(R.id.id_avatar);
                Glide.with(view).load(((GiftMessage) customMessageData.data).getSendUserPic()).centerCrop().into(id_avatar);


            }
        }
        if (view != null) {
            // The final copy is required by the anonymous class and pins this view to the data of
            // its own draw, even after later draws replace the field.
            final CustomMessageData clickData = this.customMessageData;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customCallBack != null) {
                        customCallBack.returnData(clickData);
                    }
                }
            });
        }
        parent.addMessageContentView(view);
    }
}
