package me.redcircle.utils.ext

import android.app.Activity

import com.calverex.common.utils.APIException

import retrofit2.HttpException

// In a file of their own: the getters have the JVM names of ExceptionExt.kt's getApiException() and
// ViewExt.kt's getStatusBarHeight().

/** The backend's error answer carried by this HTTP error, if it carries one. */
val HttpException.apiException: APIException?
    get() = getApiException()

/** Height of the status bar. */
val Activity.statusBarHeight: Int
    get() = getStatusBarHeight()
