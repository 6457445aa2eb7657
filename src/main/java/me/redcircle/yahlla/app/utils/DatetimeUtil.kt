package me.redcircle.yahlla.app.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DatetimeUtil {

    /** [time] (milliseconds) in the given pattern. */
    fun formatDate(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** The date of [time] (milliseconds), year-month-day. */
    fun getYYMMDD(time: Long): String = formatDate(time, "yyyy-MM-dd")

    /** The time of day of [time] (milliseconds). */
    fun getMMSS(time: Long): String = formatDate(time, "HH:mm:ss")

    /** A picked birthday as "yyyy/MM/dd", the form the profile edit splits into year, month and day. */
    fun getTime(date: Date): String = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date)

    /** Full years from [birthday] to today. */
    fun getAge(birthday: Date): Int {
        val now = Calendar.getInstance()
        val born = Calendar.getInstance().apply { time = birthday }
        if (born.after(now)) return 0
        var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--
        }
        return age
    }

    /** A song's length (milliseconds) as minutes:seconds. */
    fun timeParse(duration: Long): String {
        val totalSeconds = duration / 1000
        return String.format(Locale.ENGLISH, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
