package com.calverex.common.utils

/**
 * Unchecked error holding a numeric code; errorMsg is not passed up, so message stays null.
 */
class APIException(val errorCode: Int, val errorMsg: String = "") : RuntimeException()
