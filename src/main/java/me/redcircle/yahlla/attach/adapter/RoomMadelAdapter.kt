package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R

class RoomMadelAdapter(list: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_room_title_madel, list) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.getView<ImageView>(R.id.id_image_view)
            ?.load(item ?: "")
    }
}
