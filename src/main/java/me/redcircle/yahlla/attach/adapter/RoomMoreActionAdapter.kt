package me.redcircle.yahlla.attach.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.GridButtonEntity
import me.redcircle.utils.ext.isGone
import me.redcircle.yahlla.R

class RoomMoreActionAdapter(list: List<GridButtonEntity>) :
    BaseQuickAdapter<GridButtonEntity, BaseViewHolder>(R.layout.adapter_grid_item, list) {

    private var isUnread = false
    override fun convert(helper: BaseViewHolder?, item: GridButtonEntity?) {
        helper?.getView<TextView>(R.id.id_text_view)?.apply {
            text = item?.let {
                context.getString(it.text)
            }?:""
            val drawable: Drawable? = item?.let {
                ContextCompat.getDrawable(context, it.icon)
            }
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                drawable,
                null,
                null
            )
        }
        // Unread marker is only shown on the message entry
        helper?.getView<View>(R.id.id_tool_1)?.isGone(!isUnread || item?.text != R.string.message)

    }

    fun notifyUnreadStatus(unreadNum: Int) {
        isUnread = unreadNum > 0
        if (itemCount > 0) {
            notifyItemChanged(0)
        }
    }

}
