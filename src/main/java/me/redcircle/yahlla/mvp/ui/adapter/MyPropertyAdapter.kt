/*
 * Binds owned props into rows: an expiry label over the formatted expiry time, a cover image, and
 * a toggle button whose look and text follow the prop's in-use flag. Taps on the toggle and review
 * views go to the adapter's child click listener.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.PropsItem
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.DatetimeUtil

class MyPropertyAdapter(data: List<PropsItem>) :
    BaseQuickAdapter<PropsItem, BaseViewHolder>(R.layout.item_my_proper, data) {

    override fun convert(helper: BaseViewHolder?, item: PropsItem?) {

        // The label and the time sit on two lines, with expireTime formatted as yyyy-MM-dd
        // HH:mm:ss.
        helper?.setText(
            R.id.tv_gold, StringBuilder()
                .append(mContext.getString(R.string.exprice_date_))
                .append("\n")
                .append("${item?.let { DatetimeUtil.formatDate(it.expireTime, "yyyy-MM-dd HH:mm:ss") }}")
                .toString()
        )

        helper?.getView<ImageView>(R.id.iv_gift_cover)?.load(item?.propsResources?.cover)

        // Both branches set the background and the text, so a recycled row never keeps the other
        // state.
        if (item != null && item.useProps) {
            helper?.setBackgroundRes(R.id.tv_switch, R.drawable.btn_radius_purple_8r)
            helper?.setText(R.id.tv_switch, R.string.undress)
        } else {
            helper?.setBackgroundRes(R.id.tv_switch, R.drawable.btn_radius_prime_8r)
            helper?.setText(R.id.tv_switch, R.string.dress_s_up)
        }
        // The same in-use flag shows tv_time, so it appears only while the prop is in use.
        helper?.setGone(R.id.tv_time, item != null && item.useProps)

        helper?.addOnClickListener(R.id.tv_switch)?.addOnClickListener(R.id.tv_review)
    }


}
