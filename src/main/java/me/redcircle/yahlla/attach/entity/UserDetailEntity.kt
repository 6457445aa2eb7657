/*
 * Holds a user's profile as data-binding observables, so bound views refresh whenever a field's
 * value is set; only userId is a constructor property, so equals, hashCode and copy use userId
 * alone.
 */
package me.redcircle.yahlla.attach.entity

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

data class UserDetailEntity(val userId: ObservableField<String>) {
    /**
     * Change values with set(); assigning a new ObservableField leaves bound views watching the
     * old one.
     */
    var userName: ObservableField<String> = ObservableField("")
    var userAge: ObservableField<String> = ObservableField("0")
    var avatar: ObservableField<String> = ObservableField("")
    var account: ObservableField<String> = ObservableField("")
    var gender: ObservableInt = ObservableInt(0)

    var isPrettyAccount: ObservableBoolean = ObservableBoolean(false)
    var isFollow: ObservableBoolean = ObservableBoolean(false)
    /**
     * Counts and levels are text starting at "0", so views can show them directly.
     */
    var visitorNum: ObservableField<String> = ObservableField("0")
    var followingNum: ObservableField<String> = ObservableField("0")
    var followersNum: ObservableField<String> = ObservableField("0")
    var wealthLevel: ObservableField<String> = ObservableField("0")
    var charmLevel: ObservableField<String> = ObservableField("0")
}
