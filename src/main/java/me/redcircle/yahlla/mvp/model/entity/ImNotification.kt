/*
 * Wraps a NoticeType event with an optional payload of any type T, null until set.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

import me.redcircle.yahlla.mvp.model.entity.enums.NoticeType

open class ImNotification<T>(var event: NoticeType) : Serializable {

    var data: T? = null
}
