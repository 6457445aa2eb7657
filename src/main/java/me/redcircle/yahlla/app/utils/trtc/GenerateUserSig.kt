package me.redcircle.yahlla.app.utils.trtc

import com.calverex.common.utils.InfoUtils

/**
 * The TRTC login signature of a user: the one the server issued at login (InfoUtils.userSig). The app holds no
 * signing key, so it can make no signature of its own for any user id.
 */
object GenerateUserSig {
    fun genUserSig(userId: String): String = InfoUtils.getUserSig()
}
