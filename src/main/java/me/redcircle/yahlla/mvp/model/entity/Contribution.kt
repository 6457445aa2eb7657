/*
 * Serializable holder that pairs a quantity with an optional user profile.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class Contribution(val quantity: String) : Serializable {

  var userProfile: UserInfo? = null
  var sort: String? = "2"
}
