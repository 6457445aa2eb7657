/*
 * Generic wrapper for server replies: Gson fills data from the JSON key body, and success depends
 * only on errorCode being zero.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @ Description: 基础返回类型
 */
open class ApiResponse<T>(
    var errorCode: Int,
    var errorMsg: String
) : Serializable {
    // 后台字段不一致，这边做一个处理
    @SerializedName("body")
    var data: T? = null
    var sing: String? = null
    var status: Boolean ? = true
    /**
     * 是否请求成功
     */
    val isSucces: Boolean
        get() = errorCode == 0

    /**
     * JvmName avoids a JVM clash with the isSucces property getter.
     */
    @JvmName("isSuccesOf")
    fun isSucces() = isSucces
}
