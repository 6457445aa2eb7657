/*
 * Renders invited users as rows with an account label, a circular avatar, a creation time and a
 * nickname; the nickname view's selected state follows the user's sex field.
 */
package me.redcircle.yahlla.attach.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import me.redcircle.utils.ext.loadCircle
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.UserInfo

class InviteRecordAdapter(list: ArrayList<UserInfo>) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(
        R.layout.adapter_invite_list_record,
        list
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: UserInfo?) {
        item ?: return

        helper?.setText(R.id.id_text_view,String.format(mContext.getString(R.string.user_account), item.account))

        helper?.getView<ImageView>(R.id.id_image_view)?.loadCircle(item.avatar)

        // A new formatter is built on every bind, so it is never shared across threads; createTime
        // shows as month/day/year with 24-hour time in the device locale.
        val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
        helper?.setText(R.id.tv_adapter_invite_list_time, sdf.format(item.createTime))

        helper?.getView<TextView>(R.id.id_user_name)?.apply {
            text = item.userNickname
            // Selection lets the layout's state selector style the name when userSex is 1; any
            // other value leaves it unselected.
            isSelected = item.userSex == 1
        }
    }
}
