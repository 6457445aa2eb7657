/*
 * Holds a system notice from JSON: its id and type, plus optional content, title, link and extra
 * data.
 */
package com.calverex.common.entity

import com.google.gson.annotations.SerializedName

data class SystemNoticeEntity(@SerializedName("id") val id: String, @SerializedName("noticeType") val noticeType: String) {
    @SerializedName("content")
    var content: String? = null
        private set

    /**
     * Typed Any?, so Gson fills it with a map, list, string, number or boolean that matches the
     * JSON.
     */
    @SerializedName("expand")
    var expand: Any? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set
}
