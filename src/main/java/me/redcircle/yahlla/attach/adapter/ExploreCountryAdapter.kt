/*
 * Shows each country as a row with its alias name and its flag image loaded by Glide, and keeps at
 * most one row selected through select calls. The selection lives in each model's isSelected flag,
 * which convert copies onto the row view.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.CountryModel

class ExploreCountryAdapter(list: ArrayList<CountryModel>) : BaseQuickAdapter<CountryModel, BaseViewHolder>(R.layout.adapter_explore_country, list) {

    /**
     * Index of the row that select last marked, or -1 before any selection.
     */
    private var mLastSelectedIndex: Int = -1

    override fun convert(helper: BaseViewHolder?, item: CountryModel?) {
        item?.also {
            helper ?: return
            helper.setText(R.id.id_text_view, it.aliasName)
            Glide.with(mContext)
                .load(it.nationalFlag)
                .into(helper.getView<ImageView>(R.id.id_image_view))
            // The row's state comes from the model flag, so a reused view does not keep an old
            // selection.
            helper.itemView.isSelected = it.isSelected
        }
    }

    fun select(targetIndex: Int) {
        if (data.isEmpty()) {
            return
        }
        if (targetIndex > data.lastIndex) {
            return
        }

        // Clears the old row before marking the new one. For example, select(3) after select(1)
        // unmarks row 1 and refreshes both rows.
        if (mLastSelectedIndex >= 0) {
            data[mLastSelectedIndex].isSelected = false
            notifyItemChanged(mLastSelectedIndex)
        }
        data[targetIndex].isSelected = true
        notifyItemChanged(targetIndex)
        mLastSelectedIndex = targetIndex
    }
}
