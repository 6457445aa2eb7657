/*
 * Binds each FamilyLevelAdapterItem into one adapter_family_level row, loading its picture into
 * id_image_view and putting its title in id_text_view.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.FamilyLevelAdapterItem

class FamilyLevelAdapter(list: ArrayList<FamilyLevelAdapterItem>) :
    BaseQuickAdapter<FamilyLevelAdapterItem, BaseViewHolder>(R.layout.adapter_family_level, list) {

    override fun convert(helper: BaseViewHolder?, item: FamilyLevelAdapterItem?) {
        item?.let {
            if (item.link != null) {
                helper?.getView<ImageView>(R.id.id_image_view)?.load(item.link)
            }
            // This runs after the link branch, so when an item has both a link and imgRes, the
            // imgRes load is the last one issued into the same ImageView.
            item.imgRes?.let {
                helper?.getView<ImageView>(R.id.id_image_view)?.load(it)
            }
        }
        // This sits outside the item null check, so a null item sets the text to null rather than
        // leaving the old row's title.
        helper?.getView<TextView>(R.id.id_text_view)?.text = item?.title
    }

}
