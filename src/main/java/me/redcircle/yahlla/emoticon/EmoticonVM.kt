/*
 * Keeps a shared emoticon cache filled from the server and handles buying an emoticon. Both
 * methods run as coroutine jobs and share the MainConst.ListCache flag: getAllEmo refetches only
 * while emoticonListRefresh is set, and buyEmoticon sets it so the next getAllEmo call fetches
 * again.
 */
package me.redcircle.yahlla.emoticon

import androidx.lifecycle.MutableLiveData
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.EmoticonEntity
import com.calverex.common.ext.addParameter
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.repository.APIService
import kotlin.math.roundToInt

class EmoticonVM : BaseViewModel() {
    private val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }
    val emoticonLive = MutableLiveData<List<EmoticonEntity>>()

    fun getAllEmo(): Job = launch {
        if (MainConst.ListCache.emoticonListRefresh) {
            // Clearing first makes the fetched data replace the old list rather than add to it.
            MainConst.ListCache.mEmoticonList.clear()
            val data = apiService.getAllEmoticon().getAPIData()
            MainConst.ListCache.mEmoticonList.addAll(data)
            // An empty result keeps the cache marked for refresh
            MainConst.ListCache.emoticonListRefresh = data.isEmpty()
        }
        emoticonLive.postValue(listOf())
    }

    fun buyEmoticon(emoticonId: String): Job = launch {
        withContext(Dispatchers.IO) {
            val jsonObject = JsonObject().addParameter("id", emoticonId)
            // The server returns a number that is rounded before it is saved as the user's candy,
            // so 12.5 is stored as "13".
            val candy = apiService.buyEmoticon(jsonObject).getAPIData()
            InfoUtils.setUserCandy(candy.roundToInt().toString())
            MainConst.ListCache.emoticonListRefresh = true
            // Listeners receive the bought id; these steps run on the IO dispatcher, and only the
            // toast below switches to Main.
            LiveEventBus.get<Any>("event_buy_emoticon_success").post(emoticonId)
        }
        withContext(Dispatchers.Main) {
            SmartToast.success(R.string.successful_purchase)
        }
    }
}
