/*
 * Builds request bodies from "key:value" strings, signs bodies with the rules of a BaseModel
 * instance, and turns a request failure into text to show the user. The when in getErrorText
 * checks exception types in order, and the first match wins.
 */
package me.redcircle.yahlla.app.utils

import com.calverex.common.base.BaseModel
import com.calverex.common.utils.APIException
import com.calverex.common.utils.Const
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import me.redcircle.utils.ext.getApiException
import me.redcircle.yahlla.R

import retrofit2.HttpException

/**
 * 请求参数、签名与错误提示
 */
object HttpUtils {

    // 签名规则在 BaseModel 里
    private object Signer : BaseModel() {
        fun signOf(body: String) = sing(body)
        fun signedBody(body: String) = paramToJsonMD5(body)
    }

    /**
     * "key:value" 形式的参数拼成请求体；值为空或 "null" 的参数不传
     */
    fun paramToJson(vararg params: String): JsonObject {
        val json = JsonObject()
        params.forEach {
            // The string is split at the first colon, so a value may contain colons. Example:
            // "uid:12:3" adds uid = "12:3".
            val index = it.indexOf(':')
            // No colon (-1) or an empty key (0) skips the entry. Example: ":5" is dropped.
            if (index <= 0) return@forEach
            val value = it.substring(index + 1)
            // A repeated key replaces the earlier value, so the last one wins.
            if (value.isNotBlank() && value != "null") json.addProperty(it.substring(0, index), value)
        }
        return json
    }

    /**
     * 加签的请求体：{"body": body, "sing": 签名}
     */
    fun paramToJsonMD5(body: String): JsonObject = Signer.signedBody(body)

    /**
     * 请求体的签名
     */
    fun sing(body: String): String = Signer.signOf(body)

    /**
     * 异常对应的提示文字
     */
    fun getErrorText(e: Throwable): String {
        // The application context from Const, so no Activity is needed to look up the strings.
        val context = Const.app
        // For an HttpException, the error message parsed from the response comes first; otherwise
        // the text is built as code and message, for example "404 - Not Found".
        return when (e) {
            is APIException -> e.errorMsg.ifEmpty { context.getString(R.string.request_server) }
            is HttpException -> e.getApiException()?.errorMsg?.takeIf { it.isNotEmpty() }
                ?: "${e.code()} - ${e.message()}"
            is UnknownHostException -> context.getString(R.string.request_network)
            is SocketTimeoutException, is TimeoutException -> context.getString(R.string.request_timeout)
            is JsonParseException -> context.getString(R.string.request_illegal)
            is ConnectException -> context.getString(R.string.request_connect_fail)
            else -> e.message ?: context.getString(R.string.request_failed)
        }
    }
}
