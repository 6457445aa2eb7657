/*
 * Suspend action that adds the user id to the locally kept report ids before asking the API to
 * blacklist that user, then shows a success toast and posts a home refresh event.
 */
package me.redcircle.yahlla.attach.vm

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.event.RefreshHome
import com.calverex.common.utils.InfoUtils
import me.redcircle.yahlla.R

internal class RoomUserCardVMAddBlacklistClosure(
    private val userId: String,
    private val vm: RoomUserCardVM
) : suspend () -> Unit {
    override suspend fun invoke() {
        InfoUtils.addReportIds(userId)
        vm.apiService.addBlacklist(userId).isSuccess()
        SmartToast.complete(R.string.successful)
        RefreshHome(3).post()
    }

}
