/*
 * Binds each GridButtonEntity to a row with an icon and a label, and greys out rows past the
 * mStartDisable position. The diamond entry's label is filled in from diamondNumber, which
 * notifyDiamond updates before redrawing position 0.
 */
package me.redcircle.yahlla.attach.adapter

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.GridButtonEntity
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R

/**
 * 贵族特权 adapter
 * @param mStartDisable  最高可享用的权限
 */
class AristocracyAdapter(list: List<GridButtonEntity>,private val mStartDisable:Int) :
        BaseQuickAdapter<GridButtonEntity, BaseViewHolder>(R.layout.adapter_aristocracy, list) {

    var diamondNumber = 0

    override fun convert(helper: BaseViewHolder?, item: GridButtonEntity?) {
        item?.let {
            helper?.getView<ImageView>(R.id.id_image_view)?.let { imageView ->
                imageView.load(it.icon)
            }
            when(it.text){
                R.string.aristocracy_diamond -> {
                    // The count is formatted into the diamond string template.
                    helper?.setText(R.id.id_text_view , String.format(mContext.getString(R.string.aristocracy_diamond),diamondNumber))
                }
                else->{
                    helper?.setText(R.id.id_text_view , it.text)
                }
            }
            //设置特殊样式
            val currentPosition = helper?.adapterPosition ?: 0
            val textView = helper?.getView<TextView>(R.id.id_text_view)
            // The first bind stores the label's original colours in its tag, so a recycled view
            // greyed out earlier can get them back.
            if (textView?.getTag(R.id.id_text_view) == null) textView?.setTag(R.id.id_text_view, textView.textColors)
            // Only positions above mStartDisable are disabled; with mStartDisable 2, position 3
            // greys out and position 2 keeps its colours.
            if (mStartDisable < currentPosition){
                    helper?.setTextColor(R.id.id_text_view , ContextCompat.getColor(mContext,R.color.aristocracy_disable))
                   helper?.getView<ImageView>(R.id.id_image_view)?.setColorFilter(ContextCompat.getColor(mContext,R.color.aristocracy_disable))
            } else {
                (textView?.getTag(R.id.id_text_view) as? ColorStateList)?.let { textView.setTextColor(it) }
                // Clears any grey filter left on a recycled view.
                helper?.getView<ImageView>(R.id.id_image_view)?.clearColorFilter()
            }

        }

    }

    fun notifyDiamond(number: Int) {
        diamondNumber = number
        // Only position 0 is redrawn, so a diamond entry elsewhere keeps its old count.
        notifyItemChanged(0)
    }
}
