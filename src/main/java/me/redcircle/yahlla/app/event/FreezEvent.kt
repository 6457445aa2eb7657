/*
 * Event carrying an AccountStatusType, published through BaseEvent's post() on EventBus.
 */
package me.redcircle.yahlla.app.event

import me.redcircle.yahlla.mvp.model.entity.enums.AccountStatusType

class FreezEvent(val status: AccountStatusType) : BaseEvent()
