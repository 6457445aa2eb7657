/*
 * Shows each owned gift as its photo plus a quantity label, with one row per MyGift.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.MyGift

class MyGiftAdapter (data:MutableList<MyGift>):BaseQuickAdapter<MyGift,BaseViewHolder>(R.layout.item_my_gift,data){
    override fun convert(helper: BaseViewHolder?, item: MyGift?) {
        val iv_gift_photo= helper?.getView<ImageView>(com.calverex.yahlla.R.id.iv_gift_photo)
        val tv_number= helper?.getView<TextView>(com.calverex.yahlla.R.id.tv_number)
        val load = Glide.with(mContext).load(item?.giftPhoto)
        // Both views are unwrapped with !!, so a missing view ID throws here.
        load.into(iv_gift_photo!!)
        // A quantity of 3 is shown as "x3".
        tv_number!!.text="x"+ item?.quantity
    }

}
