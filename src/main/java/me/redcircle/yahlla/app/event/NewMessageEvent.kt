/*
 * Event wrapping a V2TIMMessage that may be null, so subscribers must check for null.
 */
package me.redcircle.yahlla.app.event

import com.tencent.imsdk.v2.V2TIMMessage

class NewMessageEvent(var v2TIMMessage: V2TIMMessage?) : BaseEvent()
