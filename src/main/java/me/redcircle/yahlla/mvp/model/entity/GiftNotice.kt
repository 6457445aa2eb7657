/*
 * Serializable room notice whose count is held as text, starting at "0".
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class GiftNotice(roomId:String) :Serializable{
  var roomId = roomId
  var number = "0"
  var sendPic = ""
  var receivePic: String? = null
  var giftPic: String? = ""
}
