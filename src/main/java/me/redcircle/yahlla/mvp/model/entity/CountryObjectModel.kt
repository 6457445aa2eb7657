/*
 * Groups country entries into two mutable lists that start empty rather than null.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable
import java.util.ArrayList

class CountryObjectModel : Serializable {
  var openCountry = ArrayList<CountryModel>()
  var tops = ArrayList<CountryModel>()
}
