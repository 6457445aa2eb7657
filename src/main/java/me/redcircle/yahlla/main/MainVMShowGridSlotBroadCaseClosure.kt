/*
 * Suspend action that can post a lottery win as a JSON text message to the public chat group and
 * then show a dialog built from the winner's avatar, bonus and game type. The caller decides
 * through isMe whether this client sends the message. The dialog appears only if the view model
 * holds a fragment manager.
 */
package me.redcircle.yahlla.main

import android.os.Bundle
import com.calverex.common.ext.second
import com.calverex.common.ext.toJson
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.event.LotteryUser
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import kotlinx.coroutines.delay
import me.redcircle.yahlla.attach.dialog.GridSlotBroadCaseDialog
import timber.log.Timber

// For wins above the configured threshold: the winner broadcasts the win to the public
// group after a short delay, then the broadcast dialog is shown.
internal class MainVMShowGridSlotBroadCaseClosure(
    private val user: LotteryUser,
    private val isMe: Boolean,
    private val vm: MainVM
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The amount is converted to Int before comparing, so anything below the configured value
        // returns here and neither message nor dialog appears.
        if (user.awardAmount.toInt() < InfoUtils.config.ASWAT_FRUIT_GAME_SWITCH) return
        if (isMe) {
            // Because this suspends first, a sending client shows its dialog about five seconds
            // later than the others.
            delay(5L.second())
            // The user is serialized to JSON inside the map, and the whole map is serialized again
            // as the message text.
            val map = mapOf(
                Pair("event", "GAME_DOUBLE_LAYER_FRUIT"),
                Pair("data", user.toJson())
            )
            Timber.tag("TAG_Debug_Slot").d("lotteryUser 【${user.toJson()}】")
            TUIKit.sendGroupMessage(
                MessageInfoUtil.buildTextMessage(map.toJson()).timMessage,
                AppConfig.mPublicGroupNumber.toString()
            )

        }
        // Skipped silently when no fragment manager is set.
        vm.currentFragmentManage?.let {
            GridSlotBroadCaseDialog().apply {
                val bundle: Bundle = Bundle()
                bundle.putString("avatar", user.avatar)
                // The bonus goes to the dialog truncated to Int, the same value used in the
                // threshold check.
                bundle.putInt("bonus", user.awardAmount.toInt())
                bundle.putString("game_type", user.gameType)
                arguments = bundle
            }.show(it, "gridSlotBroadCast")
        }
    }
}
