/*
 * Binds feedback photo entries into one shared layout, choosing by view type whether the image
 * view shows a chosen photo's path or a fixed add-photo placeholder.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.FeedBackPhotoEntity

class FeedbackPhotoAdapter(list: ArrayList<FeedBackPhotoEntity>) :
    BaseMultiItemQuickAdapter<FeedBackPhotoEntity, BaseViewHolder>(list) {

    init {
        addItemType(1005, R.layout.adapter_feedback_photo)
        addItemType(1003, R.layout.adapter_feedback_photo)
    }

    override fun convert(helper: BaseViewHolder?, item: FeedBackPhotoEntity?) {
        // The view type comes from each entity's item type; any value other than 1005 or 1003
        // binds nothing.
        when (helper?.itemViewType) {
            // chosen photo
            1005 -> {
                helper?.getView<ImageView>(R.id.id_image_view)?.load(item?.photoPath)
            }

            // placeholder for adding a photo
            1003 -> {
                helper?.getView<ImageView>(R.id.id_image_view)?.load(R.mipmap.ic_feedback_photo_placeholder)
            }
        }
    }

}
