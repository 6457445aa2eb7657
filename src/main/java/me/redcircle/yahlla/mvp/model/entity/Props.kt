/*
 * Describes one props item (code, media, price, duration, expiry) as a list entry whose item type
 * is always 1005.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.math.BigDecimal

/**
 * Equality uses only id; the body fields are ignored.
 */
data class Props(val id: String) : MultiItemEntity {
    override fun getItemType(): Int
        = 1005
    var propsCode: String? = null
    var propsSourceUrl: String? = null
    var expiredTime: Long? = 0
    var propsPhoto: String? = null
    var propsCandy: BigDecimal? = null
    var effectDuration: Int = 0
    var useProps = false
    var type: String = ""
    var currencyType: String = ""
}
