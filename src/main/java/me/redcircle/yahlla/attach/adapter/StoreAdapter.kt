/*
 * Shows a fixed grid of store categories whose data is the drawable resource ids themselves;
 * convert maps each id to its label string and sets the same id as the image.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R

class StoreAdapter : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.adapter_store, listOf(
        R.mipmap.ic_store_stealth_access,
        R.mipmap.ic_store_ride,
        R.mipmap.ic_store_avatar_frame,
        R.mipmap.ic_store_theme,
        R.mipmap.ic_store_room_lock,
        R.mipmap.ic_store_chat_bubble
)) {

    override fun convert(helper: BaseViewHolder?, item: Int?) {
        helper?.getView<TextView>(R.id.id_text_view)?.let {
            // Ids outside the six known ones leave the label untouched.
            when(item) {
                R.mipmap.ic_store_stealth_access -> {
                    it.setText(R.string.incognito_access)
                }
                R.mipmap.ic_store_ride -> {
                    it.setText(R.string.ride)
                }
                R.mipmap.ic_store_avatar_frame -> {
                    it.setText(R.string.head_wear)
                }
                R.mipmap.ic_store_theme -> {
                    it.setText(R.string.theme)
                }
                R.mipmap.ic_store_room_lock -> {
                    it.setText(R.string.room_lock)
                }
                R.mipmap.ic_store_chat_bubble -> {
                    // The chat bubble label is read as a string so its line break can be swapped
                    // for a space, keeping it on one line.
                    it.text = mContext.getString(R.string.chat_bubble).replace("\n"," ")
                }
                else -> {}
            }
        }
        helper?.getView<ImageView>(R.id.id_image_view)?.let {
            // A null item becomes 0, which leaves the view with no image.
            it.setImageResource(item ?: 0)
        }
    }
}
