/*
 * Bridges the OSS upload callback to a suspended coroutine. Success resumes it with the uploaded
 * object key, and failure resumes it with an APIException carrying code -1 and the message. Both
 * outcomes are logged under TAG.HTTP.
 */
package me.redcircle.yahlla.room.repository

import com.calverex.common.utils.APIException
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RoomSettingModelUploadFileClosure2x1 internal constructor(private val continuation: Continuation<String>) : AliyunOssService.PutObjectListener {
     override fun onSuccess(key: String) {
          // A continuation may be resumed only once, so the listener must fire exactly one of
          // these callbacks a single time.
          continuation.resume(key)
          Timber.tag("TAG.HTTP").d("upload file - $key")
     }

     override fun onFailure(msg: String) {
          Timber.tag("TAG.HTTP").e("upload file - $msg")
          continuation.resumeWithException(APIException(-1, msg))
     }
}
