/*
 * Fills each row of the block list with the user's account, nickname, gender icon, formatted
 * expiry time and avatar. It also registers the submit button and the avatar as child click
 * targets, so the list's item child click listener receives their clicks. Every access is
 * null-guarded because both helper and item are nullable.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

import java.util.ArrayList

import me.redcircle.utils.ext.drawable
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.getGanderRsid
import me.redcircle.yahlla.mvp.model.entity.BlackResponse

/**
 * @description: 拉黑列表 adapter
 */
class BlackListAdapter(data: ArrayList<BlackResponse>) :
    BaseQuickAdapter<BlackResponse, BaseViewHolder>(R.layout.adapter_black_list, data) {

    override fun convert(helper: BaseViewHolder?, item: BlackResponse?) {
        helper?.setText(com.calverex.pan.R.id.id_user_account, "ID:${item?.userAccount}")
        // The gender maps to a resource id through getGanderRsid and is passed as the third
        // argument of drawable; a null gender passes 0 instead.
        helper?.getView<TextView>(com.calverex.game.R.id.id_user_name)?.apply {
            (item?.gender?.let { getGanderRsid(it) } ?: 0).let { onGander ->
                drawable(0, 0, onGander, 0)
            }
            text = item?.userNickname.toString()
        }
        // java.sql.Date reads expiredTime as epoch milliseconds; a missing value falls back to 0L,
        // the epoch itself.
        helper?.setText(
            com.calverex.game.R.id.id_text_view,
            DateTimeUtil.getTimeFormatText(java.sql.Date(item?.expiredTime ?: 0L))
        )
        helper?.getView<ImageView>(com.calverex.pan.R.id.id_avatar)?.load(item?.userAvatar)
        // Clicks on these two views go to the adapter's item child click callback, where the view
        // id tells them apart.
        helper?.addOnClickListener(com.calverex.pan.R.id.id_submit)
        helper?.addOnClickListener(com.calverex.pan.R.id.id_avatar)
    }
}
