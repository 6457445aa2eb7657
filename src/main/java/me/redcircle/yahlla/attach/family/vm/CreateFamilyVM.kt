/*
 * Handles creating and editing a family. createFamily uploads the chosen image to the avatar
 * directory, then passes the returned object key as the avatar to create or updateFamilyInfo. Both
 * send avatar, name and notice as JSON through FamilyAPIService inside launch and report on
 * mCreateResultLive. getFamilyInfo and getPrice fill mInfoLive and mPrizeLive.
 */
package me.redcircle.yahlla.attach.family.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.entity.LoadStatus
import me.redcircle.utils.enum_.UploadDirectory
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.yahlla.attach.family.FamilyAPIService
import java.io.File

/**
 * 创建、修改家族
 */
class CreateFamilyVM : BaseViewModel() {
    private val apiService: FamilyAPIService by lazy {
        HttpManager.get()
            .create(FamilyAPIService::class.java)
    }

    /**
     * Outcome for observers: the new family id from create, 0 from an update, and -1 from the
     * second block given to launch.
     */
    val mCreateResultLive = MutableLiveData<Long>()
    val mInfoLive = MutableLiveData<FamilyInfo>()
    val mPrizeLive = MutableLiveData<HashMap<String, Int>>()

    /**
     * 带头像上传才会调用create
     */
    fun createFamily(
            filePath: String,
            familyName: String,
            familyNotice: String,
            isCreate: Boolean = true
    ) {
        // LOADING is posted before either branch; in this method only the upload failure sets
        // FAIL.
        loadStatusLiveData.postValue(LoadStatus.LOADING)
        // A blank path skips the upload and always goes to updateFamilyInfo with the blank value
        // as the avatar, whatever isCreate is.
        if (filePath.isBlank()) {
            updateFamilyInfo(filePath, familyName, familyNotice)
            return
        }
        val listener = object : AliyunOssService.PutObjectListener {
            // key is the uploaded object's key and becomes familyAvatar in the request.
            override fun onSuccess(key: String) {
                if (isCreate) {
                    create(key, familyName, familyNotice)
                } else {
                    updateFamilyInfo(key, familyName, familyNotice)
                }
            }

            override fun onFailure(msg: String) {
                loadStatusLiveData.postValue(LoadStatus.FAIL)
            }

        }
        //默认上传到头像目录
        OSSFileUploadManager.uploadObject.asyncPutObject(
                File(filePath), UploadDirectory.AVATAR.path, listener
        )
    }

    fun create(
            familyAvatar: String,
            familyName: String,
            familyNotice: String
    ) = launch({
        // Each argument is a "name:value" string handed to HttpUtils.paramToJson.
        val json = HttpUtils.paramToJson(
                "familyAvatar:$familyAvatar",
                "familyName:$familyName",
                "familyNotice:$familyNotice"
        )
        val family = apiService.createFamily(json).apiData
        // The id returned by the API is converted with toLong before posting.
        mCreateResultLive.postValue(family.toLong())
    }, {
        mCreateResultLive.postValue(-1)
    })

    fun updateFamilyInfo(
            familyAvatar: String,
            familyName: String,
            familyNotice: String
    ) = launch({
        val json = HttpUtils.paramToJson(
                "familyAvatar:$familyAvatar",
                "familyName:$familyName",
                "familyNotice:$familyNotice"
        )
        // The response value is read but not used; 0 is posted after the call returns.
        apiService.updateFamily(json).apiData
        mCreateResultLive.postValue(0)
    }, {
        mCreateResultLive.postValue(-1)
    })

    fun getFamilyInfo(familyId: Long) = launch({
        val info = apiService.getFamilyInfo(familyId).apiData
        mInfoLive.postValue(info)
    })

    fun getPrice() = launch({
        val request = apiService.getCreateFamilyPrice()
        val apiData = request.apiData
        mPrizeLive.postValue(apiData)
    })
}
