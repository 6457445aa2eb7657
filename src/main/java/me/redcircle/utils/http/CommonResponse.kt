/*
 * Wraps a server reply in which an errorCode of zero means success. APIData and APIDataOrNull both
 * throw APIException with errorCode and errorMsg for any non-zero code and otherwise return body.
 * The aliases below only forward to those two under other Kotlin and JVM names. isSuccess checks
 * status instead of errorCode.
 */
package me.redcircle.utils.http

import com.calverex.common.utils.APIException

data class CommonResponse<T>(
    val errorCode: Int,
    val status: Boolean = false,
    val body: T,
    val errorMsg: String = ""
) {
    var sing: String? = null
     val APIData: T
         get() {
             if (errorCode != 0) throw APIException(errorCode, errorMsg)
             return body
         }

     val APIDataOrNull: T
         get() {
             if (errorCode != 0) {
                 throw APIException(errorCode, errorMsg)
             }
             return body
         }

     // the callers' spellings of APIData / APIDataOrNull
     @get:JvmName("aPIData") val aPIData: T get() = APIData
     val apiData: T get() = APIData
     val apiDataOrNull: T get() = APIDataOrNull
     @JvmName("apiData") fun getAPIData(): T = APIData
     /**
      * The cast to R is unchecked, so a mismatched R only fails where the caller uses the value.
      */
     @Suppress("UNCHECKED_CAST") @JvmName("apiDataAs") fun <R> getAPIData(): R = APIData as R
     @JvmName("apiDataOrNull") fun getAPIDataOrNull(): T = APIDataOrNull
     @Suppress("UNCHECKED_CAST") @JvmName("apiDataOrNullAs") fun <R> getAPIDataOrNull(): R = APIDataOrNull as R
     @get:JvmName("isSuccessValue") val isSuccess: Boolean get() = isSuccess()

     /**
      * Returns true or throws, never false: with status false and errorCode 0 it still throws
      * APIException(0, errorMsg).
      */
     fun isSuccess() =
        if (status) {
            status
        } else throw APIException(errorCode, errorMsg)
}
