/*
 * Sends feedback text with an image URL string to the server, and wraps the callback-based OSS
 * upload in a Flowable. uploadFile turns a file into a stream that emits the stored object key
 * once and then completes, or fails with the upload's error message. The upload starts only when a
 * caller subscribes, and it is registered on the io scheduler.
 */
package me.redcircle.yahlla.attach.me.vm

import android.util.Log
import com.calverex.common.base.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.schedulers.Schedulers
import me.redcircle.utils.enum_.UploadDirectory
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.yahlla.attach.repository.APIService
import java.io.File

class FeedbackVM: BaseViewModel() {


    fun feedBack(reason: String,imageUrls : String) = launch {
        // A new service instance is created on each call instead of being cached in a field.
        val apiService = HttpManager.get().create(APIService::class.java)
        apiService.feedBack(HttpUtils.paramToJson("content:" + reason,"imageUrls:"+imageUrls)).aPIData

    }

    fun uploadFile(file: File) : Flowable<String>{
        // flatMap over the one-element stream defers the upload until subscription, so nothing
        // runs while the Flowable is only built.
        return Flowable.just(file).flatMap {
            // With DROP, the key is lost if downstream has not requested an item when onSuccess
            // fires.
            Flowable.create(FlowableOnSubscribe<String> { emitter ->
                OSSFileUploadManager.getUploadObject().asyncPutObject(
                    it,
                    UploadDirectory.FEEDBACK.path,
                    object : AliyunOssService.PutObjectListener{
                        override fun onSuccess(key: String) {
                            // The success path emits the key and then completes, so subscribers
                            // see exactly one value.
                            emitter.onNext(key)
                            emitter.onComplete()
                        }

                        override fun onFailure(msg: String) {
                            Log.d("error","error")
                            // The OSS failure message is wrapped in a Throwable, so it reaches the
                            // subscriber's error handler.
                            emitter.onError(Throwable(msg))

                        }

                    }
                )
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
        }
    }
}
