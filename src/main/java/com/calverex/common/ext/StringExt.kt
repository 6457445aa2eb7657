package com.calverex.common.ext

import android.webkit.URLUtil

import java.util.Locale

import me.redcircle.yahlla.app.utils.EmojiUtil

/** The flag emoji of this ISO 3166-1 alpha-2 country code ("SA" -> 🇸🇦); "" when there is no code. */
fun String?.toEmojiFlag(): String = if (this.isNullOrBlank()) "" else EmojiUtil.toFlagEmoji(this.trim())

/** True when this is a web or file URL the app can load. */
fun String?.isUrl(): Boolean =
    !this.isNullOrBlank() && (URLUtil.isNetworkUrl(this) || URLUtil.isFileUrl(this))

/** True when [url] is a web or file URL the app can load. */
@JvmName("isUrlOf")
fun isUrl(url: String?): Boolean = url.isUrl()

/** The country's name for this ISO country code, in the current language; "" when there is no code. */
fun String?.toCountryName(): String =
    if (this.isNullOrBlank()) "" else Locale("", this.trim()).getDisplayCountry(Locale.getDefault())

/** This number, or [default] when it is no whole number. */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default
