/*
 * A started Android service that downloads a patch APK and saves it as patch.apk in the app's
 * external downloads folder. onStartCommand calls downloadPatch only while isDownload is false.
 * downloadPatch enqueues the streaming patch request and, in the callback, copies the response
 * body into the file on the IO dispatcher. When the copy finishes, it sets the shared progress to
 * 100, clears the flag and posts an InstallAPPEvent with the file path.
 */
package me.redcircle.utils.update

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.utils.InfoUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.redcircle.utils.ProgressResponseBody
import me.redcircle.utils.repository.APIService
import me.redcircle.utils.repository.InstallAPPEvent

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.BufferedSink
import okio.buffer
import okio.sink

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit

class UpdateService : Service() {

    /**
     * True while a patch download is queued or being written, so repeated start commands do not
     * launch another; cleared when the request fails or after the file is saved.
     */
    private var isDownload = false

    private var mProgress :Long = 0

    /**
     * Returning null means clients cannot bind, so the service runs only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    private fun getOkHttpClick(): OkHttpClient.Builder {
        return OkHttpClient.Builder().addNetworkInterceptor(object: Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain.request()
                val response = chain.proceed(request)

                return response.newBuilder()
                    .body(
                        response.body?.let {
                            ProgressResponseBody(
                                it
                            ){ bytesRead: Long, contentLength: Long, done: Boolean ->
                                isDownload = done
                                val progress: Long = 100 * bytesRead / contentLength
                                if (progress != mProgress) {
                                    mProgress = progress
                                    InfoUtils.downloadPatchProgress = mProgress
                                }
                            }
                        }
                    )
                    .build()
            }
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        println("=================onStartCommand=====${isDownload}========${InfoUtils.downloadPatchProgress}")
        // The flag is set right after downloadPatch, because that call only enqueues the request
        // and returns at once.
        if(!isDownload){
            downloadPatch()
            isDownload = true
        }
        return super.onStartCommand(intent, flags, startId)
    }


    private fun downloadPatch(){
        // The builder requires a base URL, but the @Url default in APIService supplies a full
        // address that replaces it.
        var retrofit = Retrofit.Builder()
            .baseUrl("https://files.example")
            .build()

        var api = retrofit.create(APIService::class.java)
        api.downLoadPatchApp2().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>){
                // Retrofit gives a null body for unsuccessful responses, so nothing is written
                // then.
                response.body()?.let { body->
                    var sink : BufferedSink? = null
                    try {
                        val storageDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        val fileName = "patch.apk"
                        val file = File(storageDir, fileName)
                        // Deleting an earlier patch.apk means each download starts from a fresh
                        // empty file.
                        if (file.exists()) { file.delete() }
                        println("======================${file.path}")
                        file.createNewFile()
                        // The copy runs on the IO dispatcher because Retrofit delivers onResponse
                        // on the Android main thread, where a long file write would block the UI.
                        MainScope().launch(Dispatchers.IO){
                            println("======================写入中")
                            sink = file.sink().buffer()
                            // writeAll drains the whole streamed body into the file, since
                            // @Streaming leaves the response unbuffered.
                            sink?.writeAll(body.source())
                            sink?.close()
                            println("======================写入完成")
                            InfoUtils.downloadPatchProgress = 100
                            isDownload = false
                            InstallAPPEvent(file.path).post()
                        }
                    }catch (error : Throwable){
                        println("======================写入异常 ${error.message}")
                        SmartToast.showInCenter("write file fail!!!")
                    }finally {
                        sink?.close()
                    }
                }
            }

            // Clearing the flag lets the next start command retry the download.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                isDownload = false
            }
        })
    }

    companion object{
        const val SOURCE_URL = "link"
        /**
         * Equals the final percentage written to the shared download progress.
         */
        const val DOWNLOAD_OK = 100
    }
}
