/*
 * Watches an integer counter held as a delegated property and announces a lucky gift win each time
 * the counter rises to a value equal to the frequency of a reward rule in MainConst.GIFT. Each win
 * goes out twice: as a local bundle posted on the "room_lucky_gift_reward" LiveEventBus channel,
 * and as a network message whose route depends on the rule's multiple. Gift details come from the
 * supplied RoomLuckyGiftProgress and sender details from InfoUtils.user.
 */
package me.redcircle.yahlla.app.weight

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.SendMessage
import me.redcircle.yahlla.attach.instance.VoiceRoom
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RoomLuckyGiftProgressSpecialInlinedObservableClosure3(
    initialValue: Any?,
    value: Any?,
    private val progress: RoomLuckyGiftProgress
) : ObservableProperty<Any?>(value) {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // Both values must be Int, since any other type makes these casts throw; after the casts
        // the compiler treats both as Int.
        newValue as Int
        oldValue as Int
        // 使用频率来判断是否有中奖
        if (oldValue < newValue) {
            // 查找与当前频率匹配的规则
            val rule = MainConst.GIFT.mLuckyRewardRule.find { it.frequency == newValue }
            // Only an exact frequency match fires, so a jump from 9 to 11 skips a rule whose
            // frequency is 10; a counter that falls or stays the same never reaches this point.
            if (rule == null) {
                return
            }
            // 发送谁中多少了
            LiveEventBus.get<Bundle>("room_lucky_gift_reward").post(bundleOf(
                "multiple" to (rule.multiple ?: 0),
                "giftId" to progress.luckyGift?.giftBean?.id.toString(),
                "giftPrice" to (progress.luckyGift?.giftBean?.giftCandy ?: 0),
                "giftCover" to progress.luckyGift?.giftBean?.giftPhoto,
                "senderName" to InfoUtils.user.userNickname,
                "senderAvatar" to InfoUtils.user.userAvatar,
                "isme" to true,
            ))

            // 发送消息到服务器
            if ((rule.multiple ?: 0) <= 20) {
                // A multiple of 20 or less, including a null multiple counted as 0, is sent only
                // into the current room's group chat.
                val msg = RoomMessage(RoomMessageType.GIFT_LUCKY_MSG).apply {
                    // giftInfo stays null when the progress holds no gift bean.
                    data.giftInfo = progress.luckyGift?.giftBean?.let { Gson().toJson(it) }
                    data.giftLuckyMultiple = rule.multiple ?: 0
                }
                SendMessage.sendRoomChatMessage(
                    VoiceRoom.get().roomEntity.roomGroupNumber,
                    msg,
                )
            } else {
                // A multiple above 20, for example 21, goes out as a broadcast instead, and it
                // carries the room id and the matched frequency as "times".
                SendMessage.sendBroadCastMessage2(
                    RoomMessageType.GIFT_LUCKY_MSG.name, mapOf(
                        "multiple" to (rule.multiple ?: 0),
                        "times" to (rule.frequency ?: 0),
                        "giftPrice" to (progress.luckyGift?.giftBean?.giftCandy ?: 0),
                        "giftCover" to progress.luckyGift?.giftBean?.giftPhoto,
                        "roomId" to InfoUtils.mRoomId,
                        "senderName" to InfoUtils.user.userNickname,
                        "senderAvatar" to InfoUtils.user.userAvatar,
                    )
                )
            }
        }
    }
}
