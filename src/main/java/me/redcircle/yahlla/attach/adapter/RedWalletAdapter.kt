package me.redcircle.yahlla.attach.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.RedWalletConfigItem

class RedWalletAdapter(list: ArrayList<RedWalletConfigItem>) : BaseQuickAdapter<RedWalletConfigItem,BaseViewHolder>(R.layout.adapter_red_wallet, list) {
    var lastClickPosition:Int = 0
    override fun convert(helper: BaseViewHolder?, item: RedWalletConfigItem?) {
        helper?.getView<TextView>(R.id.id_text_view)?.apply {
            text = "${item?.number?:0}"
            isSelected = item?.isSelected?:false
        }

    }

}
