/*
 * Binds each room broadcast entry to a list row showing the sender's avatar and nickname, a
 * NOBLE_VIP prop cover, the message, a relative timestamp and a level badge. The userSVipLevel
 * string drives three private lookups, so one value picks the message text colour, the message
 * background and the badge image together. Avatar taps are reported through the adapter's child
 * click listener instead of being handled here.
 */
package me.redcircle.yahlla.main.discover.adapter

import android.text.format.DateUtils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.view.CustomImageView

import me.redcircle.utils.enum_.Gender
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.RoomBroadCastEntity

class BroadCastAdapter(list: MutableList<RoomBroadCastEntity>) :
    BaseQuickAdapter<RoomBroadCastEntity, BaseViewHolder>(
        R.layout.adapter_discover_broadcast, list
    ) {

    override fun convert(holder: BaseViewHolder, item: RoomBroadCastEntity) {
        holder.getView<CustomImageView>(R.id.id_avatar)
            ?.setImageUrl(item.userProfile.userAvatar)
        holder.getView<AppCompatTextView>(R.id.id_user_name)?.let {
            it.text = item.userProfile.userNickname
            // Selected only when userSex equals Gender.MAN.gender; any other value, null included,
            // leaves the view unselected.
            it.setSelected(item.userProfile.userSex == Gender.MAN.gender)
        }
        val props =
            item.useProps.firstOrNull { it.propsResources.type == "NOBLE_VIP" }
        if (props != null) {
            holder.getView<CustomImageView>(R.id.id_image_view)
                ?.setImageUrl(props.propsResources.cover)
        }
        // The first prop typed NOBLE_VIP supplies the cover; with none, vip is null and a null URL
        // is passed.
        val vip = item.useProps.firstOrNull { it.propsResources.type == "NOBLE_VIP" }
        holder.getView<CustomImageView>(R.id.id_image_view)
            ?.setImageUrl(vip?.propsResources?.cover)

        holder.getView<AppCompatTextView>(R.id.id_text_view)?.let {
            it.text = item.message
            it.setBackgroundResource(getMessageBackgroundResources(item.userSVipLevel))
            it.setTextColor(it.getColor(getMessageColor(item.userSVipLevel)))
        }
        holder.getView<AppCompatTextView>(R.id.id_title_text)?.text =
            DateUtils.getRelativeTimeSpanString(item.createTime)
        holder.getView<AppCompatImageView>(R.id.id_title_view)?.setImageResource(
            getVIPLevelResources(
                item.userSVipLevel
            )
        )

        holder.addOnClickListener(R.id.id_avatar)
    }


    @ColorRes
    private fun getMessageColor(vipType: String?): Int {
        // Null, blank and NONE give black text; every other string, even one the two drawable
        // lookups do not know, gives white.
        return if (vipType.isNullOrBlank() || vipType == "NONE") {
            R.color.color_text_black//普通文字
        } else {
            R.color.color_text_white//VIP文字
        }
    }

    @DrawableRes
    private fun getVIPLevelResources(vipType: String?): Int {
        // Only SVIP_1 to SVIP_5 map to a badge; anything else, null included, yields 0, which is
        // not a valid resource id.
        return when (vipType) {
            "SVIP_1" -> R.mipmap.ic_svip_level_1
            "SVIP_2" -> R.mipmap.ic_svip_level_2
            "SVIP_3" -> R.mipmap.ic_svip_level_3
            "SVIP_4" -> R.mipmap.ic_svip_level_4
            "SVIP_5" -> R.mipmap.ic_svip_level_5
            else -> 0
        }
    }

    @DrawableRes
    private fun getMessageBackgroundResources(vipType: String?): Int {
        // SVIP_4 uses a mipmap image while the other levels use shape drawables; unmatched values
        // fall back to shape_trumpet, so SVIP_9 gets that background yet white text.
        return when (vipType) {
            "SVIP_1" -> R.drawable.shape_bg_svip_broad_1
            "SVIP_2" -> R.drawable.shape_bg_svip_broad_2
            "SVIP_3" -> R.drawable.shape_bg_svip_broad_3
            "SVIP_4" -> R.mipmap.ic_svip_broad_bg4
            "SVIP_5" -> R.drawable.shape_bg_svip_broad_5
            else -> R.drawable.shape_trumpet
        }
    }
}
