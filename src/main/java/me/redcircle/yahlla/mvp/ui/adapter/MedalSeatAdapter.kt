/*
 * Fills badge seats from a list of image URLs, one per row. An empty slot shows an add-medal icon,
 * and a filled slot loads its image.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R

class MedalSeatAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_medal_seat, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

        val iv_medal = helper?.getView<ImageView>(R.id.iv_badge_cove)
        iv_medal?.run {

            // A null, empty or whitespace-only string counts as an empty seat.
            if(item==null || item.isBlank()){
                iv_medal.setImageResource(R.mipmap.ic_add_medal)
            }else{
                (iv_medal as? ImageView)?.load(item.toString())
            }
        }
    }

}
