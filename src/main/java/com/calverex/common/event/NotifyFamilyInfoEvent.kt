/*
 * Carries an optional name, notice and avatar, all null by default, and posts them through
 * BaseEvent.
 */
package com.calverex.common.event

data class NotifyFamilyInfoEvent(
    val name: String? = null,
    val notice: String? = null,
    val avatar:String? = null
) : BaseEvent()
