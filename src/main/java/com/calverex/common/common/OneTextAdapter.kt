/*
 * Shows each BoolEntity's awardStatus as row text and marks the row selected from its isSelected
 * flag. Callers keep the previously chosen row index in oldPosition, and refreshOldPosition clears
 * that row's flag and redraws only that row.
 */
package com.calverex.common.common

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.R
import com.calverex.common.entity.CommonEntity

class OneTextAdapter(layoutId: Int, list: List<CommonEntity.BoolEntity>)
    : BaseQuickAdapter<CommonEntity.BoolEntity, BaseViewHolder>(layoutId, list) {

    override fun convert(helper: BaseViewHolder?, item: CommonEntity.BoolEntity?) {
        helper?.apply {
            getView<TextView>(R.id.id_text_view)?.let { textView ->
                textView.text = "${item?.awardStatus}"
                // A null item shows the text "null" and is drawn unselected.
                textView.isSelected = item?.isSelected ?: false
            }
        }
    }

    /**
     * 之前选中项的位置，刷新时清除其选中标识
     */
    var oldPosition = -1

    fun refreshOldPosition() {
        // The default -1, or any index past the current list, makes this call do nothing.
        if (oldPosition in mData.indices) {
            mData.getOrNull(oldPosition)?.isSelected = false
            notifyItemChanged(oldPosition)
        }
    }
}
