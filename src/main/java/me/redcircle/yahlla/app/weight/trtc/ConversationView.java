/*
 * Shows an in-room message list that grows as messages arrive, with a toggle view that hides or
 * reopens it. The adapter is built over msgList itself, so addMsg only has to append to that list
 * and notify the adapter.
 */
package me.redcircle.yahlla.app.weight.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.mvp.model.entity.Msg;
import me.redcircle.yahlla.mvp.ui.adapter.MsgAdapter;

public class ConversationView extends LinearLayout {
    private Context mContext;
    private ListView mListView;
    private LinearLayout mCloseView;
    private List msgList = new ArrayList();
    private MsgAdapter adapter;
    public ConversationView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ConversationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ConversationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_conversation, this);
        mListView = view.findViewById(R.id.msg_list_view);
        mCloseView = view.findViewById(R.id.view_close);
        adapter =  new MsgAdapter(mContext,R.layout.item_msg,msgList);
        mListView.setAdapter(adapter);
        // Tapping the toggle switches the list between gone and visible; the toggle itself stays
        // shown.
        mCloseView.setOnClickListener(v -> {
            if(mListView.getVisibility() == GONE){
                mListView.setVisibility(VISIBLE);
            }else{
                mListView.setVisibility(GONE);
            }
        });
    }

    public void addMsg(Msg msg){
        // A new message forces both views visible, so a list the user hid opens again on the next
        // message.
        mCloseView.setVisibility(VISIBLE);
        mListView.setVisibility(VISIBLE);
        msgList.add(msg);
        adapter.notifyDataSetChanged();
        // Asks for the position just past the last message, aiming the list at its newest entry.
        mListView.setSelection(msgList.size());
    }

}
