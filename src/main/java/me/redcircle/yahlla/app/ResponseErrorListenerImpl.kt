/*
 * Handles errors from RxErrorHandler requests: logs the throwable, then shows HttpUtils' text for
 * it as a toast.
 */
package me.redcircle.yahlla.app

import android.content.Context

import com.coder.zzq.smartshow.toast.SmartToast

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener
import me.redcircle.yahlla.app.utils.HttpUtils

import timber.log.Timber

/**
 * MVP 请求（RxErrorHandler）出错时的统一提示
 */
class ResponseErrorListenerImpl : ResponseErrorListener {

    override fun handleResponseError(context: Context, t: Throwable) {
        Timber.tag("Catch-Error").w(t)
        // Every error reaches the user as a toast.
        SmartToast.show(HttpUtils.getErrorText(t))
    }
}
