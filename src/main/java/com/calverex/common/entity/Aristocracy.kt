/*
 * Noble-tier offer whose price and validDays come from the first entry of propsPrices, falling
 * back to 0 when that list is empty.
 */
package com.calverex.common.entity

import com.calverex.common.R

data class Aristocracy(
    val id: String = "",
    val nobleVipAbility: NobleVipAbility,
    val propsResources: PropsResources,
    val propsPrices: List<PropsPrice> = arrayListOf(),
    val avatarFrame: Prop,
    val car: Prop,
    val own: Boolean = false,
    val ownArbitrary: Boolean = false
) {

    val price: Int get() {
        // With ownArbitrary set, discountAmount is charged; otherwise amount is.
        return if (ownArbitrary) {
            propsPrices.firstOrNull()?.discountAmount ?: 0
        } else {
            propsPrices.firstOrNull()?.amount ?: 0
        }
    }

    val buyText: Int get() {
        // Returns a string resource id, not text.
        return if (ownArbitrary) R.string.update else R.string.buy
    }

    val validDays: Int get() {
        return propsPrices.firstOrNull()?.days ?: 0
    }
}
