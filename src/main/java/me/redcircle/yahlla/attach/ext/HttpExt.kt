/*
 * Gives API response streams shared threading and one retry through a single extension call.
 */
package me.redcircle.yahlla.attach.ext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import me.redcircle.yahlla.mvp.model.entity.ApiResponse

/**
 * Upstream work runs on an io thread, a failed stream is resubscribed once with no delay, and
 * items arrive on the Android main thread.
 */
fun <T> Observable<ApiResponse<T>>.default(): Observable<ApiResponse<T>> {
    return this
            .subscribeOn(Schedulers.io())
            .retryWhen(
                    RetryWithDelay(1, 0)
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

}
