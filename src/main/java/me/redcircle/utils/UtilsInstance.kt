/*
 * Holds the shared Application and a device token for the utilities. initApplication must run
 * before anything reads app.
 */
package me.redcircle.utils

import android.app.Application

class UtilsInstance private constructor() {

    companion object {
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UtilsInstance()
        }

        fun get() = INSTANCE
    }

    /**
     * Reading app before initApplication throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application
        private set

    fun initApplication(app: Application) {
        this.app = app
    }

    /**
     * This stays an empty string until some caller assigns it.
     */
    var deviceToken: String = ""
}
