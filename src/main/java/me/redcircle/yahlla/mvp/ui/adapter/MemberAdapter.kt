/*
 * Binds voice-room members to item_member_list rows, showing name, display ID, avatar, gender and
 * role icons. selectedIndex marks which row shows its admin option bar. The more button appears
 * only when the current user owns the room, which is read from the VoiceRoom singleton.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.UserType

import kotlin.properties.Delegates

import me.redcircle.utils.enum_.Gender
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity

class MemberAdapter(list:List<MemberEntity> = mutableListOf())
    : BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.item_member_list, list){

    /**
     * Only a real change to an index inside the data redraws rows. For example, 2 to 4 refreshes
     * rows 2 and 4. Setting -1 or an out-of-range value updates the field but redraws nothing.
     */
    var selectedIndex by Delegates.observable(-1) { _, old, new ->
        if (old != new && new in 0..data.lastIndex){
            if (old >= 0)
                notifyItemChanged(old)
            notifyItemChanged(new)
        }
    }

    private fun isHomeOwner(): Boolean{
        return VoiceRoom.get().roomEntity.isOwner
    }

    override fun convert(helper: BaseViewHolder?, item: MemberEntity?) {
        helper?.setText(com.calverex.yahlla.R.id.tv_room_name, item?.userNickname ?: "")
        helper?.apply {
            // 有靓号时显示靓号，否则显示普通账号
            getView<TextView>(R.id.tv_user_id)?.text = "ID:%s".format(if (item?.ownSpecialId?.account.isNullOrBlank()) item?.account else item?.ownSpecialId?.account)
        }
        helper?.setImageResource(R.id.iv_adapter_member_auth, item?.roleIcon3 ?: 0)
        helper?.getView<LinearLayout>(R.id.ll_auth_option)?.apply {
            // Compares against the adapter position minus one. selectedIndex 2 opens the bar on
            // the row at position 3, unless that member is the homeowner.
            isVisible = if (selectedIndex >= 0) (selectedIndex + 1) == helper.adapterPosition && item?.roles != UserType.HOMEOWNER else false
        }
        helper?.getView<ImageView>(R.id.iv_more)?.apply {
            // Shown only to the room owner, and never on the homeowner's own row.
            isVisible = item?.roles != UserType.HOMEOWNER && isHomeOwner()
        }
        helper?.getView<ImageView>(R.id.iv_room_pic)?.apply {
            load(item?.userAvatar, 12)
        }
        helper?.setImageResource(R.id.iv_adapter_member_flag_gender,
                    if (item?.userSex == Gender.FEMALE.gender) R.mipmap.ic_female else R.mipmap.ic_men)
        helper?.setImageResource(R.id.iv_adapter_member_flag_identity, item?.roleIcon3 ?: 0)
        // Clicks on these four views go to the adapter's child-click listener.
        helper?.addOnClickListener(R.id.iv_del, R.id.iv_admin, R.id.iv_member, R.id.iv_more)
    }
}
