/*
 * Photo row for a multi-type adapter: an empty path picks view type 1003, any other path picks
 * 1005.
 */
package me.redcircle.yahlla.attach.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FeedBackPhotoEntity(
    val photoPath: String = "",
) : MultiItemEntity {
    override fun getItemType(): Int {
        return if (photoPath.isEmpty()) 1003 else 1005
    }
}
