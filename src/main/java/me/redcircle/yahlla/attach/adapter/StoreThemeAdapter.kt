/*
 * Binds store props to cards showing the selected price's duration and amount, a cover or source
 * image, and three clickable buttons. The isTheme flag, set from outside, picks which image URL is
 * used on later binds.
 */
package me.redcircle.yahlla.attach.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.PropsItem
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R

class StoreThemeAdapter(data: List<PropsItem>) : BaseQuickAdapter<PropsItem, BaseViewHolder>(R.layout.adapter_store_theme, data) {

    private var isTheme = true

    override fun convert(holder: BaseViewHolder?, item: PropsItem?) {
        // Only the first price marked selected is shown, e.g. 7 days at 100 gives "7Days" and
        // "100"; with none selected these views are not touched.
        item?.propsPrices?.firstOrNull { it.isSelected }?.let {
            holder?.getView<TextView>(R.id.tv_adapter_store_theme_time)?.let { view ->
                view.visibility = View.VISIBLE
                view.text = String.format("%sDays", it.days)
            }
            holder?.setText(R.id.id_text_view, it.amount.toString())
        }
        holder?.getView<ImageView>(R.id.id_image_view)?.let { imageView ->
            if (isTheme) {
                imageView.load(item?.propsResources?.cover,12)
            } else {
                imageView.load(item?.propsResources?.sourceUrl,12)
            }
        }
        // Registered so the owner's child-click listener gets buy, give and time taps.
        holder?.addOnClickListener(R.id.tv_adapter_store_theme_buy,R.id.tv_adapter_store_theme_give,R.id.tv_adapter_store_theme_time)
    }

    fun isTheme(bool: Boolean) {
        isTheme = bool
    }
}
