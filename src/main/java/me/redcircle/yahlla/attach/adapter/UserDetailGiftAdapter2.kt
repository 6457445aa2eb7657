/*
 * Lists a user's gifts as an image with a count label.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.MyGift

class UserDetailGiftAdapter2(list: ArrayList<MyGift>) : BaseQuickAdapter<MyGift, BaseViewHolder>(R.layout.adapter_user_detail_gift, list) {

    override fun convert(helper: BaseViewHolder?, item: MyGift?) {
        helper?.let {
            // A missing quantity shows "x0"; a quantity of 12 shows "x12".
            val number = item?.quantity ?: "0"
            it.setText(R.id.id_text_view, String.format("x%s", number))
        }
        helper?.getView<ImageView>(R.id.id_image_view)?.let {
            // A missing photo passes an empty string to load rather than null.
            val imageId = item?.giftPhoto ?: ""
            it.load(imageId)
        }
    }
}
