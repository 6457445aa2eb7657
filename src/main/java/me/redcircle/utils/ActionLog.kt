/*
 * Keeps one shared logger instance and, when setupLogFile is given a directory, creates a text
 * file there whose name starts with the default time zone's short name in brackets, followed by
 * the current date and time.
 */
package me.redcircle.utils

import android.app.Application
import java.io.File
import java.util.Date
import java.util.TimeZone
import okio.BufferedSink

class ActionLog private constructor() {
    companion object {
        /**
         * The synchronized lazy delegate builds the instance on first access from any thread, and
         * every later caller gets that same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActionLog()
        }
    }

    /**
     * This is lateinit, so reading it before setupLogFile has run throws.
     */
    private lateinit var mLogFile: File
    private var mBufferSink: BufferedSink? = null

    fun init(application: Application) {
    }

    fun setupLogFile(parentFile: File) {
        // %tF gives year-month-day and %tT gives hour:minute:second. The two Date() calls are
        // separate, so they can differ if a second boundary passes between them.
        val logFileName = String.format("(%s)%tF - %tT.txt", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT), Date(), Date())
        mLogFile = File(parentFile, logFileName)
        if (!mLogFile.exists()) {
            mLogFile.createNewFile()
        }
    }

    fun appendLog(log: String) {
    }

    private fun getNowTime() : String {
        return String.format("%tT", Date())
    }

    private fun getNowDate(): String {
        return String.format("%tF", Date())
    }

}
