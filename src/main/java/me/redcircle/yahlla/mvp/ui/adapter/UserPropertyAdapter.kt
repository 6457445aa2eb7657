/*
 * Binds a mixed list to two row layouts: rows of view type 1005 show the photo of a Props item in
 * the cover image, and rows of type 1003 get the empty layout with no data bound.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.Props

/**
 * 用户道具适配器
 */
class UserPropertyAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (helper?.itemViewType) {
            // The safe cast skips binding when a type-1005 item is not a Props, so the cover image
            // keeps whatever it showed before.
            1005 -> (item as? Props)?.let { props ->
                helper?.getView<ImageView>(R.id.iv_gift_cover)?.load(props.propsPhoto)
            }
        }
    }

    init {
        addItemType(1005, R.layout.item_user_proper)
        addItemType(1003,R.layout.layout_empty_car)
    }

}
