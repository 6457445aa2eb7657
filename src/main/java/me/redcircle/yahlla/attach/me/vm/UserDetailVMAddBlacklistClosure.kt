/*
 * Suspend body that blacklists a user for UserDetailVM. It records the id locally, calls the
 * blacklist endpoint, shows a toast, posts a home refresh event, and then signals -3 through the
 * view model's liveData.
 */
package me.redcircle.yahlla.attach.me.vm

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.event.RefreshHome
import com.calverex.common.utils.InfoUtils
import me.redcircle.yahlla.R

internal class UserDetailVMAddBlacklistClosure(private val userId: String, private val vm: UserDetailVM) :
    suspend () -> Unit {
    override suspend fun invoke() {
        InfoUtils.addReportIds(userId)
        vm.apiService.addBlacklist(userId).isSuccess
        SmartToast.complete(R.string.successful)
        RefreshHome(3).post()
        vm.liveData.postValue(-3)
    }
}
