/*
 * Binds official messages into rows with a relative creation time, title, description, optional
 * cover and an optional link button that opens the link in ExploreWebActivity. Each bind first
 * resets the views it may hide, so recycled rows start from a known state.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import java.sql.Date
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.visible
import me.redcircle.yahlla.mvp.model.entity.OfficialMsg
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

/**
 * 官方消息
 */
class OfficialAdapter(data: ArrayList<OfficialMsg>?) : BaseQuickAdapter<OfficialMsg, BaseViewHolder>(R.layout.item_official_msg, data) {
    override fun convert(helper: BaseViewHolder, item: OfficialMsg?) {
        val tvTime = helper.getView<TextView>(R.id.conversation_time)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvReview = helper.getView<TextView>(R.id.tv_review)
        val tvDesc = helper.getView<TextView>(R.id.tv_desc)
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        val vLine = helper.getView<View>(R.id.v_line)

        // Rows are recycled, so views hidden for an earlier message without a link are made
        // visible again before the checks below.
        tvReview.visible()
        vLine.visible()
        // item and its createTime must be non-null, or the !! throws here.
        tvTime.text = DateTimeUtil.getTimeFormatText(Date(item?.createTime!!))
        tvTitle.text = item.title

        if (item.cover.isNullOrEmpty()){
            ivCover.gone()
        }else{
            ivCover.visible()
            Glide.with(mContext).load(item.cover).into(ivCover)
        }

        tvDesc.text = item.desc

        // With no link, both the divider and the review button are hidden. The listener below is
        // still set but can't be tapped while the button is gone.
        if (item.link.isNullOrEmpty()){
            vLine.gone()
            tvReview.gone()
        }

        tvReview.setOnClickListener {
            // The link is passed to the web screen under the key_link extra.
            mContext.startActivity(Intent(mContext, ExploreWebActivity::class.java).also {
                it.putExtra("key_link", item.link)
            })
        }
    }

}
