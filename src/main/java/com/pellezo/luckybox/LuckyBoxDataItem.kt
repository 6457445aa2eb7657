/*
 * Payload of the gift-list request, pairing gifts with PanDataRule entries.
 */
package com.pellezo.luckybox

import com.calverex.common.entity.GiftConfig

data class LuckyBoxDataItem(
    val gifts: List<GiftConfig>,
    val rules: List<PanDataRule>
)
