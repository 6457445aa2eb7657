/*
 * Binds room cards for a home explore list, filling cover, name, member count, account ID with the
 * owner's country flag, a lock icon and an asset-loaded member-count SVGA animation from each
 * RoomDetailResponse.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.calverex.common.ext.toEmojiFlag
import com.calverex.common.view.CustomImageView
import me.redcircle.utils.ext.isGone
import me.redcircle.utils.ext.loadAssetsSVGA
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

class HomeExploreAdapter(list: ArrayList<RoomDetailResponse>) :
    BaseQuickAdapter<RoomDetailResponse, BaseViewHolder>(R.layout.adapter_home_popular, list) {
    override fun convert(helper: BaseViewHolder?, item: RoomDetailResponse?) {
        helper?.getView<CustomImageView>(R.id.id_image_view)?.setImageUrl(
            item?.roomCover
        )

        // The member count falls back to 1 when extValues or memberQuantity is null.
        helper?.setText(R.id.tv_adapter_popular_room_name, item?.roomName)
            ?.setText(
                R.id.tv_adapter_popular_member,
                item?.extValues?.memberQuantity?.toString() ?: "1"
            )

        // The account and flag are joined after an ID: prefix; a null account or country code
        // prints as null.
        helper?.getView<TextView>(R.id.tv_adapter_popular_room_id)?.text = String.format(
            "ID:%s %s",
            item?.showAccount,
            item?.userProfile?.countryCode?.toEmojiFlag()
        )

        // Passes true when the room has no password or the flag is null.
        helper?.getView<ImageView>(R.id.iv_adapter_popular_lock)
            ?.isGone(item?.extValues?.existsPassword != true)

        //房间人数
        helper?.getView<SVGAImageView>(R.id.id_svg_view)
            ?.loadAssetsSVGA("ic_member_number")
    }
}
