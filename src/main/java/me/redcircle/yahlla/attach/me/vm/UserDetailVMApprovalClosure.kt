/*
 * Suspend body that posts an approval request built from its constructor values, then shows a
 * centered success toast.
 */
package me.redcircle.yahlla.attach.me.vm

import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.JsonObject
import me.redcircle.yahlla.R

internal class UserDetailVMApprovalClosure(
    private val type: String,
    private val beApprovalUserId: String,
    private val contentId: String?,
    private val content: String?,
    private val vm: UserDetailVM
) : suspend () -> Unit {
    override suspend fun invoke() {
        val jsonObject =
            JsonObject().apply {
                addProperty("type", type)
                addProperty("beApprovalUserId", beApprovalUserId)
                // Gson stores a null contentId or content as JsonNull, so both keys are always
                // present in the body.
                addProperty("contentId", contentId)
                addProperty("content", content)
            }
        vm.apiService.approval(jsonObject)
        SmartToast.showInCenter(R.string.processed_success)
    }
}
