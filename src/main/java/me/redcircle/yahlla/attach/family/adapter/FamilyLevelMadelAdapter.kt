/*
 * Shows family level badge covers as Glide-loaded images, each cell a third of the screen wide.
 * getItemView replaces the default inflation so the width is fixed before binding, then convert
 * fills the image.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.FamilyLevelItem

import me.redcircle.yahlla.R

class FamilyLevelMadelAdapter(list: ArrayList<FamilyLevelItem>) :
    BaseQuickAdapter<FamilyLevelItem, BaseViewHolder>(R.layout.adapter_image180, list) {

    /**
     * Inflates without attaching to the parent and swaps in FrameLayout params. On a
     * 1080-pixel-wide display each item is 1080 / 3 = 360 pixels wide, and its height wraps the
     * content.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val convertView = mLayoutInflater.inflate(layoutResId, parent, false)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        //Item 宽度=屏幕宽度 3 分之 1
        lp.width = Resources.getSystem().displayMetrics.widthPixels / 3
        convertView.layoutParams = lp
        return convertView
    }

    override fun convert(helper: BaseViewHolder?, item: FamilyLevelItem?) {
        // centerCrop fills the fixed-width cell, and ic_placeholder shows until badgeCover
        // finishes loading.
        helper?.getView<ImageView>(R.id.id_image_view)?.also {
            Glide
                .with(it)
                .load(item?.badgeCover)
                .centerCrop()
                .placeholder(R.mipmap.ic_placeholder)
                .into(it)
        }
    }

}
