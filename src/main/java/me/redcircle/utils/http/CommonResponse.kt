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

     fun isSuccess() =
        if (status) {
            status
        } else throw APIException(errorCode, errorMsg)
}
