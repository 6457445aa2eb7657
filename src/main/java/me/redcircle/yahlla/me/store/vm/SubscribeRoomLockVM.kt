/*
 * Fetches and buys two timed privileges, room lock and stealth-entry browsing, through the API
 * service and reports results via LiveData. Room-lock events share one tagged pair stream. Each
 * purchase re-reads the expire time afterwards and toasts on the main thread.
 */
package me.redcircle.yahlla.me.store.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseViewModel
import com.calverex.common.utils.InfoUtils

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.repository.APIService

class SubscribeRoomLockVM : BaseViewModel() {
  private val apiService by lazy { HttpManager.get().create(APIService::class.java) }
  /**
   * First element tags the event: 1 is an expire time, 2 the purchase reply, -1 a failed fetch
   * with "0", and -2 a failed purchase.
   */
  val liveData = MutableLiveData<Pair<Int, String>>()


  fun getExpireTime() = launch({
    val second = apiService.getRoomLockExpireTime().apiData.toLong()
    liveData.postValue(Pair(1, second.toString()))
  }, {
    liveData.postValue(Pair(-1, "0"))
  })

  fun buy() = launch({
    liveData.postValue(
      Pair(
        2,
        apiService.buyRoomLock().apiData
      )
    )
    // A missing expire time here becomes 0 rather than failing the purchase.
    val second = apiService.getRoomLockExpireTime().apiDataOrNull ?: 0L
    liveData.postValue(Pair(1, second.toString()))
    withContext(Dispatchers.Main){
      SmartToast.show(R.string.successful_purchase)
    }
  }, {
    liveData.postValue(Pair(-2, ""))
  })


  /**
   * 隐身入场浏览时长
   */
  val expireTimeLive = MutableLiveData<Long>()

  fun getStealthAccessBrowseExpireTime() = launch({
    val second = apiService.getStealthAccessBrowseExpireTime().apiData.toLong()
    expireTimeLive.postValue(second)
  }, {
    expireTimeLive.value = 0L
  })

  fun buyStealthAccessBrowse() = launch {
    // The reply is parsed as a float and rounded before being stored as candy. For example, "12.6"
    // becomes 13.
    val candyValue = apiService.buyStealthAccessBrowse().apiData.toFloat().roundToInt()
    InfoUtils.setUserCandy(candyValue.toString())
    val second = apiService.getStealthAccessBrowseExpireTime().apiData.toLong()
    expireTimeLive.postValue(second)
    withContext(Dispatchers.Main){
      SmartToast.success(R.string.successful)
    }
  }


}
