/*
 * Loads the latest theme and uploads a custom theme URL, reporting each result to observers
 * through LiveData.
 */
package me.redcircle.yahlla.attach.room

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Theme

class ThemeVM : BaseViewModel() {

    private val apiService: APIService by lazy { HttpManager.get().create(APIService::class.java) }

    val lastThemeLive = MutableLiveData<Theme>()

    val uploadLive = MutableLiveData<Boolean>()

    fun getLastTheme() = launch {
        // A null result leaves lastThemeLive unchanged, so observers see only themes that loaded.
        apiService.getLastTheme().apiDataOrNull?.let {
            lastThemeLive.postValue(it)
        }
    }

    fun uploadCustomize(path: String) = launch {
        val candy = apiService.uploadCustomize(
            HttpUtils.paramToJson(
                "themeUrl:$path"
            )
        ).apiData
        // The value returned by the upload is stored as the user's candy count before uploadLive
        // reports success.
        InfoUtils.setUserCandy(candy.toInt().toString())
        uploadLive.postValue(true)
    }

}
