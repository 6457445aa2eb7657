/*
 * Binds family ranking rows below the top three: avatar, rank number, name, level icon, notice and
 * experience. The rank is computed from the row position, so the list passed in must already be
 * sorted and begin with the fourth family.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.FamilyInfo

import me.redcircle.utils.ext.getString
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.yahlla.R

class FamilyRankAdapter(list: List<FamilyInfo>) :
    BaseQuickAdapter<FamilyInfo, BaseViewHolder>(R.layout.adapter_family_rank_member, list) {

    override fun convert(helper: BaseViewHolder?, item: FamilyInfo?) {
        helper?.getView<ImageView>(R.id.id_avatar)?.also {
            it.loadCircleFrame(item?.familyAvatar)
        }
        // Positions 1-3 are shown elsewhere, so the list starts at 4
        helper?.setText(R.id.tv_adapter_family_rank_position, (helper.adapterPosition + 4).toString())
        // Name and notice fall back to empty strings, so a missing value never shows as text.
        helper?.setText(R.id.id_user_name, item?.familyName ?: "")
        helper?.getView<ImageView>(R.id.iv_adapter_family_rank_madel)?.also {
            // levelIcon is used as a drawable resource id, and when it is null the iron level icon
            // is shown.
            it.setImageResource(
                item?.levelIcon ?: R.mipmap.ic_family_level_icon_iron
            )
        }
        helper?.setText(R.id.tv_adapter_family_rank_desc, item?.familyNotice ?: "")
        helper?.getView<TextView>(R.id.tv_adapter_family_rank_exp)?.also {
           // A null exp formats as the text "null", unlike name and notice, which fall back to
           // empty strings.
           it.text = String.format(it.getString(R.string.family_exp), item?.exp.toString())
        }
    }

}
