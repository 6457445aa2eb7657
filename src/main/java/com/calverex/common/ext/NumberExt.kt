/*
 * Converts numbers between units: dp and sp values to device pixels through the system display
 * metrics, counts of seconds, minutes, hours and days to milliseconds and back through TimeUnit,
 * and millisecond values to time or date strings. The Float? properties return 0 for null instead
 * of throwing.
 */
package com.calverex.common.ext

import android.content.res.Resources
import android.text.format.DateFormat
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

inline fun Int.dp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
inline fun Int.sp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics)
inline fun Float.dp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
/**
 * JvmName is needed because this function and Int.dp() would both compile to a static dp(int)
 * method and clash on the JVM.
 */
@JvmName("dpOf") inline fun dp(value: Int): Float = value.dp()
inline fun Float.sp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

inline val Int.dp: Float get() = dp()
/**
 * Unlike Int.dp, this rounds to a whole pixel, so 1.5f at density 2.0 gives 3.
 */
inline val Float?.dp: Int get() = if (this == null) 0 else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).roundToInt()
inline val Float?.sp: Int
    get() = if (this == null) 0 else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
        .roundToInt()
/**
 * Scales by 1024 per step, so 2f.MB is 2097152f.
 */
inline val Float?.KB: Float get() = if (this == null) 0f else this * 1024
inline val Float?.MB: Float get() = if (this == null) 0f else this * 1024 * 1024

/**
 * DateFormat uses the device's default time zone, so this reads as a wall-clock time.
 */
inline fun Long.toNow(): CharSequence = DateFormat.format("HH:mm:ss", this)
inline fun Long.second() = TimeUnit.SECONDS.toMillis(this)
@JvmName("secondOf") inline fun second(value: Long) = value.second()
inline val Long.Second get() = second()
inline fun Long.minute() = TimeUnit.MINUTES.toMillis(this)
@JvmName("minuteOf") inline fun minute(value: Long) = value.minute()
inline val Long.Minute get() = minute()
inline fun Long.hour() = TimeUnit.HOURS.toMillis(this)
inline val Long.Hour get() = hour()
inline val Long.Day get() = TimeUnit.DAYS.toMillis(this)


/**
 * Truncates, so 1999 ms gives 1.
 */
inline fun Long.toSeconds() = TimeUnit.MILLISECONDS.toSeconds(this)
inline fun Long.asMinutes() = TimeUnit.MILLISECONDS.toMinutes(this)
inline fun Long.asHours() = TimeUnit.MILLISECONDS.toHours(this)
inline fun Long.asDays() = TimeUnit.MILLISECONDS.toDays(this)

/**
 * GMT keeps any zone offset out, so a duration prints as elapsed time: 3725000 gives 01:02:05, and
 * past 24 hours the hour wraps.
 */
fun Long.formatTiming(): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT+00:00") }.format(this)

/**
 * 将时间类格式化成统一格式String
 */
fun Long.format(format: String = "yyyyMMdd", local: Locale = Locale.getDefault()): String = SimpleDateFormat(format, local).format(this)
