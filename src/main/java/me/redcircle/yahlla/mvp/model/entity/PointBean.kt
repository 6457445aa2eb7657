/*
 * Describes one points record, where equality uses only the id and quantity is a BigDecimal for
 * exact amounts.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable
import java.math.BigDecimal

data class PointBean(
    val id: String
) : Serializable {

    var quantity: BigDecimal? = null
        private set

    var type: Int = 0
        private set

    val createTime: Long? = 0L

    val icon: String = ""

    val liveIcon: String = ""

    val title: String = ""

    val originDesc: String = ""
}
