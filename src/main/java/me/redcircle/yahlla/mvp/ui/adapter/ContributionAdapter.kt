/*
 * Binds each Contribution to an item_contribution row with account ID, nickname, quantity and
 * avatar, plus a rank taken from the row's layoutPosition rather than from the item: crowns for
 * the first three rows, a one-based number after.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.showRoundAvatar
import me.redcircle.yahlla.mvp.model.entity.Contribution

/**
 * @description:贡献列表adapter
 */
class ContributionAdapter(data:ArrayList<Contribution>):BaseQuickAdapter<Contribution,BaseViewHolder>(R.layout.item_contribution,data){

    override fun convert(helper: BaseViewHolder, item: Contribution?) {


        // A null item or profile yields the text "ID:null"; clearing the rank text stops a reused
        // row from showing an old number over a crown.
        helper.setText(R.id.tv_user_id,"ID:${item?.userProfile?.account}")
            .setText(R.id.iv_sort,"")
            .setText(com.calverex.yahlla.R.id.tv_name, item?.userProfile?.userNickname)
            .setText(com.calverex.yahlla.R.id.tv_gold, item?.quantity)

        //区分前三
        when (helper.layoutPosition){
            0->{
                helper.setBackgroundRes(R.id.iv_sort, R.mipmap.crown_1)
            }
            1->{
                // Position 1 uses crown_3 and position 2 uses crown_2.
                helper.setBackgroundRes(R.id.iv_sort, R.mipmap.crown_3)
            }
            2->{
                helper.setBackgroundRes(R.id.iv_sort, R.mipmap.crown_2)
            }
            else->{
                val number = helper.layoutPosition+1
                // Background 0 clears a crown left by reuse; position 3 shows "4".
                helper.setBackgroundRes(R.id.iv_sort, 0)
                helper.setText(R.id.iv_sort, number.toString())
            }
        }

        helper.getView<ImageView>(com.calverex.yahlla.R.id.iv_avater).showRoundAvatar(item?.userProfile?.userAvatar)
    }
}
