/*
 * Binds each BadgeConfig to a row by loading its selectUrl image through Glide into the row's
 * image view, center-cropped, with a placeholder shown while the image loads.
 */
package com.calverex.common.common

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.R
import com.calverex.common.entity.BadgeConfig

class MadelAdapter(layoutRes: Int, list: ArrayList<BadgeConfig>)
    : BaseQuickAdapter<BadgeConfig, BaseViewHolder>(layoutRes, list) {
    override fun convert(helper: BaseViewHolder?, item: BadgeConfig?) {
        helper?.apply {
            // If the row layout has no view with this id, the row is left untouched.
            getView<ImageView>(R.id.id_image_view)?.let { imageView ->
                Glide.with(imageView)
                        .load(item?.selectUrl)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(imageView)
            }
        }
    }
}
