/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): ConversationListLayout,
 * the conversation list (a RecyclerView). When the fork's announcement is set, row 0 is the announcement, handed
 * to the item listeners as a null ConversationInfo; the other rows show title, last message, time and unread count. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private final List<ConversationInfo> data = new ArrayList<>();
    private String announcement;
    private String announcementTime;
    private boolean announcementRead = true;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public ConversationListLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConversationListLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public List<ConversationInfo> getDataSource() {
        return data;
    }

    public void setDataSource(List<ConversationInfo> conversations) {
        data.clear();
        data.addAll(conversations);
        getAdapter().notifyDataSetChanged();
    }

    void setAnnouncement(String text, String time) {
        announcement = text;
        announcementTime = time;
        getAdapter().notifyDataSetChanged();
    }

    void setAnnouncementRead(boolean read) {
        announcementRead = read;
        getAdapter().notifyDataSetChanged();
    }

    private int offset() {
        return announcement != null ? 1 : 0;
    }

    private class Adapter extends RecyclerView.Adapter<Row> {
        @Override
        public int getItemCount() {
            return data.size() + offset();
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            ConversationInfo info = position < offset() ? null : data.get(position - offset());
            if (info == null) {
                row.show(null, "Announcement", announcement, announcementTime, announcementRead ? 0 : 1);
            } else {
                String summary = info.getLastMessage() == null ? "" : String.valueOf(info.getLastMessage().getExtra());
                long time = info.getLastMessage() == null ? 0 : info.getLastMessage().getMsgTime();
                row.show(info.getIconUrl(), info.getTitle(), summary,
                        time == 0 ? "" : DateTimeUtil.getTimeFormatText(new Date(time * 1000)), info.getUnRead());
            }
            row.itemView.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(v, row.getAdapterPosition(), info);
            });
            row.itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) longClickListener.onItemLongClick(v, row.getAdapterPosition(), info);
                return true;
            });
        }
    }

    private static class Row extends ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView message;
        final TextView time;
        final TextView unread;

        Row(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.dip2px(12);
            row.setPadding(pad, pad, pad, pad);
            icon = new ImageView(context);
            icon.setBackgroundColor(Color.LTGRAY);
            int size = ScreenUtil.dip2px(48);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            title = new TextView(context);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            message = new TextView(context);
            message.setSingleLine(true);
            texts.addView(title);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            time = new TextView(context);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            side.addView(time);
            side.addView(unread);
            row.addView(side);
        }

        void show(String iconUrl, String titleText, String messageText, String timeText, int unreadCount) {
            if (iconUrl != null && !iconUrl.isEmpty()) Glide.with(icon).load(iconUrl).into(icon);
            else icon.setImageDrawable(null);
            title.setText(titleText);
            message.setText(messageText);
            time.setText(timeText);
            unread.setText(String.valueOf(unreadCount));
            unread.setVisibility(unreadCount > 0 ? VISIBLE : GONE);
        }
    }
}
