/*
 * Runs view-model work in coroutines on viewModelScope and reports the outcome through a
 * LoadStatus LiveData and through toasts. launch sets LOADING, runs the block, then sets SUCCESS.
 * On any Exception it sets NULL or FAIL via onError, passes the exception to the error callback,
 * and always runs the finally step. The default callback, handleException, turns network, timeout,
 * JSON and HTTP failures into toasts, parsing HTTP error bodies into APIException codes.
 */
package com.calverex.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.R
import com.calverex.common.entity.LoadStatus
import com.calverex.common.utils.APIException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import retrofit2.HttpException

import timber.log.Timber

abstract class BaseViewModel : ViewModel() {

    /**
     * Lazy and open, so a subclass can supply its own LiveData; launch assigns value directly,
     * which relies on viewModelScope running on the main dispatcher.
     */
    open val loadStatusLiveData: MutableLiveData<LoadStatus> by lazy {
        MutableLiveData<LoadStatus>()
    }

    /**
     * 通过协程处理请求业务
     */
    protected open fun launch(
        block: suspend () -> Unit,
        error: suspend (Exception) -> Unit = { handleException(it) },
        finally: suspend () -> Unit = {}
    ): Job {
        return viewModelScope.launch {
            try {
                loadStatusLiveData.value = LoadStatus.LOADING
                block()
                loadStatusLiveData.value = LoadStatus.SUCCESS
            } catch (e: Exception) {
                // onError runs before error, so the status is already NULL or FAIL when the
                // callback runs; cancellation exceptions also land here and mark FAIL.
                onError(e)
                error(e)
            } finally {
                finally()
            }
        }
    }

    protected fun launch(block: suspend () -> Unit): Job = launch(block, { handleException(it) })

    protected open fun onError(e:Exception){
        if (e is NullPointerException){
            loadStatusLiveData.value = LoadStatus.NULL
        }else{
            loadStatusLiveData.value = LoadStatus.FAIL
        }
    }

    /**
     * 通过协程处理请求业务
     */
    protected fun <T> async(block: suspend () -> T): Deferred<T> {
        return viewModelScope.async {
            block()
        }
    }

    protected fun getAPIException(e: HttpException): APIException? {
        // Returns null when there is no response or error body; a body that is not valid
        // APIException JSON is toasted raw and also yields null.
        return e.response()?.errorBody()?.string()?.let { errorString ->
            try {
                Gson().fromJson(errorString, APIException::class.java)
            } catch (e: Throwable) {
                SmartToast.error(errorString)
                null
            }
        }
    }

    /**
     * 自定义各种异常原因进行提示
     */
    open fun handleException(e: Exception) {
        when (e) {
            is APIException -> handleAPIException(e)
            is HttpException -> {
                handleHttpException(e)
            }
            is UnknownHostException -> SmartToast.error(R.string.request_network)
            is SocketTimeoutException -> SmartToast.error(R.string.request_timeout)
            is TimeoutException -> SmartToast.error(R.string.request_timeout)
            is JsonParseException -> SmartToast.error(R.string.request_illegal)
            is JsonIOException -> SmartToast.error(R.string.request_illegal)
            is ConnectException -> SmartToast.error(R.string.request_connect_fail)
            else -> {
                // 协程被取消时只记录日志，不提示用户
                if (e.message.toString().contains("Job was cancelled") || "Job was cancelled" == e.message.toString()) {
                    // Cancellation is recognised only by message text; such errors are logged
                    // under the view model's class name and never toasted.
                    Timber.tag("TAG_Exception").e("${javaClass.simpleName} - ${e.message}")
                } else {
                    SmartToast.error("unknown exception: ${e.message}")
                }
            }
        }
    }

    private fun handleHttpException(e: HttpException) {
        val exception = getAPIException(e)
        if (exception == null) {
            SmartToast.error("${e.code()} - ${e.message()}")
        } else {
            handleAPIException(exception)
        }
    }

    protected fun handleAPIException(e: APIException) {
        // Branches are tried in order: errorCode 9150 shows nothing, 500 goes to
        // handle500Exception, and an unlisted code such as 404 is logged and then toasted.
        when (e.errorCode) {
            201108786 -> {
                SmartToast.error(e.errorMsg)
            }
            in 9100..9200 -> {
                // doNothing
            }
            500 -> {
                handle500Exception(e.errorMsg)
            }
            // 通知退出应用
            401, 2034 -> {
                // Posts true to the exit_app bus key; no toast is shown for 401 or 2034.
                LiveEventBus.get<Any>("exit_app").post(true)
            }
            else -> {
                Timber.tag("TAG_HTTP_API_ERROR").e("${e.errorCode} ${e.errorMsg}")
                SmartToast.error(e.errorMsg)
            }
        }
    }

    private fun handle500Exception(errorMsg: String?) {
        // A null or blank message, such as "  ", falls back to the generic server-error string.
        if (errorMsg == null || errorMsg.isBlank()) {
            SmartToast.error(R.string.request_server)
        } else {
            SmartToast.error(errorMsg)
        }
    }
}
