/*
 * Wraps a HomeBanner as a BaseEvent subtype carrying that banner.
 */
package com.calverex.common.entity

import com.calverex.common.event.BaseEvent

data class ShowHomeBannerDialogEvent(
    val entity: HomeBanner,
) : BaseEvent()
