/*
 * Binds each winner row in a list, showing a rank badge chosen by the row's position, the winner's
 * nickname and a circular avatar.
 */
package com.calverex.treasurechest

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.loadCircleFrame

class TreasureChestRankAdapter(list: List<TreasureChestWinnerUser>) :
    BaseQuickAdapter<TreasureChestWinnerUser, BaseViewHolder>(R.layout.adapter_treasure_chest_rank, list) {
    override fun convert(helper: BaseViewHolder?, item: TreasureChestWinnerUser?) {
        // If the holder is null, nothing in the row is set.
        helper?.setImageResource(
            R.id.iv_adapter_treasure_chest_number,
            when (helper.adapterPosition) {
                0 -> R.mipmap.ic_treasure_chest_rank_1
                1 -> R.mipmap.ic_treasure_chest_rank_2
                else -> R.mipmap.ic_treasure_chest_rank_3
            }
        )?.setText(R.id.id_user_name, item?.userProfile?.userNickname)
        helper?.getView<ImageView>(R.id.id_avatar)?.loadCircleFrame(item?.userProfile?.avatar, 2, -1)
    }
}
