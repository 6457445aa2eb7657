package com.calverex.common.ext

import com.google.gson.Gson

/** This object as JSON. */
fun Any?.toJson(): String = Gson().toJson(this)

/** [any] as JSON. */
@JvmName("toJsonOf")
fun toJson(any: Any?): String = any.toJson()

/** This value, or [default] when it is null. */
fun <T> T?.orDefault(default: T): T = this ?: default
