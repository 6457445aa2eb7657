/*
 * Shows the room's audience as a horizontal row of round avatars, with an online count and a
 * contribution total, and sends taps to one listener. initData builds the adapter, fills the list
 * and wires up the RecyclerView. Each later notifyDataSetChanged refills memberList from
 * VoiceRoom's member list and refreshes the count and the row. The inner adapter reads that same
 * memberList field, so the outer class owns the data and the adapter only renders it. Taps reach
 * the listener only after one has been set.
 */
package me.redcircle.yahlla.app.weight.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.attach.instance.VoiceRoom;
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity;

public class AudienceLayout extends LinearLayout {
    private RecyclerView mRecyclerView;
    /**
     * Stays null until initData runs, so notifyDataSetChanged must not be called before initData.
     */
    public AudienceAdapter adapter;
    private Context mContext;
    /**
     * Snapshot of the room's members. Each refresh replaces it as a whole, and the adapter reads
     * it by position.
     */
    private final ArrayList<MemberEntity> memberList = new ArrayList();
    private TextView tv_onlin_number,tv_total;
    public AudienceLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AudienceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AudienceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Every constructor runs this. Inflating with this as the root places the layout's views
     * inside this LinearLayout, so the findViewById calls below search that inflated content.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_audience_layout, this);
        mRecyclerView = findViewById(R.id.rv_list);
        tv_onlin_number = findViewById(R.id.tv_onlin_number);
        tv_total = findViewById(R.id.tv_total);
        // The listener field is read when the click happens, so a listener set after inflation
        // still receives these taps.
        tv_onlin_number.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onAudienceMore();
            }
        });
        tv_total.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTopList();
            }
        });
    }

    public void setContributionTotal(String str){
        tv_total.setText(str);
    }

    public void notifyDataSetChanged() {
        // Clearing before copying makes the row mirror the room's current list instead of adding
        // to it. For a room of 5 members the count text becomes "5", even if an earlier refresh
        // saw more.
        memberList.clear();
        memberList.addAll(VoiceRoom.Companion.get().getMemberList());
        tv_onlin_number.setText(String.valueOf(memberList.size()));
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter must exist before notifyDataSetChanged is called, because that method calls
     * notifyDataSetChanged on the adapter field.
     */
    public void initData(){
        adapter = new AudienceAdapter(mContext);
        notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // In a horizontal list with reverse layout, position 0 sits at the end edge and later
        // members extend back toward the start.
        layoutManager.setReverseLayout(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.ViewHolder> {

        private LayoutInflater mInflater;

        public AudienceAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_audience, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position indexes the shared memberList, which getItemCount also measures, so the two
            // agree as long as the list changes only through notifyDataSetChanged.
            MemberEntity entity = memberList.get(position);
            Glide.with(holder.item_pic.getContext())
                    .load(entity.getUserAvatar())
                    .placeholder(R.mipmap.ic_avatar_placeholder)
                    .fitCenter()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.item_pic);
            // The entity is captured at each bind, so a recycled holder reports whichever member
            // it was last bound to.
            holder.item_pic.setOnClickListener(view -> {
                if(onItemClickListener != null) {
                    onItemClickListener.onAudienceItemClick(entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return memberList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView item_pic;

            public ViewHolder(View view) {
                super(view);
                item_pic = view.findViewById(R.id.iv_avater);
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onAudienceMore();
        void onAudienceItemClick(MemberEntity entity);
        void onTopList();
    }
}
