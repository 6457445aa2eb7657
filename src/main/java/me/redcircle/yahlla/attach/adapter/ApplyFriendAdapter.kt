/*
 * Binds FriendEntity rows in one of two modes fixed at construction. With isApply true, the
 * secondary text shows the application description and the submit button is shown. That button
 * looks active only for FRIEND_APPLY rows and gray otherwise. With isApply false, the secondary
 * text shows the account as "ID:..." and the button is hidden. Taps on the submit view reach the
 * adapter's child-click listener only for FRIEND_APPLY rows.
 */
package me.redcircle.yahlla.attach.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.friend.FriendEntity
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.loadCircle
import me.redcircle.yahlla.R

class ApplyFriendAdapter(
        list: ArrayList<FriendEntity>,
        private val isApply: Boolean = false
        ) : BaseQuickAdapter<FriendEntity, BaseViewHolder>(R.layout.adapter_apply_friend, list) {

    override fun convert(helper: BaseViewHolder?, item: FriendEntity?) {
        helper?.getView<ImageView>(R.id.id_avatar)?.run {
            loadCircle(item?.userProfile?.avatar)
        }

        helper?.getView<TextView>(R.id.id_text_view)?.run {
            // Calling toString on a null value gives the text "null", so a missing description or
            // account is shown as that word.
            text = if (isApply) item?.applyDesc.toString() else String.format("ID:%s", item?.userProfile?.account.toString())
        }

        helper?.getView<TextView>(R.id.id_user_name)?.run {
            text = item?.userProfile?.userNickname.toString()
            // isSelected is true only when userSex equals 1. Any other value, or a missing
            // profile, sets it to false, so a recycled view does not keep the state of an earlier
            // row.
            val boolean = item?.userProfile?.userSex == 1
            isSelected = boolean
        }

        helper?.getView<TextView>(R.id.id_submit)?.run {
            if (!isApply) {
                visibility = View.GONE
            } else {
                when {
                    item?.status == TYPE_FRIEND_APPLY -> {
                        setBackgroundResource(R.drawable.shape_radius18_main)
                        setTextColor(getColor(R.color.color_text_white))
                    }
                    else -> {
                        setBackgroundResource(R.drawable.shape_radius18_gray)
                        setTextColor(getColor(R.color.color_edit_text_hint))
                    }
                }
            }
        }

        // The click listener is registered per bind, so only rows whose status matches
        // FRIEND_APPLY register the submit view.
        if(item?.status == TYPE_FRIEND_APPLY){
            helper?.addOnClickListener(R.id.id_submit)
        }
        //第一条数据隐藏 id_tool_1
        if(helper?.adapterPosition.toString() == "0"){
            helper?.getView<View>(R.id.id_tool_1)?.run {
                visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * These status strings are compared with FriendEntity.status.
         */
        const val TYPE_FRIEND_APPLY = "FRIEND_APPLY"
        const val TYPE_AGREE_FRIEND = "AGREE_FRIEND"
        const val TYPE_REJECT_FRIEND = "REJECT_FRIEND"
    }
}
