/*
 * Binds blocked-user UserProfile rows with an "ID:"-prefixed account, a nickname with a start-side
 * drawable from getGanderRsid, a time text built from createTime, and the avatar. Taps on the
 * submit view and on the avatar are forwarded to the adapter's child-click listener.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.UserProfile
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import java.sql.Date
import me.redcircle.utils.ext.drawable
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.getGanderRsid

class ChatBlackListAdapter(list: ArrayList<UserProfile>)
    : BaseQuickAdapter<UserProfile, BaseViewHolder>(R.layout.adapter_black_list, list) {

    override fun convert(helper: BaseViewHolder?, item: UserProfile?) {

        helper?.setText(R.id.id_user_account, "ID:${item?.account}")

        helper?.getView<TextView>(R.id.id_user_name)?.run {
            drawable(
                    startGander = item?.let { getGanderRsid(it.userSex) } ?: 0
            )
            text = item?.userNickname.toString()
        }

        // java.sql.Date takes milliseconds, so a null createTime becomes 0L, the epoch start.
        helper?.setText(R.id.id_text_view , DateTimeUtil.getTimeFormatText(Date(item?.createTime ?: 0L)))

        helper?.getView<ImageView>(R.id.id_avatar)?.run {
            load(item?.avatar)
        }

        helper?.addOnClickListener(R.id.id_submit)
        helper?.addOnClickListener(R.id.id_avatar)

    }
}
