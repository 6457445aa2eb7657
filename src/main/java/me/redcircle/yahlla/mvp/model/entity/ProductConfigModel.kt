/*
 * Serializable product settings with a default for each field; obtainCandy reads null as 0.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class ProductConfigModel: Serializable {
    val id: Long = 0
    val description: String = ""
    val productId: String = ""
    val obtainCandy: Int? = 0
        get() = field ?: 0
    /**
     * Set once from obtainCandy through its getter at construction, so it starts at 0.
     */
    val discountRate: Int? = obtainCandy
    val productPackage: String = ""
    val unitPrice: String = ""
    val showcase: Boolean? = false
    val tags: String = ""
}
