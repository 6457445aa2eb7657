/*
 * Renders system notice messages from the IM SDK. Custom-element messages carry a JSON payload
 * that is parsed into SystemNoticeEntity and shown with a relative time, its content and an
 * optional tool view. Other element types bind nothing. The view ids come from the R classes of
 * other modules.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.GsonBuilder
import com.calverex.common.entity.SystemNoticeEntity
import com.tencent.imsdk.v2.V2TIMMessage
import me.redcircle.yahlla.R

/**
 * 系统通知
 */
class SystemMsgAdapter(data: ArrayList<V2TIMMessage>?) :
    BaseQuickAdapter<V2TIMMessage, BaseViewHolder>(R.layout.item_sys_msg, data) {
    override fun convert(helper: BaseViewHolder?, v2TIMMsg: V2TIMMessage?) {
        if (v2TIMMsg == null) return
        when(v2TIMMsg.elemType){
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> { // 自定义消息
                val titleTv: TextView? = helper?.getView(com.calverex.pan.R.id.id_title_text)
                // The message timestamp is in seconds, and multiplying by 1000 gives the
                // milliseconds that getRelativeTimeSpanString expects.
                titleTv?.text = DateUtils.getRelativeTimeSpanString(v2TIMMsg.timestamp * 1000L)
                // Kotlin's String(ByteArray) decodes the payload as UTF-8.
                val jsonStr = String(v2TIMMsg.customElem.data)
                val gson = GsonBuilder().setPrettyPrinting().create()
                val concrete = gson.fromJson<SystemNoticeEntity>(
                    jsonStr,
                    SystemNoticeEntityTypeToken().type
                )

                // The tool view appears only for noticeType BD_SEND_INVITE_AGENT. It is hidden
                // otherwise, which also resets recycled rows.
                helper?.getView<View>(com.calverex.pan.R.id.id_tool_1)?.visibility =
                    if (concrete.noticeType == "BD_SEND_INVITE_AGENT") View.VISIBLE else View.GONE

                helper?.getView<TextView>(com.calverex.game.R.id.id_text_view)?.text =
                    "${concrete.content}"

                // Taps on the text go to the adapter's child click listener.
                helper?.addOnClickListener(com.calverex.game.R.id.id_text_view)
            }
        }
    }


}
