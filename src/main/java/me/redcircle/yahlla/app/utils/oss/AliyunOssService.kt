/*
 * Puts a local file into one bucket through the given OSSClient and reports the result to a
 * PutObjectListener. Each upload gets a random object key inside the requested folder. On success
 * the listener receives a URL built from the bucket and that key, and on failure it receives a
 * message.
 */
package me.redcircle.yahlla.app.utils.oss

import android.content.Context

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import java.io.File
import java.util.UUID

/** Uploads the app's files (avatars, covers, themes, feedback pictures) to the OSS bucket. */
class AliyunOssService(
    private val oss: OSSClient,
    private val bucketName: String,
    context: Context
) {
    /**
     * Only the application context is kept, so pending uploads do not hold on to an Activity.
     */
    private val appContext: Context = context.applicationContext

    interface PutObjectListener {
        /** [key]: the public URL of the uploaded object. */
        fun onSuccess(key: String)

        fun onFailure(msg: String)
    }

    /** Uploads [file] under the folder [dir] with a new unique name and tells [listener] its URL. */
    fun asyncPutObject(file: File, dir: String, listener: PutObjectListener) {
        // A missing path or a directory fails at once, before any request is made.
        if (!file.isFile) {
            listener.onFailure("No such file: ${file.path}")
            return
        }
        // A file without an extension gets no trailing dot.
        val extension = file.extension.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
        // Example: dir "avatar" and "me.jpg" give "avatar/" followed by 32 hex digits, then
        // ".jpg". Removing the dashes leaves the key free of "-".
        val objectKey = "$dir/${UUID.randomUUID().toString().replace("-", "")}$extension"
        val request = PutObjectRequest(bucketName, objectKey, file.absolutePath)
        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                listener.onSuccess(oss.presignPublicObjectURL(bucketName, request.objectKey))
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // A client error's message comes before a service error's. If neither has one, the
                // listener gets a generic text naming the package and the bucket.
                listener.onFailure(
                    clientException?.message ?: serviceException?.message
                    ?: "Upload to ${appContext.packageName}/$bucketName failed"
                )
            }
        })
    }
}
