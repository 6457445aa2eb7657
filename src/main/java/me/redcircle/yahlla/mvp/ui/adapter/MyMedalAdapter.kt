/*
 * Shows the user's medals in item_my_medal rows. A medal with a selectUrl loads that image. One
 * without a URL shows a seat placeholder chosen by its row position.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.BadgeConfig

import me.redcircle.yahlla.R

class MyMedalAdapter (data:MutableList<BadgeConfig>):BaseQuickAdapter<BadgeConfig,BaseViewHolder>(R.layout.item_my_medal,data){
    override fun convert(helper: BaseViewHolder?, item: BadgeConfig?) {
        val iv_medal=helper?.getView<ImageView>(com.calverex.yahlla.R.id.iv_medal)
        // Null and empty URLs both take the placeholder path.
        if(item?.selectUrl.isNullOrEmpty()){
            iv_medal?.setImageResource(getResid(helper!!.layoutPosition))
        }else{
            val load = Glide.with(mContext).load(item?.selectUrl)
            load.into(iv_medal!!)
        }

    }

    /**
     * Maps layout positions 0 to 4 to ic_seat1 to ic_seat5. Any other position returns 0, so no
     * image resource is set.
     */
    private fun getResid( id:Int):Int{
        when(id){
            0-> return R.mipmap.ic_seat1
            1-> return R.mipmap.ic_seat2
            2-> return R.mipmap.ic_seat3
            3-> return R.mipmap.ic_seat4
            4-> return R.mipmap.ic_seat5
        }
        return 0
    }

}
