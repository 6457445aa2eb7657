/*
 * Describes one placed bet in a game round, shown as list item type 1.
 */
package com.calverex.gridslot.repository

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BetTypes (
    val id:Long,
    val sysOrigin:String,
    val userId:String,
    val gameId:String,
    var type : BetType = BetType.NONE,
    val betQuantity:Float,
    val multiple: Int
) :MultiItemEntity{

    override fun getItemType(): Int {
        return 1
    }
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var winFruit : BetType = BetType.NONE
}
