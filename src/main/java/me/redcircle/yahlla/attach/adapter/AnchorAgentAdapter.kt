/*
 * Binds each UserProfile row of this agent list by drawing the avatar as a circle with a white
 * frame of width 2, then filling in the nickname, account and creation time. Each field shows a
 * fixed placeholder string when the item or that field is null.
 */
package me.redcircle.yahlla.attach.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.UserProfile
import com.calverex.common.ext.format
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.yahlla.R

class AnchorAgentAdapter(list: ArrayList<UserProfile>) :
        BaseQuickAdapter<UserProfile, BaseViewHolder>(R.layout.adapter_setting_agent, list) {

    override fun convert(helper: BaseViewHolder?, item: UserProfile?) {
        helper?.getView<ImageView>(R.id.id_avatar)?.run {
            loadCircleFrame(item?.avatar, 2, Color.WHITE)
        }
        helper?.setText(R.id.id_user_name, item?.userNickname ?: "unknown")
        helper?.setText(R.id.id_user_account, item?.account ?: "0000000")
        // If createTime is null, format is never called and "unknown" is shown instead.
        helper?.setText(R.id.id_text_view, item?.createTime?.format("yyyy-MM-dd HH:mm:ss")
                ?: "unknown")
    }
}
