/*
 * Shows invite reward records, each with the fixed invite label, the candy count with a plus sign
 * and the record's time.
 */
package me.redcircle.yahlla.attach.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.InviteRecord

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import me.redcircle.yahlla.R

class InviteRecordBillAdapter(list: ArrayList<InviteRecord>) :
    BaseQuickAdapter<InviteRecord, BaseViewHolder>(R.layout.adapter_invite_record_bill, list) {

    override fun convert(helper: BaseViewHolder?, item: InviteRecord?) {
        item ?: return

        helper?.setText(R.id.id_text_view, R.string.invite)

        // %s accepts candyNumber of any type, so a count of 5 shows as +5.
        helper?.setText(R.id.id_user_name, String.format("+%s", item.candyNumber))

        val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
        helper?.setText(R.id.id_user_num, sdf.format(item.createTime))
    }
}
