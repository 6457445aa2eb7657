/*
 * Builds a device identifier by joining, with "|", whichever of IMEI, Android ID, hardware serial
 * and a Build-derived UUID are not blank. It then hashes the joined string with SHA-1 and returns
 * the digest as uppercase hex. Each source getter catches any Throwable and returns an empty
 * string, so a missing permission or platform restriction drops that source instead of failing.
 * Because the joined text feeds the hash, the result only stays stable while the same sources stay
 * readable in the same order.
 */
package me.redcircle.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import okhttp3.internal.and

object DeviceIdUtil {

    /**
     * 获取设备序列号
     */
    private val serial: String
        get() {
            // Build.getSerial only exists from API 26. Older devices, and any thrown exception
            // such as a permission denial, give "".
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Build.getSerial()
                } else {
                    ""
                }
            } catch (e: Throwable) {
                ""
            }
        }

    /**
     * 获取IMEI
     */
    @get:SuppressLint("MissingPermission")
    private val iMEI: String
        get() {
            return try {
                // This needs UtilsInstance.initApplication to have run first. Otherwise the
                // lateinit app throws, and the catch turns that into "".
                val systemService = UtilsInstance.get().app.getSystemService(Context.TELEPHONY_SERVICE)
                (systemService as TelephonyManager).deviceId
            } catch (e: Throwable) {
                ""
            }
        }

    /**
     * 获取设备的androidID
     *
     * @return String
     */
    private val androidID: String
        get() {
            return try {
                // This reads through the same UtilsInstance application context, so the same
                // ordering rule and fallback to "" apply.
                Settings.Secure.getString(UtilsInstance.get().app.contentResolver,
                        Settings.Secure.ANDROID_ID)
            } catch (e: Throwable) {
                ""
            }
        }


    /**
     * 获取设备UUID
     */
    private val deviceUUID: String
        get() {
            val retVal = "0127"
            val devIDShort = retVal +
                    Build.ID +
                    Build.DEVICE +
                    Build.BOARD +
                    Build.BRAND +
                    Build.HARDWARE +
                    Build.PRODUCT +
                    Build.MODEL +
                    Build.SERIAL
            // The high 64 bits come from the Int hash of the joined Build fields, and the low 64
            // from the hash of Build.SERIAL. Each Int is sign-extended to Long. The text with
            // dashes removed is always 32 hex digits.
            return UUID(devIDShort.hashCode().toLong(), (Build.SERIAL ?: 0).hashCode().toLong()).toString()
                    .replace("-", "")
        }


    private fun getHashByString(content: String): ByteArray {
        return try {
            // A SHA-1 digest is 20 bytes. If the algorithm is unavailable, the empty array makes
            // bytesToHex return "".
            val digest = MessageDigest.getInstance("SHA1")
            digest.reset()
            digest.update(content.toByteArray())
            digest.digest()
        } catch (e: Throwable) {
            ByteArray(0)
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        var hexStr: String
        for (b in bytes) {
            // The mask turns a signed byte into 0..255 so negative values do not print as
            // ffffffxx. For example, byte -1 becomes "ff" and 0x0A becomes "a", which is then
            // padded to "0a".
            hexStr = Integer.toHexString(b and 0xFF)
            if (hexStr.length == 1) {
                sb.append("0")
            }
            sb.append(hexStr)
        }
        // Each byte yields exactly two characters, so a 20-byte digest gives 40 uppercase hex
        // characters.
        return sb.toString().toUpperCase(Locale.getDefault())
    }

    /**
     * 获取设备ID
     *
     * @return String
     */
    fun getDeviceId(): String {
        val sb = StringBuilder()
        val imei = iMEI//获取IMEI
        val androidId = androidID//获取AndroidId
        val serial = serial//获取硬件序列号
        val devUUID = deviceUUID

        // The append order imei, androidId, serial, UUID is part of the hashed input. Reordering
        // or adding a source changes every device's ID.
        if (imei.isNotBlank()) {
            sb.append(imei).append("|")
        }

        if (androidId.isNotBlank()) {
            sb.append(androidId).append("|")
        }

        if (serial.isNotBlank()) {
            sb.append(serial).append("|")
        }

        // The UUID string is never blank, so it is always appended last with no trailing
        // separator. With only an Android ID "abc" present, the input is "abc|" followed by the 32
        // UUID digits.
        if (devUUID.isNotBlank()) {
            sb.append(devUUID)
        }

        return if (sb.isBlank()) {
            ""
        } else {
            try {
                val str = sb.toString()
                val byteArray = getHashByString(str)
                val hexString = bytesToHex(byteArray)
                hexString.ifBlank {
                    ""
                }
            } catch (e: Throwable) {
                ""
            }
        }
    }

}
