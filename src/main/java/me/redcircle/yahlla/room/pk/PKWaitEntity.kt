/*
 * Holds one room waiting in PK matching. Every field has a default, so an empty instance can be
 * built, and as a MultiItemEntity it reports a fixed view type to a multi-type list adapter.
 */
package me.redcircle.yahlla.room.pk

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * PK匹配中 等待的房间
 */
data class PKWaitEntity(
    val id : String = "",
    val sponsorUserId: String = "",
    val sponsorUserAccount: String = "",
    val sponsorRoomId: String = "",
    val sponsorName: String = "",
    val sponsorCover: String = "",
    val overTime: Long = 0,
    val pkType : String = ""
) : MultiItemEntity {
    /**
     * Every instance reports type 1, so all wait entries share one layout.
     */
    override fun getItemType(): Int = 1
}
