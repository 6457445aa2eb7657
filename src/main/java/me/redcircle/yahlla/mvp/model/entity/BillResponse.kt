/*
 * Serializable bill record: type reads 0 when null, while quantity and createTime can read null.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

/**
 * @ Description: 账单
 */
data class BillResponse(
    var id: String
) : Serializable {

    var title: String = ""
    //交易额
    var quantity: Int? = 0

    var type: Int? = 0
        get() = field ?: 0
    var createTime: Long? = 0
}
