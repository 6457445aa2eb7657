/*
 * Binds family members into a compact row showing the avatar and a role badge chosen from
 * memberRole.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.FamilyMember

import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R

class FamilyMemberAdapter(list: ArrayList<FamilyMember>) :
    BaseQuickAdapter<FamilyMember, BaseViewHolder>(R.layout.adapter_family_member, list) {

    override fun convert(helper: BaseViewHolder?, item: FamilyMember?) {
        helper?.getView<ImageView>(R.id.id_avatar)?.also {
            it.loadAvatar(item?.memberAvatar)
        }
        // MANAGE gets the admin badge, and MEMBER gets resource 0, which leaves the view with no
        // image. Any other value, including a null item or role, falls through to the patriarch
        // badge.
        helper?.getView<ImageView>(R.id.id_image_view)?.also {
            it.setImageResource(
                when (item?.memberRole) {
                    "MANAGE" -> R.mipmap.ic_family_role_admin
                    "MEMBER" ->
                        0
                    else ->
                        R.mipmap.ic_family_role_patriarch
                })
        }
    }
}
