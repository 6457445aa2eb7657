/*
 * Wraps one FamilyLevelItem so it can be posted with BaseEvent's plain or sticky EventBus helpers.
 */
package com.calverex.common.event

import com.calverex.common.entity.FamilyLevelItem

data class FamilyNotifyLevelEvent(
    val entity: FamilyLevelItem
): BaseEvent()
