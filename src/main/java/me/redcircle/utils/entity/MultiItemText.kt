/*
 * A text entry whose tag also serves as its view type in a multi-type list adapter.
 */
package me.redcircle.utils.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MultiItemText(val text:String,val tag:Int): MultiItemEntity {
    override fun getItemType() = tag
}
