/*
 * Signs request bodies for subclasses. paramToJsonMD5 wraps a body string in a JSON object with
 * "body" and "sing" fields. The "sing" value is the uppercase MD5 hex of the body joined with a
 * platform tag and the current InfoUtils token.
 */
package com.calverex.common.base

import com.google.gson.JsonObject
import com.calverex.common.utils.InfoUtils
import java.security.MessageDigest
import java.util.Locale

abstract class BaseModel {
    /**
     * 加签
     */
    protected fun sing(body: String): String {
        // The signed text is "platform=Android&body=<body>&key=<token>", so the same body signs
        // differently whenever the token changes.
        var str = "platform=Android"
        str += "&body=$body"
        str += "&key=${InfoUtils.token}"
        val stringMD = md5(str)
        return stringMD.uppercase(Locale.getDefault());
    }

    protected fun paramToJsonMD5(body: String) : JsonObject{
        val data = JsonObject()
        data.addProperty("body",body)
        data.addProperty("sing",sing(body))
        return data
    }

    @JvmName("paramToJsonMD5Of")
    protected fun String.paramToJsonMD5(): JsonObject = paramToJsonMD5(this)

    /*
    * MD5
    * */
    private fun md5(string: String): String {
        // runCatching turns any failure inside the digest into an empty result string instead of
        // throwing.
        return runCatching {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = instance.digest(string.toByteArray())
            val sb = StringBuilder()
            for (b in digest) {
                // Each byte is masked to 0..255 and written as two hex digits, padding 0x0a from
                // "a" to "0a", so a 16-byte digest always becomes 32 characters.
                val i: Int = b.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                if (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            sb.toString()
        }.getOrDefault("")
    }
}
