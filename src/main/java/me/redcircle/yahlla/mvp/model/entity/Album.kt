/*
 * Serializable album entry whose only constructor field is id; width and height are strings
 * defaulting to "0".
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

/**
 * @ Description: 相册
 */
data class Album(
    var id: String
) : Serializable {
    var sort: Int = 0

    var resourceUrl: String = ""
    //资源长度 宽度
    var width: String = "0"
    var height: String = "0"

    var violation: String = ""
}
