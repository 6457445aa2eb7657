/*
 * Shows one page of up to eight gift configs in a grid, using the same slice arithmetic as a paged
 * list: the full list plus a page index. Each cell shows the candy price with a gold or diamond
 * icon, special-effect badges, the photo, an optional name for exclusive gifts, and a selected
 * state. The selected cell runs the scale animation shared through GiftFragment.Companion.
 */
package me.redcircle.yahlla.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calverex.common.entity.GiftConfig;

import java.util.List;
import java.util.Locale;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.mvp.ui.activity.main.home.GiftFragment;

public class GifGridViewAdapter extends BaseAdapter {

    static class ViewHolder {
        public TextView tv;
        public ImageView iv_animation, iv_broadcast, iv_music;
        public ImageView iv_gift;
        public LinearLayout viewBg;
        public ImageView ivTagStar;
        public TextView tvUserName;
    }

    private LayoutInflater inflater;
    private List<GiftConfig> mDatas;
    private int pageSize = 8;
    private int curIndex;
    private Context mContext;
    /**
     * When true, each cell also shows the gift's name in tvUserName.
     */
    private boolean isExclusive = false;
    /**
     * These start as null; the getters below build the icons when these fields are null.
     */
    private Drawable mGoldDrawable = null;
    private Drawable mDiamondDrawable = null;

    public GifGridViewAdapter(Context context, List<GiftConfig> mDatas, int curIndex,
                              boolean isExclusive) {
        inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        mContext = context;
        this.isExclusive = isExclusive;

    }


    @Override
    public int getCount() {
        // Same paging rule as the bag grid: 10 gifts give page 0 eight cells and page 1 two cells.
        return mDatas.size() <= (curIndex + 1) * pageSize ? (mDatas.size() - curIndex * pageSize)
                : pageSize;
    }

    @Override
    public GiftConfig getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gif_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_candyNumber);
            holder.iv_gift = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.iv_animation = (ImageView) convertView.findViewById(R.id.iv_animation);
            holder.iv_broadcast = (ImageView) convertView.findViewById(R.id.iv_broadcast);
            holder.iv_music = (ImageView) convertView.findViewById(R.id.iv_music);
            holder.viewBg = (LinearLayout) convertView.findViewById(R.id.id_tool_1);
            holder.ivTagStar = (ImageView) convertView.findViewById(R.id.iv_adapter_gift_tag_star);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.id_user_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftConfig bean = getItem(position);
        // The candy value is turned into text, parsed as a double and cut to an int, so 120.0
        // shows as "120". A value that doesn't parse throws NumberFormatException.
        holder.tv.setText(String.format(Locale.CHINA,"%d",(int) Double.parseDouble(String.valueOf(bean.getGiftCandy()))));
        // Only the exact type "GOLD" gets the gold icon; every other type, null excluded, gets the
        // diamond icon.
        if (bean.getType().equals("GOLD")) {
            holder.tv.setCompoundDrawables(getGoldDrawable(holder.tv.getContext()), null, null,
                    null);
        } else {
            holder.tv.setCompoundDrawables(getDiamondDrawable(holder.tv.getContext()), null, null,
                    null);
        }
        // The badges are reset to GONE on every bind because cells are recycled.
        holder.iv_animation.setVisibility(View.GONE);
        holder.iv_broadcast.setVisibility(View.GONE);
        holder.iv_music.setVisibility(View.GONE);

        if (bean.getSpecial().contains("ANIMATION")) {
            holder.iv_animation.setVisibility(View.VISIBLE);
        }
        if (bean.getSpecial().contains("NOTICE")) {
            holder.iv_broadcast.setVisibility(View.VISIBLE);
        }
        if (bean.getSpecial().contains("MUSIC")) {
            holder.iv_music.setVisibility(View.VISIBLE);
        }
        // The star tag is only ever made visible in this method.
        if (bean.getSpecial().contains("STAR")) {
            holder.ivTagStar.setVisibility(View.VISIBLE);
        }

        // The photo loads only when a context was given, because Glide.with needs one.
        if (mContext != null) {
            Glide.with(mContext).load(bean.getGiftPhoto()).into(holder.iv_gift);
        }

        // The name view is only made visible, and given text, for exclusive grids.
        if (isExclusive) {
            holder.tvUserName.setVisibility(View.VISIBLE);
            holder.tvUserName.setText(bean.getGiftName());
        }

        holder.viewBg.setSelected(bean.isSelected());
        // The selected cell starts the shared scale animation; other cells clear it, so a recycled
        // view stops animating.
        if (bean.isSelected()) {
            holder.iv_gift.startAnimation(GiftFragment.Companion.getMScaleAnim());
        } else {
            holder.iv_gift.clearAnimation();
        }
        return convertView;
    }

    /**
     * When mGoldDrawable is null, builds the small gold icon and sets its bounds to its minimum
     * size, because setCompoundDrawables draws nothing without bounds; otherwise returns the
     * field.
     */
    public Drawable getGoldDrawable(Context context) {
        if (mGoldDrawable == null) {
            Drawable drawable =
                    ContextCompat.getDrawable(context, R.mipmap.ic_gold_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            return drawable;
        }
        return mGoldDrawable;
    }

    /**
     * Works like getGoldDrawable, using the small diamond icon.
     */
    public Drawable getDiamondDrawable(Context context) {
        if (mDiamondDrawable == null) {
            Drawable drawable =
                    ContextCompat.getDrawable(context, R.mipmap.ic_diamond_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            return drawable;
        }
        return mDiamondDrawable;
    }
}
