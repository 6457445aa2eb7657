/*
 * Serializable country entry with codes, names, phone prefix and flag.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class CountryModel(
  val id: String,
  val alphaTwo: String,
  val alphaThree: String,
  val enName: String,
  val aliasName: String,
  val phonePrefix: String,
  val nationalFlag: String,
) : Serializable {
  /**
   * Left out of equals and hashCode, since it sits outside the data constructor.
   */
  var isSelected: Boolean = false
}
