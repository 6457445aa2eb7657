/*
 * Represents an official message, and as a data class it compares and hashes by id alone.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class OfficialMsg(val id: String) : Serializable {

    var sysOrigin: String? = null
        private set
    var title: String? = null
        private set
    var cover: String? = null
        private set
    var desc: String? = null
        private set
    var link: String? = null
        private set
    var createTime: Long? = null
        private set

    /**
     * Defaults to true and is the only publicly writable property.
     */
    var isRead: Boolean = true
}
