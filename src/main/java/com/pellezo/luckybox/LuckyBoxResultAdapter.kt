/*
 * Binds each lucky-box result to a list row: the quantity becomes text such as "x3" and the gift
 * photo loads into the row's image.
 */
package com.pellezo.luckybox

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.redcircle.utils.ext.load

class LuckyBoxResultAdapter(list: MutableList<LuckyResultItem>) :
    BaseQuickAdapter<LuckyResultItem, BaseViewHolder>(R.layout.adapter_lucky_box_result, list) {

    override fun convert(helper: BaseViewHolder?, item: LuckyResultItem?) {

        // A null item reads "x0".
        helper?.setText(R.id.id_text_view, "x${item?.quantity ?: 0}")
        helper?.getView<ImageView>(R.id.id_image_view)?.load(item?.giftPhoto)

    }

}
