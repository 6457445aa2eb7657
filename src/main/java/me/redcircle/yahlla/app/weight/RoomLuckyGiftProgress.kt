/*
 * Tracks a streak of repeated sends of one lucky gift and shows a 3-second countdown bar for it.
 * setGiftInfo accepts a gift only when its tab is LUCKY_GIFT, its type is GOLD and it matches any
 * gift already held. Each accepted send raises comboHitNumber and starts the animator, which fills
 * the bar from 0 to 1000. If the animator runs to its end, reset hides the view and clears the
 * gift and count. Each rise in the count is checked against the reward rules, and a match sends
 * reward events and messages. Tapping the view posts the held gift on the send_lucky_gift event.
 */
package me.redcircle.yahlla.app.weight

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.SendMessage
import com.calverex.common.utils.Weak
import kotlin.properties.Delegates
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.SendGiftProfile
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.databinding.LayoutRoomLuckyProgressBinding

class RoomLuckyGiftProgress : FrameLayout {

    private val mBinding: LayoutRoomLuckyProgressBinding
    private val mCountTime = 3000L
    /**
     * getValueAnim creates this on demand and reset sets it back to null, so a streak that starts
     * after a reset gets a new animator.
     */
    private var mValueAnimator: ValueAnimator? by Weak()
    var luckyGift: SendGiftProfile? = null

    /**
     * Only increases are checked, so reset setting the count back to 0 sends nothing. A rule fires
     * when its frequency equals the new count: for example, a rule with frequency 10 fires on the
     * tenth accepted send in a row.
     */
    private var comboHitNumber: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue < newValue) {
            // find returns the first match, so if two rules share a frequency, only the earlier
            // one is used.
            val rule = MainConst.GIFT.mLuckyRewardRule.find { it.frequency == newValue }
            if (rule != null) {
                LiveEventBus.get<Any>("room_lucky_gift_reward")
                    .post(
                        bundleOf(
                            "multiple" to (rule.multiple ?: 0),
                            "giftId" to luckyGift?.giftBean?.id.toString(),
                            "giftPrice" to (luckyGift?.giftBean?.giftCandy ?: 0),
                            "giftCover" to luckyGift?.giftBean?.giftPhoto,
                            "senderName" to InfoUtils.user.userNickname,
                            "senderAvatar" to InfoUtils.user.userAvatar,
                            "isme" to true
                        )
                    )
                // Small multiples go to the room chat, larger ones are broadcast
                if ((rule.multiple ?: 0) <= 20) {
                    val message = RoomMessage(RoomMessageType.GIFT_LUCKY_MSG)
                    // The gift is serialized to JSON with Gson, or left null when no gift is held.
                    message.data.giftInfo = luckyGift?.giftBean?.run { Gson().toJson(this) }
                    message.data.giftLuckyMultiple = rule.multiple ?: 0
                    SendMessage.sendRoomChatMessage(
                        VoiceRoom.get().roomEntity.roomGroupNumber,
                        message
                    )
                } else {
                    // The broadcast also carries the rule's frequency as "times" and the current
                    // room id.
                    SendMessage.sendBroadCastMessage2(
                        RoomMessageType.GIFT_LUCKY_MSG.name, mapOf(
                            "multiple" to (rule.multiple ?: 0),
                            "times" to (rule.frequency ?: 0),
                            "giftPrice" to (luckyGift?.giftBean?.giftCandy ?: 0),
                            "giftCover" to luckyGift?.giftBean?.giftPhoto,
                            "roomId" to InfoUtils.mRoomId,
                            "senderName" to InfoUtils.user.userNickname,
                            "senderAvatar" to InfoUtils.user.userAvatar
                        )
                    )
                }

            }
        }
    }

    constructor(context: Context) : super(context) {
        mBinding = LayoutRoomLuckyProgressBinding.bind(
            inflate(
                this.context,
                R.layout.layout_room_lucky_progress, this
            )
        )
        // All three constructors attach the same listener; with no gift held, a tap does nothing.
        setOnClickListener {
            luckyGift?.let { gift ->
                LiveEventBus.get<SendGiftProfile>("send_lucky_gift")
                    .post(gift)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        mBinding = LayoutRoomLuckyProgressBinding.bind(
            inflate(
                this.context,
                R.layout.layout_room_lucky_progress, this
            )
        )
        setOnClickListener {
            luckyGift?.let { gift ->
                LiveEventBus.get<SendGiftProfile>("send_lucky_gift")
                    .post(gift)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mBinding = LayoutRoomLuckyProgressBinding.bind(
            inflate(
                this.context,
                R.layout.layout_room_lucky_progress, this
            )
        )
        setOnClickListener {
            luckyGift?.let { gift ->
                LiveEventBus.get<SendGiftProfile>("send_lucky_gift")
                    .post(gift)
            }
        }
    }

    private fun getValueAnim(): ValueAnimator {
        if (mValueAnimator == null) {
            // The bar runs from 0 to 1000 linearly over 3000 ms, so 1500 ms into a run it shows
            // 500.
            mValueAnimator = ValueAnimator.ofInt(0, 1000).apply {
                addUpdateListener { animation: ValueAnimator ->
                    val values: Int = animation.animatedValue as Int
                    updateProgress(values)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Runs when a countdown finishes, which ends the streak.
                    override fun onAnimationEnd(animation: Animator) {
                        reset()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                duration = mCountTime
                interpolator = LinearInterpolator()
            }
        }
        return mValueAnimator!!
    }

    fun setGiftInfo(gift: SendGiftProfile) {
        mValueAnimator?.currentPlayTime = mCountTime

        if ("LUCKY_GIFT" != gift.giftBean.giftTab) {
            reset()
            return
        }
        if (gift.giftBean.type != "GOLD") {
            reset()
            return
        }

        // A different gift while one is held resets the streak, and this send is not counted.
        // Because reset is posted, luckyGift clears later, and the next send of the new gift
        // counts from 1.
        if (luckyGift != null && luckyGift?.giftBean?.id != gift.giftBean.id) {
            reset()
            return
        }
        // The count rises before luckyGift is updated, so the observer reads the gift from the
        // previous send. On the first send of a streak, that gift is still null.
        comboHitNumber++

        luckyGift = gift
        visibility = VISIBLE
        getValueAnim().start()
    }


    fun reset() {
        // Posted to the view's queue, so the fields change after the current call returns, not at
        // once.
        post {
            mValueAnimator?.cancel()
            mValueAnimator = null
            luckyGift = null
            visibility = GONE
            comboHitNumber = 0
        }
    }

    private fun updateProgress(progress: Int) {
        // Posted, so the progress bar is set on the view's thread whichever thread delivers the
        // update.
        post {
            mBinding.pbRoomSingerCountDown.progress = progress
        }
    }
}
