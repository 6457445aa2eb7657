/*
 * Shows each GroupGiftResponse as a recharge bag: a horizontal inner list of its packContents
 * rendered by GiftAdapter, plus a price line.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse

class GiftBagAdpater(data: ArrayList<GroupGiftResponse>) :
    BaseQuickAdapter<GroupGiftResponse, BaseViewHolder>(R.layout.item_gift_bag, data) {
    override fun convert(helper: BaseViewHolder, item: GroupGiftResponse?) {
        val rvBag = helper.getView<RecyclerView>(R.id.rv_bag)
        rvBag.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rvBag.setHasFixedSize(true)
        rvBag.isNestedScrollingEnabled = false
        // Each bind creates a new layout manager, pool and GiftAdapter, so inner rows are never
        // shared between bags. Up to 600 off-screen inner views stay cached.
        rvBag.setItemViewCacheSize(600)
        rvBag.setRecycledViewPool(RecyclerView.RecycledViewPool())
        rvBag.adapter = GiftAdapter(item?.packContents)
        // A unitPrice of 4.99 and totalGolds of 5000 give "Recharge USD 4.99=5000 golds".
        helper.setText(R.id.tv_buy, "Recharge USD ${item?.unitPrice}=${item?.totalGolds} golds")


    }

}
