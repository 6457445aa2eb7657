/*
 * Binds each gift wall record to a row showing the sender's and recipient's avatars and names, the
 * gift image and the quantity in a DigitView. Both avatars report taps through the adapter's child
 * click listener, and every row's digits share one lazily built tint filter.
 */
package me.redcircle.yahlla.main.discover.adapter

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.view.CustomImageView

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.DigitView
import me.redcircle.yahlla.mvp.model.entity.DiscoverGiftWallEntity

class GiftWallAdapter(list: MutableList<DiscoverGiftWallEntity>) :
    BaseQuickAdapter<DiscoverGiftWallEntity, BaseViewHolder>(
        R.layout.adapter_discover_giftwall, list
    ) {

    override fun convert(holder: BaseViewHolder, item: DiscoverGiftWallEntity) {
        holder.getView<CustomImageView>(R.id.id_avatar)
            ?.setImageUrl(item.sendUserAvatar)
        holder.getView<CustomImageView>(R.id.id_image_view)
            ?.setImageUrl(item.acceptUserAvatar)
        holder.getView<CustomImageView>(R.id.id_title_view)
            ?.setImageUrl(item.giftPhoto)
        holder.getView<AppCompatTextView>(R.id.id_user_name)?.let {
            it.text = item.sendUserName
        }
        holder.getView<AppCompatTextView>(R.id.id_text_view)?.let {
            it.text = item.acceptUserName
        }
        holder.getView<DigitView>(R.id.id_title_text)?.let {
            it.setDigit(item.quantity)
            it.setColorFilter(getColorFilter())
        }
        holder.addOnClickListener(R.id.id_avatar, R.id.id_image_view)
    }

    /**
     * Created on the first bind and kept for the adapter's lifetime, so every row gets the same
     * instance.
     */
    private var colorFilter: ColorFilter? = null
    private fun getColorFilter(): ColorFilter? {
        if (null == colorFilter) {
            // SRC_ATOP paints the opaque colour only over pixels already drawn, keeping the
            // digits' own shape and transparency.
            colorFilter = PorterDuffColorFilter(Color.parseColor("#FFFFCE48"), PorterDuff.Mode.SRC_ATOP)
        }
        return colorFilter
    }

}
