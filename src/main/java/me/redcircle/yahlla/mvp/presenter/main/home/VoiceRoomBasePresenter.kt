package me.redcircle.yahlla.mvp.presenter.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import me.redcircle.utils.ext.handleException
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

open class VoiceRoomBasePresenter : BasePresenter<IVoiceRoomBaseView>(){

    /**
     * 请求麦位用户信息
     */
    private suspend fun querySeatUser(userIdList: List<String>) {
        getActivityCoroutineScope().launch {
            try {
                if (userIdList.isNotEmpty()) {
                    //TRTC批量查询用户信息
                    getUserInfoByTRTC(userIdList)
                    //通知刷新所有麦位
                    LiveEventBus.get<Any>("event_room_refresh_seat_all").post(true)
                }


                // for each seat user
                userIdList.asFlow()
                    .filterNot {
                        false
                    }
                    .buffer(5)
                    .map {
                        val jsonObject = buildRequestBody(it)
                        val response = apiService.getUserRoomById(jsonObject)
                        val result =
                            GsonBuilder().setPrettyPrinting().create()
                                .fromJson<UserInfoDetail>(response.aPIData, object : TypeToken<UserInfoDetail>() {}.type)
                        result
                    }
                    .filter {
                        false
                    }
                    .onCompletion { loadingDialog?.takeIf { it.isShowing }?.dismiss() }
                    .collect { }
            } catch (e: Throwable) {
                //查询失败时忽略异常
            }
        }
    }

    private fun receiveLuckyGiftReward(
        multiple: Int,
        giftId: String,
    ): LiveData<Boolean> = liveData {
        val params = JsonObject().apply {
            addProperty("multiple", multiple)
            addProperty("giftId", giftId)
        }
        emit(runCatching {
            val response = apiService.receiveLuckyGiftReward(params)
            response.isSuccess
        }.getOrDefault(false))
    }

    private fun showRoomLockedToast() {
        SmartToast.success(R.string.locked)
    }

    private fun showRoomLockError(e: Exception) {
        handleException(e)
    }
}
