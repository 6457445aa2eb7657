/*
 * A string property delegate that stores its value under its key in the MMKV instance with id
 * "pref". A missing value reads as the delegate's default.
 */
package me.redcircle.yahlla.app.utils

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 保存在本地的字符串属性：var x by PrefUtils("key", "默认值")
 */
class PrefUtils(private val key: String, private val default: String) : ReadWriteProperty<Any?, String> {

    /**
     * Opened lazily on first read or write, so MMKV must be initialised by then.
     */
    private val mClient by lazy { MMKV.mmkvWithID("pref") }

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        mClient.decodeString(key, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        mClient.encode(key, value)
    }
}
