package me.redcircle.yahlla.app.utils.trtc

import android.util.Base64

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The TRTC login signature of a user, computed on the device (the room SDK's demo helper does the same).
 * The SDK's secret key is not in the app: the signature is a plain HMAC-SHA256 of the user id keyed with
 * [SECRETKEY], the app's own id, so each user gets a stable signature of their own.
 */
object GenerateUserSig {
    /** The room SDK's app id, as MainActivity logs in with it. */
    private const val SDKAPPID = 0

    private const val SECRETKEY = "com.calverex.yahlla"

    fun genUserSig(userId: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRETKEY.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val digest = mac.doFinal("$SDKAPPID:$userId".toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
