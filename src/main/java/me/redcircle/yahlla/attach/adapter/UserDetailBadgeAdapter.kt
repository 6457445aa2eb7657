/*
 * Shows each user badge as one image loaded from its config's selectUrl; a null item or config
 * hands null to load.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.BadgeTables
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R

class UserDetailBadgeAdapter(list: ArrayList<BadgeTables>) : BaseQuickAdapter<BadgeTables, BaseViewHolder>(R.layout.adapter_user_detail_badge, list) {

    override fun convert(helper: BaseViewHolder?, item: BadgeTables?) {
        helper?.getView<ImageView>(R.id.id_image_view)?.let { imageView ->
            imageView.load(item?.badgeConfig?.selectUrl)
        }
    }
}
