/*
 * Holds the noble type and badge image URL shown on room messages.
 */
package com.calverex.common.entity

class RoomMsgNoble(
    var type: String?=null,   //勳章名
    var badgeUrl: String?=null  //勳章圖片url
)
