/*
 * Event identified only by a free-form type string, posted via EventBus.
 */
package me.redcircle.yahlla.app.event

class ProperEvent(var type: String) : BaseEvent()
