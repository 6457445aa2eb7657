/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): MessageLayout,
 * the chat's message list (a RecyclerView): row 0 is the "load earlier messages" header, then the messages
 * oldest first; the sender's own on the right. Text and images are shown as such, custom messages through the
 * app's IOnCustomMessageDrawListener (their summary when it draws nothing). Long-press and avatar taps go to the
 * OnItemClickListener with the adapter position; showItemPopMenu offers Copy (text) and Delete. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a chat's messages in a vertical RecyclerView whose adapter keeps position 0 for a
 * load-earlier header, so message i sits at adapter position i + 1; the header has zero height
 * unless the last addOlderMessages call reported more. Each method here that changes the list
 * refreshes the whole adapter with notifyDataSetChanged. A bound row puts the avatar before or
 * after the content frame depending on isSelf. It draws text and the first image URL itself and
 * hands any other type to the custom draw listener, falling back to a text bubble of the extra
 * value when that listener adds no view. Long-press and avatar taps pass the adapter position,
 * which includes the header's offset. Delete removes the row only after the local IM delete
 * succeeds, using the message's current index when it is still found and the passed index
 * otherwise.
 */
public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    private final List<MessageInfo> data = new ArrayList<>();
    private IOnCustomMessageDrawListener drawListener;
    private OnItemClickListener itemClickListener;
    private OnLoadMoreHandler loadMoreHandler;
    private boolean hasMore;

    public MessageLayout(@NonNull Context context) {
        this(context, null);
    }

    public MessageLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        drawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setLoadMoreHandler(OnLoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /** The messages shown, oldest first. */
    public List<MessageInfo> getMessages() {
        return data;
    }

    public void addMessage(MessageInfo info) {
        data.add(info);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(data.size());
    }

    /** Puts older messages (oldest first) above the shown ones; more says whether still older ones exist. */
    public void addOlderMessages(List<MessageInfo> older, boolean more) {
        data.addAll(0, older);
        hasMore = more;
        getAdapter().notifyDataSetChanged();
    }

    public void clearMessages() {
        data.clear();
        hasMore = false;
        getAdapter().notifyDataSetChanged();
    }

    /** The long-press menu of a message: Copy (text messages) and Delete (from the list and the IM history). */
    public void showItemPopMenu(int index, MessageInfo info, View view) {
        if (info == null || view == null) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) menu.getMenu().add(0, 1, 0, "Copy");
        menu.getMenu().add(0, 2, 1, "Delete");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(info.getExtra())));
            } else {
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(info.getTimMessage(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        int at = data.indexOf(info);
                        data.remove(at >= 0 ? at : index);
                        getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
            return true;
        });
        menu.show();
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                TextView header = new TextView(parent.getContext());
                header.setText("Load earlier messages");
                header.setGravity(Gravity.CENTER);
                header.setOnClickListener(v -> {
                    if (loadMoreHandler != null) loadMoreHandler.loadMore();
                });
                return new ViewHolder(header) {
                };
            }
            return new Row(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position == 0) {
                holder.itemView.setVisibility(hasMore ? VISIBLE : GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                        hasMore ? ScreenUtil.dip2px(36) : 0));
            } else {
                ((Row) holder).bind(data.get(position - 1));
            }
        }
    }

    private class Row extends ViewHolder implements ICustomMessageViewGroup {
        final LinearLayout row;
        final ImageView avatar;
        final FrameLayout content;

        Row(Context context) {
            super(new LinearLayout(context));
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.dip2px(8);
            row.setPadding(pad, pad, pad, pad);
            avatar = new ImageView(context);
            avatar.setBackgroundColor(Color.LTGRAY);
            content = new FrameLayout(context);
        }

        @Override
        public void addMessageContentView(View view) {
            content.removeAllViews();
            if (view == null) return;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            content.addView(view);
        }

        void bind(MessageInfo info) {
            row.removeAllViews();
            int size = ScreenUtil.dip2px(40);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8), 0);
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            if (info.isSelf()) row.addView(content, contentParams);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            if (!info.isSelf()) row.addView(content, contentParams);

            String face = info.getTimMessage().getFaceUrl();
            if (face != null && !face.isEmpty()) Glide.with(avatar).load(face).into(avatar);
            else avatar.setImageDrawable(null);
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserIconClick(v, getAdapterPosition(), info);
            });

            content.removeAllViews();
            if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                addMessageContentView(bubble(String.valueOf(info.getExtra()), info.isSelf()));
            } else if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                ImageView image = new ImageView(row.getContext());
                int side = ScreenUtil.dip2px(120);
                image.setLayoutParams(new FrameLayout.LayoutParams(side, side));
                V2TIMMessage msg = info.getTimMessage();
                if (!msg.getImageElem().getImageList().isEmpty()) {
                    Glide.with(image).load(msg.getImageElem().getImageList().get(0).getUrl()).into(image);
                }
                addMessageContentView(image);
            } else {
                if (drawListener != null) drawListener.onDraw(this, info);
                if (content.getChildCount() == 0) addMessageContentView(bubble(String.valueOf(info.getExtra()), info.isSelf()));
            }
            View.OnLongClickListener longClick = v -> {
                if (itemClickListener != null) itemClickListener.onMessageLongClick(v, getAdapterPosition(), info);
                return true;
            };
            content.setOnLongClickListener(longClick);
            for (int i = 0; i < content.getChildCount(); i++) content.getChildAt(i).setOnLongClickListener(longClick);
        }

        private TextView bubble(String text, boolean self) {
            TextView view = new TextView(row.getContext());
            view.setText(text);
            int pad = ScreenUtil.dip2px(10);
            view.setPadding(pad, pad, pad, pad);
            view.setBackgroundColor(self ? 0xFFA5D6A7 : Color.WHITE);
            return view;
        }
    }
}
