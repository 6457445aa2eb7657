/*
 * Lists red wallet recipients, showing each one's avatar, nickname, received date and quantity
 * formatted as gold.
 */
package me.redcircle.yahlla.attach.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Locale

import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.Recipient

class ReceiveRedWalletRecordAdapter(list: List<Recipient>) :
    BaseQuickAdapter<Recipient, BaseViewHolder>(R.layout.adapter_red_wallet_record, list) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: Recipient?) {
        helper?.getView<ImageView>(R.id.id_image_view)?.loadAvatar(item?.userAvatar)

        // A missing nickname shows "unknown", and a missing createTime is formatted as the epoch
        // date. Quantity goes through toInt before being put into the gold_number string.
        helper?.setText(R.id.id_user_name, item?.userNickname ?: "unknown")?.setText(
            R.id.id_text_view,
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(item?.createTime ?: 0L)
        )?.setText(
            R.id.id_tool_1,
            String.format(mContext.getString(R.string.gold_number),item?.quantity?.toInt())
        )

    }
}
