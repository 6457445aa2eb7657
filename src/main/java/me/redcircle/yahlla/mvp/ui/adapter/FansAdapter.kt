/*
 * Binds FollowInfo entries to item_fans rows: the nickname with a gender icon drawn to its right,
 * an "ID:" line from showAccount, and a circle-cropped avatar that shows a placeholder until it
 * loads. A null item leaves the row untouched.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.FollowInfo
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.getGanderRsid

class FansAdapter(data: ArrayList<FollowInfo>) :
    BaseQuickAdapter<FollowInfo, BaseViewHolder>(R.layout.item_fans, data) {
    override fun convert(helper: BaseViewHolder, item: FollowInfo?) {
        item?.let {
            helper.setText(R.id.tv_name,item.userProfile.userNickname)
            val view = helper.getView<TextView>(R.id.tv_name)
            // The id from getGanderRsid goes only in the right slot; zeros leave the left, top and
            // bottom slots empty.
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                getGanderRsid(item.userProfile.userSex), 0)
            helper.getView<TextView>(R.id.tv_time)?.setText(String.format("ID:%s",item.userProfile.showAccount))
            Glide.with(mContext).load(item.userProfile.userAvatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.mipmap.ic_avatar_placeholder)
                .into(helper.getView(R.id.iv_head_pic1))
            // In this base holder, setGone takes a visible flag. id_tool_1 shows on every row
            // except the one whose position equals mData's last index; with 5 items, rows 0–3 show
            // it and row 4 hides it.
            helper.setGone(R.id.id_tool_1, helper.adapterPosition != mData.lastIndex)
        }
    }
}
