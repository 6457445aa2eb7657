/*
 * Binds points records to rows of item_integral, one record per row. Each row shows the record's
 * date and time, a signed quantity, its title, its origin description and a round-cropped icon.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.DatetimeUtil
import me.redcircle.yahlla.mvp.model.entity.PointBean

class IntegralAdapter : BaseQuickAdapter<PointBean, BaseViewHolder> {

    /**
     * Stays at -1 unless the two-argument constructor sets it.
     */
    private var rankNum = -1

    constructor(data: ArrayList<PointBean>) : super(R.layout.item_integral, data)

    constructor(data: ArrayList<PointBean>, rank: Int) : this(data) {
        rankNum = rank
    }

    override fun convert(helper: BaseViewHolder, data: PointBean) {
        val tvName = helper.getView<TextView>(com.calverex.yahlla.R.id.tv_name)
        val ivHead = helper.getView<ImageView>(R.id.iv_head_pic)
        val tvPoints = helper.getView<TextView>(R.id.tv_point_value)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvCallTime = helper.getView<TextView>(R.id.tv_video_call_time)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        // Both date lines use createTime with !!, so a record without a creation time throws here.
        tvDate.text = DatetimeUtil.getYYMMDD(data.createTime!!)
        tvTime.text = DatetimeUtil.getMMSS(data.createTime!!)
        // Type 0 counts as a gain and any other type as a spend: quantity 5 shows "+5" for type 0
        // and "-5" otherwise.
        tvPoints.text = if (data.type == 0) "+${data.quantity}" else "-${data.quantity}"
        tvName.text = data.title
        tvCallTime.text = data.originDesc
        // The icon is cropped to a circle, and ic_integral_def is shown while it loads.
        Glide.with(mContext).load(data.icon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.mipmap.ic_integral_def).into(ivHead)

    }

}
