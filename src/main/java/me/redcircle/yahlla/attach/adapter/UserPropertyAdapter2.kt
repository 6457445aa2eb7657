/*
 * Binds a two-type list of a user's props. Rows of type 1005 use the ride layout and show a prop's
 * cover image. Rows of type 1003 use the empty-car layout, and nothing is bound to them.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calverex.common.entity.PropsItem
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R

class UserPropertyAdapter2(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(1005, R.layout.adapter_user_detail_ride)
        addItemType(1003, R.layout.layout_empty_car)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        val viewType = helper?.itemViewType
        // Only 1005 rows whose item is a PropsItem get their image loaded; every other row is left
        // as inflated.
        if (helper != null && viewType == 1005) {
            (item as? PropsItem)?.let {
                helper.getView<ImageView>(com.calverex.game.R.id.id_image_view).load(it.propsResources.cover)
            }
        }
    }
}
