/*
 * Represents one past round and its bets as an expandable list row; item type 0 sets it apart from
 * the type-1 BetTypes rows.
 */
package com.calverex.gridslot.repository

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class GameHistory(
    val id:Long,
    val sysOrigin:String,
    val type: BetType,
    val createTime: Long,
    val betTypes:List<BetTypes>
) : AbstractExpandableItem<Resp.BetItem>(),MultiItemEntity{
    override fun getItemType(): Int {
        return 0

    }
    override fun getLevel(): Int {
       return 1
    }
}
