/*
 * Submits user reports to the backend and uploads evidence files to object storage. report turns
 * its arguments into a JSON body and posts it inside the view model's launch block. uploadFile
 * wraps the callback-based storage upload in a Flowable so callers can chain on the returned key.
 * The two methods share no state.
 */
package me.redcircle.yahlla.attach.me.vm

import android.util.Log

import com.calverex.common.base.BaseViewModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers

import java.io.File

import me.redcircle.utils.enum_.UploadDirectory
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class ReportVM : BaseViewModel() {
    /**
     * The apiData read at the end is neither returned nor posted, so callers get nothing back from
     * this method except what launch itself returns.
     */
    fun report(
        reason: String,
        imageUrls: String,
        reportedUserId: String,
        reportType: Int,
        relatedId: String
    ) = launch {
        // paramToJson takes "key:value" pairs
        val jsonObject =
            HttpUtils.paramToJson(
                "reportedUserId:$reportedUserId",
                "reportType:$reportType",
                "reportedContent:$reason",
                "relatedId:$relatedId",
                "imageUrls:$imageUrls"
            )
        HttpManager.get().create(APIService::class.java).report(jsonObject).apiData
    }

    fun uploadFile(file: File): Flowable<String> {

        // Each subscription starts one upload on the io scheduler. The emitter gets exactly one
        // terminal path: the uploaded object's key followed by completion, or an error carrying
        // the listener's message.
        return Flowable.just(file).flatMap { f ->
            Flowable.create({ emitter: FlowableEmitter<String> ->
                OSSFileUploadManager.uploadObject.asyncPutObject(
                    f,
                    UploadDirectory.FEEDBACK.path,
                    object :
                        AliyunOssService.PutObjectListener {
                        override fun onSuccess(key: String) {

                            emitter.onNext(key)
                            emitter.onComplete()
                        }

                        override fun onFailure(msg: String) {
                            Log.d("error", "error")
                            emitter.onError(Throwable(msg))
                        }
                    })
            }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
        }

    }
}
