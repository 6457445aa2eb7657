/*
 * Binds AnchorCenter statistics rows. Each row gets a two-part date label built from dateNumber,
 * broadcast and other durations in minutes, and gift and room values in coins. The isDay flag,
 * fixed at construction, decides which slices of dateNumber fill the large label and the
 * slash-prefixed small label.
 */
package me.redcircle.yahlla.attach.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.AnchorCenter
import me.redcircle.yahlla.R

class BroadCastRoomAdapter(list: List<AnchorCenter>,private val isDay:Boolean = false) :
        BaseQuickAdapter<AnchorCenter, BaseViewHolder>(R.layout.adapter_anchor_center, list) {

    override fun convert(helper: BaseViewHolder?, item: AnchorCenter?) {
        item?.let {
            val timePair = getTimePair(it.dateNumber)
            helper?.setText(R.id.tv_adapter_anchor_center_day , timePair.first)
            helper?.setText(R.id.tv_adapter_anchor_center_month , timePair.second)
            helper?.setText(R.id.tv_adapter_anchor_center_detail_time , String.format("%s mins",it.broadcastTime.toString()))
            helper?.setText(R.id.tv_adapter_anchor_center_detail_other , String.format("%s mins",it.otherTime.toString()))
            helper?.setText(R.id.tv_adapter_anchor_center_detail_gift , String.format("%s coins",it.getGiftValue()))
            helper?.setText(R.id.tv_adapter_anchor_center_detail_room , String.format("%s coins",it.getRoomValue()))
        }
    }

    /**
     * Returns ("-", "/-") for strings shorter than 8 characters. For "12345678", isDay true gives
     * ("78", "/56") and isDay false gives ("56", "/1234"). Because substring(6) takes everything
     * from index 6, a longer string makes the isDay label longer too.
     */
    private fun getTimePair(time: String = "") : Pair<String,String>{
        if (time.length < 8) return Pair("-","/-")
        val day = if (isDay) time.substring(6) else time.substring(4 , 6)
        val month = if (isDay) time.substring(4 , 6) else time.substring(0 , 4)
        return Pair(day , "/$month")
    }
}
