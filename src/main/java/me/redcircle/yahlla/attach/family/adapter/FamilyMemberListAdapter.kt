/*
 * Binds full family member rows: avatar, role badge, sex icon with age, nickname, experience text
 * and a settings button. isAdmin must be set before rows bind, because convert decides the
 * settings button's visibility from it. Taps on that button reach the adapter's child-click
 * listener.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.FamilyMember
import com.calverex.common.utils.InfoUtils

import me.redcircle.utils.ext.drawable
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.yahlla.R

class FamilyMemberListAdapter(list: ArrayList<FamilyMember>) :
    BaseQuickAdapter<FamilyMember, BaseViewHolder>(R.layout.adapter_family_member2, list) {

    /**
     * Whether the viewer manages the family; only rows bound after a change see the new value.
     */
    private var isAdmin = false

    override fun convert(helper: BaseViewHolder?, item: FamilyMember?) {
        helper?.getView<ImageView>(R.id.id_avatar)?.also {
            it.loadCircleFrame(item?.memberAvatar)
        }
        helper?.getView<ImageView>(R.id.id_image_view)?.also {
            // The badge shows only for ADMIN or MANAGE. Any other role gets resource 0, but the
            // view is gone anyway.
            it.visibility = if (arrayOf(
                    "ADMIN",
                    "MANAGE"
                ).contains(item?.memberRole)
            ) View.VISIBLE else View.GONE
            it.setImageResource(
                when (item?.memberRole) {
                    "ADMIN" -> R.mipmap.ic_family_role_patriarch
                    "MANAGE" -> R.mipmap.ic_family_role_admin
                    else -> 0
                })
        }
        helper?.getView<ImageView>(R.id.iv_adapter_family_member_setting)?.also {
            // The button appears only when the viewer is admin, the row is not ADMIN and the row
            // is not the viewer. For example, an admin with id 7 viewing a MANAGE member with
            // memberUserId 42 sees it, while the same admin's own row hides it.
            it.visibility = if (isAdmin && "ADMIN" != item?.memberRole && (item == null || item.memberUserId != InfoUtils.getUserId().toLong())) View.VISIBLE else View.GONE
        }
        helper?.getView<TextView>(R.id.id_text_view)?.also {
            it.drawable(
                if (item?.memberSex == true) {
                    R.mipmap.ic_men_12
                } else {
                    R.mipmap.ic_female_12
                }
            )
            it.text = item?.memberAge?.toString()
        }
        helper?.setText(R.id.id_user_name, item?.memberNickname)
        // For a null memberExp, toString yields the text "null", which is then placed into the
        // family_exp format.
        helper?.setText(R.id.tv_adapter_family_member_exp, String.format(mContext.getString(R.string.family_exp), item?.memberExp.toString()))
        helper?.addOnClickListener(R.id.iv_adapter_family_member_setting)
    }

    fun isAdmin(bool: Boolean) {
        this.isAdmin = bool
    }

}
