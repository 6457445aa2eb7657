/*
 * Shows one page of up to eight bag items in a grid. Each adapter gets the whole list plus a page
 * index and maps grid positions onto that page's slice. getView reuses cells through a ViewHolder
 * and fills each one from the item's gift config: picture, quantity, special-effect badges and
 * selected state.
 */
package me.redcircle.yahlla.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calverex.common.entity.BagBean;

import java.util.List;

import me.redcircle.yahlla.R;

public class BagGridViewAdapter extends BaseAdapter {

    class ViewHolder {
        public TextView tv;
        public ImageView iv_animation, iv_broadcast, iv_music;
        public ImageView iv_gift;
        public TextView tv_number;
        public LinearLayout viewBg;
    }

    private LayoutInflater inflater;
    private List<BagBean> mDatas;
    /**
     * Page width is fixed at 8, and curIndex chooses the slice, so several adapters can share one
     * list, each showing a different page.
     */
    private int pageSize = 8;
    private int curIndex;
    private Context mContext;

    public BagGridViewAdapter(Context context, List<BagBean> mDatas, int curIndex) {
        inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The last page holds the remainder, and every other page holds a full 8. With 19 items,
        // pages 0 and 1 report 8 cells, and page 2 reports 19 - 16 = 3.
        return mDatas.size() <= (curIndex + 1) * pageSize ? (mDatas.size() - curIndex * pageSize) : pageSize;
    }

    @Override
    public BagBean getItem(int position) {
        // Turns a page-local position into a list index; for example, page 2, position 1 reads
        // index 17.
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
            convertView = inflater.inflate(R.layout.item_bag_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_candyNumber);
            holder.iv_gift = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.iv_animation = (ImageView) convertView.findViewById(R.id.iv_animation);
            holder.iv_broadcast = (ImageView) convertView.findViewById(R.id.iv_broadcast);
            holder.iv_music = (ImageView) convertView.findViewById(R.id.iv_music);
            holder.viewBg = (LinearLayout) convertView.findViewById(R.id.id_tool_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BagBean bean = getItem(position);

        holder.tv.setText(bean.getQuantity());
        // Clears any compound drawables a recycled cell may still carry, because bag cells show
        // only a count.
        holder.tv.setCompoundDrawables(null, null, null, null);
        Glide.with(mContext).load(bean.getGiftConfig().getGiftPhoto()).into(holder.iv_gift);
        // All three badges are hidden first because convert views are reused; otherwise a cell
        // could keep badges from the item it showed before.
        holder.iv_animation.setVisibility(View.GONE);
        holder.iv_broadcast.setVisibility(View.GONE);
        holder.iv_music.setVisibility(View.GONE);
        if (bean.getGiftConfig().getSpecial().contains("ANIMATION")) {
            holder.iv_animation.setVisibility(View.VISIBLE);
        }
        if (bean.getGiftConfig().getSpecial().contains("NOTICE")) {
            holder.iv_broadcast.setVisibility(View.VISIBLE);
        }
        if (bean.getGiftConfig().getSpecial().contains("MUSIC")) {
            holder.iv_music.setVisibility(View.VISIBLE);
        }
        holder.tv_number.setText("X" + bean.getQuantity());
        // Mirrors the gift config's selected flag onto the cell background so its state-based
        // drawable marks the chosen item.
        holder.viewBg.setSelected(bean.getGiftConfig().isSelected());
        return convertView;
    }

}
