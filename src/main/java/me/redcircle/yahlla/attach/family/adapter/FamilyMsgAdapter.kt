/*
 * Binds FamilyMsg rows showing the sender's avatar and nickname. Taps on id_sure, id_cancel and
 * id_avatar are forwarded as child clicks for the host to act on.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.FamilyMsg

import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R

class FamilyMsgAdapter(list: ArrayList<FamilyMsg>) :
    BaseQuickAdapter<FamilyMsg, BaseViewHolder>(R.layout.adapter_family_msg, list) {

    override fun convert(helper: BaseViewHolder?, item: FamilyMsg?) {
        helper?.getView<ImageView>(R.id.id_avatar)?.also {
            it.loadAvatar(item?.familyUser?.avatar)
        }
        helper?.setText(R.id.id_user_name, item?.familyUser?.userNickname)
        // Registering these ids routes their taps to the adapter's child-click listener, where the
        // position identifies the message.
        helper?.addOnClickListener(R.id.id_sure)
            ?.addOnClickListener(R.id.id_cancel)
            ?.addOnClickListener(R.id.id_avatar)
    }

    private var isShowSetting = false

    fun isShowSetting(bool: Boolean) {
        isShowSetting = bool
    }

}
