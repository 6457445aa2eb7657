/*
 * Turns failed requests into user feedback: a toast, a logout refresh event, or nothing.
 * Exception.handleException routes by exception type. For HTTP errors, the error body is parsed as
 * JSON into an APIException, and its error code decides the reaction. Codes 9100 to 9200 are
 * silent, 401 and 2034 post LoginoutRefreshEvent, and most other codes log and toast the server
 * message.
 */
package me.redcircle.utils.ext

import android.util.Log
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.calverex.common.event.LoginoutRefreshEvent
import com.calverex.common.utils.APIException
import java.net.ConnectException
import java.net.SocketTimeoutException
import me.redcircle.utils.R
import retrofit2.HttpException

/**
 * NullPointerException is swallowed with no toast, and any unlisted type falls back to the
 * connection-failure message.
 */
fun Exception.handleException() {
    when (this) {
        is APIException -> handleAPIException(this)
        is ConnectException -> SmartToast.showInCenter(R.string.request_connect_fail)
        is SocketTimeoutException -> SmartToast.showInCenter(R.string.request_timeout)
        is JsonParseException -> SmartToast.showInCenter(R.string.request_illegal)
        is NullPointerException -> {
            // empty
        }
        is HttpException -> this.handleHttpException()
        else -> SmartToast.showInCenter(R.string.request_connect_fail)
    }
}

fun HttpException.handleException() {
    // A missing response or error body does nothing. OkHttp bodies can be read only once, so only
    // the first reader of a given exception's body gets its text.
    response()?.errorBody()?.string()?.let { responseBody ->
        try {
            val apiException = Gson().fromJson(responseBody, APIException::class.java)
            val errorCode = apiException.errorCode
            // For example, 9150 is in 9100..9200 and is ignored, 401 posts the logout event, and
            // 404 with an empty errorMsg shows the generic server string.
            when (errorCode) {
                in 9100..9200 -> {
                    // ignored
                }
                401,
                2034 -> LoginoutRefreshEvent().post()
                else -> {
                    Log.e("TAG_HTTP_API_ERROR", "${apiException.errorCode} ${apiException.errorMsg}")
                    if (apiException.errorMsg.isEmpty()) {
                        SmartToast.showInCenter(R.string.request_server)
                    } else {
                        SmartToast.showInCenter(apiException.errorMsg)
                    }
                }
            }
        } catch (t: Throwable) {
            // Reached when the body is not valid JSON, or when it is empty: fromJson then gives
            // null, and reading errorCode throws. In both cases the raw body text is shown.
            SmartToast.showInCenter(responseBody)
        }
    }
}

/**
 * 获取 ApiException
 */
fun HttpException.getApiException(): APIException? {
    // Returns null when there is no body, when parsing fails, or when an empty body parses to
    // null.
    response()?.errorBody()?.string()?.let { responseBody ->
        try {
            return Gson().fromJson(responseBody, APIException::class.java)
        } catch (t: Throwable) {
            // empty
        }
    }
    return null
}

/**
 * Used by Exception.handleException. Unlike the public HttpException.handleException, it sends the
 * parsed object through handleAPIException, so codes 500 and 201108786 get their own branches.
 */
private fun HttpException.handleHttpException() {
    response()?.errorBody()?.string()?.let { responseBody ->
        try {
            val apiException = Gson().fromJson(responseBody, APIException::class.java)
            handleAPIException(apiException)
        } catch (t: Throwable) {
            SmartToast.showInCenter(responseBody)
        }
    }
}

/**
 * Applies the same code table as HttpException.handleException to an already parsed exception.
 * There is no 500 branch, and an empty message becomes the generic server string.
 */
fun APIException.handleException() {
    val errorCode = this.errorCode
    when (errorCode) {
        in 9100..9200 -> {
            // ignored
        }
        401,
        2034 -> LoginoutRefreshEvent().post()
        else -> {
            Log.e("TAG_HTTP_API_ERROR", "${this.errorCode} ${this.errorMsg}")
            if (this.errorMsg.isEmpty()) {
                SmartToast.showInCenter(R.string.request_server)
            } else {
                SmartToast.showInCenter(this.errorMsg)
            }
        }
    }
}

/**
 * Shared by thrown APIExceptions and parsed HTTP errors. Unlike the public handlers, its else
 * branch toasts errorMsg even when it is empty, and only code 500 falls back to the generic server
 * string.
 */
private fun handleAPIException(apiException: APIException) {
    val errorCode = apiException.errorCode
    when (errorCode) {
        201108786 -> {
            SmartToast.showInCenter(apiException.errorMsg)
        }
        in 9100..9200 -> {
            // ignored
        }
        500 -> {
            handle500Exception(apiException.errorMsg)
        }
        401,
        2034 -> LoginoutRefreshEvent().post()
        else -> {
            Log.e("TAG_HTTP_API_ERROR", "${apiException.errorCode} ${apiException.errorMsg}")
            SmartToast.showInCenter(apiException.errorMsg)
        }
    }
}

/**
 * For example, a 500 with an empty message shows request_server, and a 500 with a non-empty
 * message shows that text unchanged.
 */
private fun handle500Exception(apiExceptionMsg: String) {
    if (apiExceptionMsg.isEmpty()) {
        SmartToast.showInCenter(R.string.request_server)
    } else {
        SmartToast.showInCenter(apiExceptionMsg)
    }
}
