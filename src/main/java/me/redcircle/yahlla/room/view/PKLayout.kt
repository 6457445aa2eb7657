/*
 * Shows a two-sided PK contest panel inside a voice room, with avatars, scores, a countdown, a
 * proportional score split and a winner animation. setupInfo binds a RoomPKUserEntity, fills both
 * sides, wires the click handlers and starts the countdown. Every score change goes through the
 * mSponsorValue and mRecipientValue observers, which rewrite the score text and move the split
 * guideline through updateProgress. Gifts sent from this room arrive in handleSendGiftEvent, which
 * adds score and broadcasts the updated entity as a group custom message. setGiftEntity only
 * applies an incoming gift record and sends nothing. User choices reach the host through the
 * single callback stored by addCallback.
 */
package me.redcircle.yahlla.room.view

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.gson.JsonObject
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.entity.IMNoticeMsg
import com.calverex.common.ext.format
import com.calverex.common.ext.toJson
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.Weak
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.redcircle.aswat.pk.PKSendGiftMsg
import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.utils.ext.getString
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.ext.load
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import timber.log.Timber
import java.net.URL
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

class PKLayout:ConstraintLayout{

    /**
     * Defaults to a no-op. It is invoked with (member, null) to gift a member, with (null, roomId)
     * to open another room, and with (null, null) when the panel is minimized.
     */
    private var mCallback: (member:MemberEntity?, roomId: String?) -> Unit = {member, roomId ->  }

    /**
     * Only setupInfo assigns it. The gift handlers read it through safe calls, so while it is null
     * they leave both scores unchanged.
     */
    var mInfo : RoomPKUserEntity? by Weak()
        private set



    constructor(context: Context) : super(context)
    constructor(context: Context,attrs: AttributeSet?):super(context,attrs)
    constructor(context: Context,attrs: AttributeSet?,defStyle:Int):super(context,attrs,defStyle)

    /**
     * Inflates the layout into this view so every later findViewById can resolve. Each lookup uses
     * a safe call, so a missing id is skipped instead of throwing.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk,this)
        initViews()
    }


    /**
     * Read again on every access, so comparisons always use the room currently held by VoiceRoom.
     */
    private val mRoomId get() = VoiceRoom.get().roomEntity.roomProfile.id

    private fun initViews() {

        // Hiding the whole view also hides the info panel through the setVisibility override. The
        // callback gets (null, null) to signal the minimize.
        findViewById<ImageView>(R.id.iv_layout_pk_mini_button)?.setOnClickListener {
            visibility = GONE
            mCallback(null,null)
        }

    }

    /**
     * Binds in a fixed order: header, scores and side one first. It then returns early for a
     * created PK or one with no opponent. Otherwise it starts the timer and side-one handlers,
     * returns again when the recipient account is "0", and only then fills side two. Calling it
     * again replaces the earlier click listeners.
     */
    fun setupInfo(info:RoomPKUserEntity) {

        findViewById<ConstraintLayout>(R.id.layout_room_pk_info)?.visibility = VISIBLE
        findViewById<TextView>(R.id.tv_layout_pk_type_desc)?.text = when(info.pkType) {
            "ROOM_VS_ROOM" ->  getString(R.string.room_pk)
            "ROOM_ONE_VS_ONE" ->  "1 VS 1\n${getString(R.string.in_this_room)}"
            else ->  "1 VS 1"
        }
        if (info.isRoomToRoom()) {
            findViewById<ImageView>(R.id.iv_layout_pk_background)?.setImageResource(R.mipmap.ic_layout_pk_bg_room)
        } else {
            findViewById<ImageView>(R.id.iv_layout_pk_background)?.setImageResource(R.mipmap.ic_layout_pk_bg)
        }
        mInfo = info
        findViewById<TextView>(R.id.tv_layout_pk_progress_1)?.text = info.sponsorIntegral.toString()
        findViewById<TextView>(R.id.tv_layout_pk_progress_2)?.text = info.recipientIntegral.toString()
        findViewById<TextView>(R.id.tv_layout_room_pk_send_1)?.visibility = if(mInfo?.isRoomToRoom() == true) View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(R.id.tv_layout_room_pk_send_2)?.visibility = if(mInfo?.isRoomToRoom() == true) View.INVISIBLE else View.VISIBLE

        // Each assignment fires its observer, which rewrites the score text and recomputes the
        // split. The explicit call below repeats that calculation once both values are set.
        mSponsorValue = info.sponsorIntegral
        mRecipientValue = info.recipientIntegral

        updateProgress()


        findViewById<TextView>(R.id.tv_layout_pk_account_1)?.text =  if (info.isRoomToRoom()) String.format("Room ID:%s",info.sponsorUserAccount) else String.format("ID:%s",info.sponsorUserAccount)
        // Stops any frame animation left from an earlier binding before a new frame url, if
        // present, is loaded.
        findViewById<SVGAImageView>(R.id.iv_layout_pk_avatar_frame_1)?.stopAnimation(true)

        if (!info.isRoomToRoom()) {
            findViewById<ImageView>(R.id.iv_layout_pk_avatar_1)
                ?.loadAvatar(info.sponsorCover)
            findViewById<SVGAImageView>(R.id.iv_layout_pk_avatar_frame_1)?.apply {
                info.sponsorPropsSourceUrl?.let { loadAvatarDecoration(it) }
            }
        } else {
            // Room-vs-room sides show the room cover and fall back to a default image when the
            // cover is blank.
            findViewById<ImageView>(R.id.iv_layout_pk_avatar_1)?.load(info.sponsorCover.ifBlank { "http://images.cdn.example/default_avatar.webp" }, 11)
        }

        // Pending contest: no countdown is started and side two is not filled. Tapping avatar two
        // accepts only when nobody has taken the recipient slot yet and the current user is not
        // the sponsor. The chronometer base is reset to now.
        if (info.isCreate() || info.recipientUserId == "0") {

            findViewById<ImageView>(R.id.iv_layout_pk_avatar_2)?.setOnClickListener {
                if (info.recipientUserId == "0" && !InfoUtils.isMe(info.sponsorUserId))
                acceptPK(info.id)
            }
            findViewById<Chronometer>(R.id.id_chronometer)?.base = SystemClock.elapsedRealtime()

            return
        }

        // On API 24 and above the Chronometer counts down by itself. Older versions drive the same
        // text with a CountDownTimer instead.
        if (Build.VERSION.SDK_INT >= 24)
            setChronometer(info.overTime)
        else
            setCountdownTimer(info.overTime)

        // Ignored for either participant and when the sponsor's room is the current one. Anyone
        // else is sent to the sponsor's room through the callback.
        findViewById<ImageView>(R.id.iv_layout_pk_avatar_1)?.setOnClickListener {
            if (InfoUtils.isMe(info.sponsorUserId) || InfoUtils.isMe(info.recipientUserId)) return@setOnClickListener

            if (info.sponsorRoomId == mRoomId)
                return@setOnClickListener

            mCallback(null,info.sponsorRoomId)
        }
        // Delegates to the send button, so both views share the same gifting rules.
        findViewById<TextView>(R.id.tv_layout_pk_account_1)?.setOnClickListener {
            findViewById<TextView>(R.id.tv_layout_room_pk_send_1)?.performClick()
        }
        // Gifting is offered only in person-vs-person contests and never to yourself. The
        // MemberEntity carries just the id, nickname and avatar needed to pick the gift target.
        findViewById<TextView>(R.id.tv_layout_room_pk_send_1)?.setOnClickListener{
            if (mInfo?.isRoomToRoom() == true)  return@setOnClickListener
            if (InfoUtils.isMe(info.sponsorUserId)) return@setOnClickListener
            val memberEntity = MemberEntity().apply {
                userId = info.sponsorUserId
                userNickname = info.sponsorName
                userAvatar = info.sponsorCover
            }
            mCallback(memberEntity,null)
        }


        // no one choose 2
        if (info.recipientUserAccount == "0") return


        // Reached only when a recipient account exists, so side two is filled the same way as side
        // one.
        findViewById<TextView>(R.id.tv_layout_pk_account_2)?.text = if (info.isRoomToRoom()) String.format("Room ID:%s",info.recipientUserAccount) else String.format("ID:%s",info.recipientUserAccount)
        findViewById<SVGAImageView>(R.id.iv_layout_pk_avatar_frame_2)?.stopAnimation(true)



        if (!info.isRoomToRoom()) {
            findViewById<ImageView>(R.id.iv_layout_pk_avatar_2)?.loadAvatar(info.recipientCover)
            findViewById<SVGAImageView>(R.id.iv_layout_pk_avatar_frame_2)?.apply {
                info.recipientPropsSourceUrl?.let { loadAvatarDecoration(it) }
            }
        } else {
            findViewById<ImageView>(R.id.iv_layout_pk_avatar_2)?.load(info.recipientCover.takeIf { it.isNotBlank() } ?: "http://images.cdn.example/default_avatar.webp", 11)
        }

        // A recipientRoomId of "0" marks a contest that has not been accepted. If the current user
        // holds a seat in this room, the tap accepts it. In every other case the callback gets
        // recipientRoomId unchanged.
        findViewById<ImageView>(R.id.iv_layout_pk_avatar_2)?.setOnClickListener {
            if (InfoUtils.isMe(info.sponsorUserId) || InfoUtils.isMe(info.recipientUserId)) return@setOnClickListener

            if (info.recipientRoomId == mRoomId)
                return@setOnClickListener

            if (info.recipientRoomId == "0") {
                //means other pk
                if (VoiceRoom.get().mSeatList.any { InfoUtils.isMe(it.userId)}) {
                    acceptPK(info.id)
                    return@setOnClickListener
                }
            }
            mCallback(null,info.recipientRoomId)

        }

        findViewById<TextView>(R.id.tv_layout_pk_account_2)?.setOnClickListener {
            findViewById<TextView>(R.id.tv_layout_room_pk_send_2)?.performClick()
        }
        findViewById<TextView>(R.id.tv_layout_room_pk_send_2)?.setOnClickListener{
            if (mInfo?.isRoomToRoom() == true)  return@setOnClickListener
            if (InfoUtils.isMe(info.recipientUserId)) return@setOnClickListener
            val memberEntity = MemberEntity().apply {
                userId = info.recipientUserId
                userNickname = info.recipientName
                userAvatar = info.recipientCover
            }
            mCallback(memberEntity,null)
        }

    }

    // Shows the looping avatar frame animation loaded from the given url
    private fun SVGAImageView.loadAvatarDecoration(url: String) {
        // Sets loops to 0 and makes the frame visible before parsing. It starts the animation only
        // when decoding completes and ignores parse errors. An exception from building or decoding
        // the URL is caught and printed.
        val imageView = this
        val completion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                imageView.setImageDrawable(SVGADrawable(videoItem))
                imageView.startAnimation()
            }

            override fun onError() {
            }
        }
        imageView.loops = 0
        imageView.visibility = View.VISIBLE
        try {
            SVGAParser(imageView.context).decodeFromURL(URL(url), completion)
        } catch (e: Throwable) {
            println("TAG_Debug -> showLinkSVGA error $url")
        }
    }

    /**
     * Starts a new MainScope on each call and posts roomId and pkId. Only isSuccess is read, so
     * nothing in this view changes on success. Failures go to handleException.
     */
    private fun acceptPK(id : String) {

        MainScope().launch {
            try {

                val apiService = HttpManager.get().create(APIService::class.java)
                val reqObj = JsonObject().apply {
                    addProperty("roomId",mRoomId)
                    addProperty("pkId",id)
                }
                apiService.acceptPK(reqObj).isSuccess()

            } catch (e: Exception) {
                e.handleException()
            }
        }

    }


    /**
     * countdown is an absolute end time in epoch milliseconds. For example, an end 90000 ms from
     * now gives base = elapsedRealtime + 90000, which shows 01:30 counting down. Once
     * elapsedRealtime reaches base, the tick stops the chronometer and hides the info panel.
     */
    private fun setChronometer(countdown:Long = 20000) {

        findViewById<Chronometer>(R.id.id_chronometer)?.base =   SystemClock.elapsedRealtime() + (countdown - System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= 24)
            findViewById<Chronometer>(R.id.id_chronometer)?.isCountDown = true
        findViewById<Chronometer>(R.id.id_chronometer)?.format = "%s"
        findViewById<Chronometer>(R.id.id_chronometer)?.setOnChronometerTickListener {
            val time = SystemClock.elapsedRealtime() - it.base
            if (time >= 0) {
                it.stop()
                findViewById<ConstraintLayout>(R.id.layout_room_pk_info)?.visibility = GONE
            }
        }
        findViewById<Chronometer>(R.id.id_chronometer)?.start()
    }

    /**
     * Computes the same remaining time and writes mm:ss once per second. Unlike setChronometer,
     * finishing only shows 00:00 and leaves the info panel visible.
     */
    private fun setCountdownTimer(countdown:Long = 20000) {
        val countdownTime =  countdown - System.currentTimeMillis()
        val mCountDownTimer = object : CountDownTimer(countdownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<Chronometer>(R.id.id_chronometer)?.text = millisUntilFinished.format("mm:ss")
            }
            override fun onFinish() {
                findViewById<Chronometer>(R.id.id_chronometer)?.text = "00:00"
            }
        }
        mCountDownTimer.start()
    }

    /**
     * Replaces any earlier callback, because only one listener is kept.
     */
    fun addCallback(callback : (member:MemberEntity?, roomId: String?) -> Unit) {
        mCallback = callback
    }

    /**
     * Moves the split guideline to the sponsor's share, clamped to 0.25..0.75. For example, 600 vs
     * 200 gives 0.75, and 900 vs 100 gives 0.9, which is clamped to 0.75.
     */
    internal fun updateProgress() {
        val progress = sponsorValue.toFloat() / sumValue
        Timber.d("TAG_Debug_PK_Progress -> $mSponsorValue - $mRecipientValue")
        findViewById<Guideline>(R.id.guide_line_1)?.setGuidelinePercent(
                    if (progress > 0.5f)
                        min(0.75f,progress)
                    else
                        max(0.25f,progress)
            )
    }

    /**
     * Below a combined 500, each side is padded by 500 so early gifts move the bar gently. With
     * 100 vs 0 the share is 600/1100 ≈ 0.545, and with 0 vs 0 it is 0.5. Padding both sides also
     * keeps the divisor above zero.
     */
    private val sponsorValue get() = if ((mSponsorValue + mRecipientValue) >= 500) mSponsorValue else mSponsorValue + 500
    private val sumValue get() = if ((mSponsorValue + mRecipientValue) >= 500) mSponsorValue + mRecipientValue else mSponsorValue + 1000 + mRecipientValue

    /**
     * Every assignment, including +=, updates the text and split immediately, so it must be set on
     * the main thread.
     */
    var mSponsorValue by Delegates.observable(0) { _, _, newValue ->
        findViewById<TextView>(R.id.tv_layout_pk_progress_1)?.text = newValue.toString()
        updateProgress()
    }
    var mRecipientValue by Delegates.observable(0) { _, _, newValue ->
        findViewById<TextView>(R.id.tv_layout_pk_progress_2)?.text = newValue.toString()
        updateProgress()
    }

    /**
     * Room-vs-room gifts are matched by inRoomId and all others by receiverUserId. A record that
     * matches neither side is ignored. Nothing is broadcast from here.
     */
    fun setGiftEntity(entity: PKSendGiftMsg?) {
        if (entity == null) return
        if (mInfo?.isRoomToRoom() == true) {
            if (entity.inRoomId == mInfo?.sponsorRoomId) {
                mSponsorValue += entity.pkValue
            } else if (entity.inRoomId == mInfo?.recipientRoomId) {
                mRecipientValue += entity.pkValue
            }

            return
        }

        if (entity.receiverUserId == mInfo?.recipientUserId) {
            mRecipientValue += entity.pkValue
        } else if (entity.receiverUserId == mInfo?.sponsorUserId) {
            mSponsorValue += entity.pkValue
        }



    }

    /**
     * Keeps the info panel in step with the view: GONE hides it, while both VISIBLE and INVISIBLE
     * show it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        findViewById<ConstraintLayout>(R.id.layout_room_pk_info)?.visibility = if (visibility == View.GONE) View.GONE else View.VISIBLE
    }

    /**
     * setVisibility shows the info panel, so it is hidden again below. The winner asset plays 3
     * loops. If parsing fails, both winner views are hidden while the panel stays visible. Side
     * two is reset to the waiting placeholder.
     */
    fun showWin(winnerCover:String) {

        setVisibility(VISIBLE)

        findViewById<ImageView>(R.id.iv_layout_pk_winner_avatar)?.visibility = View.VISIBLE
        findViewById<SVGAImageView>(R.id.svga_layout_pk_winner)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_room_pk_info)?.visibility = View.GONE
        val completion  = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                findViewById<SVGAImageView>(R.id.svga_layout_pk_winner)?.setImageDrawable(SVGADrawable(videoItem))
                findViewById<SVGAImageView>(R.id.svga_layout_pk_winner)?.startAnimation()
            }

            override fun onError() {
                findViewById<SVGAImageView>(R.id.svga_layout_pk_winner)?.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_layout_pk_winner_avatar)?.visibility = View.GONE
            }
        }
        // After the last loop, onFinished hides the winner avatar and the whole view, which also
        // hides the info panel through the setVisibility override.
        findViewById<SVGAImageView>(R.id.svga_layout_pk_winner).callback = object :SVGACallback {

            override fun onPause() {
            }

            override fun onFinished() {
                Timber.d("TAG_Debug_SVGA -> onFinished")
                findViewById<ImageView>(R.id.iv_layout_pk_winner_avatar)?.visibility = View.GONE
                visibility = View.GONE
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
        findViewById<SVGAImageView>(R.id.svga_layout_pk_winner)?.loops = 3
        // Clear fill mode removes the final frame once playback ends instead of leaving it on
        // screen.
        findViewById<SVGAImageView>(R.id.svga_layout_pk_winner)?.setFillMode(SVGAImageView.FillMode.Clear)
        findViewById<SVGAImageView>(R.id.svga_layout_pk_winner)?.clearsAfterDetached = true

        SVGAParser(context).decodeFromAssets("svga_pk_winner.svga",completion)

        findViewById<ImageView>(R.id.iv_layout_pk_winner_avatar)?.loadAvatar(winnerCover)
        findViewById<ImageView>(R.id.iv_layout_pk_avatar_2)?.setImageResource(R.mipmap.ic_pk_layout_avatar_wait)
        findViewById<TextView>(R.id.tv_layout_pk_account_2)?.text = getString(R.string.waiting)
        findViewById<SVGAImageView>(R.id.iv_layout_pk_avatar_frame_2)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.iv_layout_pk_avatar_frame_2)?.clear()

        findViewById<Chronometer>(R.id.id_chronometer)?.text = "00:00"

    }

    /**
     * Handles a gift sent from this room, and only gold gifts count. Room-vs-room credits price ×
     * recipients × count to this room's side. Otherwise each participant in userList gets price ×
     * giftNumber; for example, price 10 and number 3 give that side +30. Broadcasts happen only
     * when isOnlyRoom is not true.
     */
    fun handleSendGiftEvent(userList: MutableList<String>, type: String, price: Int, giftNumber: Int) {
        if (type != "GOLD") return

        mInfo?.msgType = "GAME_ROOM_PK_GIFT"

        if (mInfo?.isRoomToRoom() == true) {
            handleRoomToRoomGift(price * userList.size * giftNumber)
            return
        }

        //sponsor
        if (userList.contains(mInfo?.sponsorUserId)) {
            mSponsorValue += price * giftNumber
            if (mInfo?.isOnlyRoom() != true) {
                // The stored entity is serialized as a "GAME_ROOM_PK" notice and sent to the
                // public group, so other clients learn of this gift.
                mInfo?.sendGiftValue = PKSendGiftMsg(mInfo?.sponsorUserId.toString(), mInfo?.sponsorRoomId.toString(), price * giftNumber, price * giftNumber)

                val customMessage = MessageInfoUtil.buildCustomMessage(toJson(IMNoticeMsg("GAME_ROOM_PK",mInfo))).timMessage
                TUIKit.sendGroupMessage(customMessage, AppConfig.mPublicGroupNumber.toString())

                Timber.tag("TAG_PK_SEND").d("sponsorUserId = ${mInfo?.sponsorUserId} | value - $mSponsorValue")
            }
        }
        //recipient
        if (userList.any { it == mInfo?.recipientUserId }) {
            mRecipientValue += price * giftNumber
            if (mInfo?.isOnlyRoom() == true) return

            mInfo?.sendGiftValue = PKSendGiftMsg(mInfo?.recipientUserId.toString(), mInfo?.recipientRoomId.toString(), price * giftNumber , price * giftNumber)

            val customMessage = MessageInfoUtil.buildCustomMessage(toJson(IMNoticeMsg("GAME_ROOM_PK",mInfo))).timMessage
            TUIKit.sendGroupMessage(customMessage, AppConfig.mPublicGroupNumber.toString())

            Timber.tag("TAG_PK_SEND").d("recipientRoomId = ${mInfo?.recipientRoomId} | value - $mRecipientValue")
        }

    }

    /**
     * Credits the side whose room is the current room. When neither room matches, it returns
     * before any message is sent.
     */
    private fun handleRoomToRoomGift(priceCount: Int) {

        if (mRoomId == mInfo?.sponsorRoomId) {
            mSponsorValue += priceCount
            mInfo?.sendGiftValue = PKSendGiftMsg(mInfo?.sponsorUserId.toString(), mInfo?.sponsorRoomId.toString(), priceCount , priceCount)
        } else if (mRoomId == mInfo?.recipientRoomId) {
            mRecipientValue += priceCount
            mInfo?.sendGiftValue = PKSendGiftMsg(mInfo?.recipientUserId.toString(), mInfo?.recipientRoomId.toString(), priceCount , priceCount)
        } else {
            return
        }

        val customMessage = MessageInfoUtil.buildCustomMessage(toJson(IMNoticeMsg("GAME_ROOM_PK",mInfo))).timMessage
        TUIKit.sendGroupMessage(customMessage, AppConfig.mPublicGroupNumber.toString())
    }

    /**
     * True only when the contest is room-vs-room and roomId is the current room.
     */
    private fun isRoomToRoom(roomId: String): Boolean {
        return mInfo?.isRoomToRoom() == true && mRoomId == roomId
    }
}
