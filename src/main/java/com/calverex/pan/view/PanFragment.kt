/*
 * Runs the screen for a multiplayer "pan" game, driven by clicks, ViewModel LiveData codes and
 * EventBus events. It keeps game state in the shared Pan.instance singleton and draws members on
 * id_pan_view. Incoming JSON messages are turned into state changes: flag 100 restores a game
 * snapshot, 103 starts the pre-rotation countdown, and any other message with gameCandy and userId
 * is re-posted as a Data.PanEvent for panEvent. Two CountDownTimers share the flow: a waiting
 * timeout that tears the game down, and a start countdown that ends by calling
 * Pan.instance.rotate(). initView must register the EventBus before any subscriber fires, and both
 * destroy callbacks unregister, reset and cancel.
 */
package com.calverex.pan.view

import android.content.Intent
import android.os.CountDownTimer
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.calverex.common.ext.minute
import com.calverex.common.ext.second
import com.calverex.common.ext.toJson
import com.calverex.common.utils.InfoUtils
import com.calverex.pan.Pan
import com.calverex.pan.PanViewModel
import com.calverex.pan.R
import com.calverex.pan.entity.NoticeEnter
import com.calverex.pan.entity.PanMsg
import com.calverex.pan.event.Data
import com.calverex.pan.event.InitEvent
import com.calverex.pan.event.PanMemberEvent
import com.calverex.pan.event.PanViewEvent
import com.calverex.pan.event.ShowRechargeDialog
import com.calverex.pan.repository.GameState
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_pan.*
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.visible
import me.redcircle.utils.listener.GlideCustomTarget
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PanFragment : BaseVMFragment<PanViewModel>() {

    /**
     * Waiting-phase timer. Its onFinish cancels the game unless it has started, so every path that
     * starts a game cancels it first.
     */
    private var timeoutCountDown: CountDownTimer? = null
    /**
     * Pre-rotation countdown. Each tick writes the remaining time to
     * Pan.instance.mGameStartLastTime, so a later PROCESSING state can resume from where it
     * stopped.
     */
    private var startCountDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.fragment_pan

    override fun getViewModelClass() = PanViewModel::class.java

    override fun initView() {
        registerEventBus()
        initEvent()
    }

    private fun initEvent() {
        iv_mini.setOnClickListener {
            PanViewEvent.Show(false).post()
        }

        // Taps are ignored once the game has started. A user who is neither initiator nor joined
        // posts Data.Consumption, which consumption() turns into a create call or a confirm
        // dialog. The initiator asks the ViewModel to start. A joined non-initiator gets nothing.
        iv_pan_join.setOnClickListener {
            if (Pan.instance.isStart) {
                return@setOnClickListener
            }
            if (!Pan.instance.isInitiator() && !Pan.instance.isJoin()) {
                Data.Consumption().post()

            } else if (Pan.instance.isInitiator()) {
                mViewModel.gameStart()
            }

        }
        id_question.setOnClickListener {
            activity?.let {
                val intent = Intent(it, PolicyActivity::class.java)
                it.startActivity(intent)
            }
        }
        // Tapping the root view is a second way to join. It is blocked while the game runs, at 12
        // or more members, or when the current user's id is already on the view.
        id_root_view.setOnClickListener {
            if (Pan.instance.isStart) {
                return@setOnClickListener
            }
            if (Pan.instance.memberCount() >= 12) {
                SmartToast.showInCenter(R.string.pan_member_max)
                return@setOnClickListener
            }

            if (id_pan_view.isExist(InfoUtils.user.id)) {
                return@setOnClickListener
            }

            Data.Consumption().post()
        }
    }

    /**
     * Needs at least two entries in id_pan_view.data. isStart is set before the waiting timer is
     * cancelled, and that timer's onFinish returns early when isStart is true. The start time is
     * stored in Pan so the countdown can be resumed later.
     */
    private fun startGame() {
        if (Pan.instance.isStart) {
            return
        }

        if (id_pan_view.data.size < 2) {
            SmartToast.showInCenter(R.string.member_min)
            // 玩家不足多人
            return
        }

        Pan.instance.isStart = true
        timeoutCountDown?.cancel()
        Pan.instance.sendRandomList()
        val millis = 3L.second()
        Pan.instance.mGameStartLastTime = millis
        getStartCountDown(Pan.instance.mGameStartLastTime)
        id_text_view.visible()
        PanViewEvent.Refresh().post()
    }

    /**
     * Hides the panel and stops the start countdown before posting Win. winEvent receives that Win
     * and uploads the result.
     */
    private fun showWin(avatar: String, userId: String, userName: String, bonus: Float) {
        println("TAG_Debug_Pan:showWin -> $userName")
        PanViewEvent.Show(false).post()
        startCountDownTimer?.cancel()
        PanViewEvent.Win(userId = userId, userName = userName, avatar = avatar, bonus = bonus)
            .post()
    }

    /**
     * Code 200 re-posts 1, so the next delivery of this observer runs addMySelf. Code 5 goes
     * through startGame's member check. Code 102 resets everything through the Reset event.
     */
    override fun observe() {
        mViewModel.gameLiveData.observe(this) {
            when (it) {
                200 -> {
                    mViewModel.gameLiveData.postValue(1)
                }
                1 -> {// add member
                    addMySelf()
                }
                5 -> {// start game
                    startGame()
                }
                102 -> {
                    PanViewEvent.Reset().post()
                }
            }
        }

        // COMPLETE shows a winner only if Pan.instance returns one, and the Reset is posted only
        // in that case. PROCESSING and WAIT resume their timers from the times last stored in Pan,
        // not from full length.
        mViewModel.gameStateLiveData.observe(this) {
            when (it) {
                GameState.COMPLETE -> {
                    val winUserInfo = Pan.instance.getWinUserInfo()
                    winUserInfo?.let { winner ->
                        showWin(
                            winner.avatar,
                            winner.userId,
                            winner.userName,
                            Pan.instance.showBonus()
                        )
                        PanViewEvent.Reset().post()
                    }
                }
                GameState.PROCESSING -> {
                    Pan.instance.isStart = true
                    getStartCountDown(Pan.instance.mGameStartLastTime)
                    PanViewEvent.Refresh().post()
                    PanViewEvent.Show(true).post()
                }
                GameState.WAIT -> {
                    getTimeoutCountDown(Pan.instance.mGameLastTime)
                    PanViewEvent.Refresh().post()
                    PanViewEvent.Show(true).post()
                }
            }
        }
    }

    /**
     * The waiting timeout is cancelled first, so its onFinish cannot reset the game while the view
     * rotates toward targetId.
     */
    private fun startRandom(targetId: String) {
        timeoutCountDown?.cancel()
        id_pan_view.rotate(targetId)
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. tickets.toInt() truncates for
     * display, so 9.9 shows as 9, but gameCreate still receives the full float.
     */
    private fun showRemindDialog(tickets: Float, costType: Int = 1) {
        if (context == null) {
            return
        }

        MaterialDialog(requireContext()).show {
            cancelable(false)
            cancelOnTouchOutside(false)

            message(text = String.format(getString(R.string.confirm_play_pan), tickets.toInt()))
            negativeButton(text = getText(R.string.refuse))
            positiveButton(
                text = this@PanFragment.getText(R.string.play_game),
                click = { mViewModel.gameCreate(createType = costType, gameCandy = tickets) }
            )

        }
    }

    /**
     * Used for every consumption flag other than 1. It differs from showRemindDialog by using
     * setCancelable and setCanceledOnTouchOutside, and by dismissing explicitly on refuse.
     */
    private fun showRemindDialog2(tickets: Float, costType: Int = 1) {
        if (context == null) {
            return
        }
        MaterialDialog(requireContext()).show {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            message(text = String.format(getString(R.string.confirm_play_pan), tickets.toInt()))
            negativeButton(
                text = getText(R.string.refuse),
                click = { it.dismiss() }
            )
            positiveButton(
                text = this@PanFragment.getText(R.string.play_game),
                click = { mViewModel.gameCreate(createType = costType, gameCandy = tickets) }
            )

        }
    }

    /**
     * Both texts are formatted with Locale.CHINESE. The bonus keeps one decimal, so a bonus of
     * 12.34 becomes "12.3".
     */
    private fun updateMemberNum() {
        id_user_num.text = String.format(
            Locale.CHINESE,
            id_user_num.context.getString(R.string.max_people_pan),
            Pan.instance.memberCount()
        )
        tv_pan_tickets.text = String.format(Locale.CHINESE, "%.1f", Pan.instance.showBonus())
    }

    @Suppress("UNUSED")
    @Subscribe
    fun initEvent(event: InitEvent) {
        // An InitEvent only asks the ViewModel for game info. The answer comes back through the
        // LiveData observed in observe().
        mViewModel.getGameInfo()
    }

    @Suppress("UNUSED")
    @Subscribe
    fun consumption(event: Data.Consumption) {

        if (Pan.instance.isJoin()) return

        if (event.panMsgFlag == 201) {// 创建房间
            mViewModel.gameCreate(createType = event.panMsgFlag, gameCandy = event.number)
            return
        }
        if (event.panMsgFlag == 1) {
            showRemindDialog(event.number, event.panMsgFlag)
        } else {
            showRemindDialog2(event.number, event.panMsgFlag)
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun panEvent(event: Data.PanEvent) {
        when (event.panMsgFlag) {
            0 -> {
                Pan.instance.gameCandy = event.gameCandy
                Pan.instance.initiatorId = event.userId
                Pan.instance.gameID = event.gameId
                if (event.creatorIsJoin) {
                    urlToBitmap(event.userId, event.userName, event.avatar)
                }
                getTimeoutCountDown()
                PanViewEvent.Refresh().post()
                PanViewEvent.Show(true).post()
            }
            1 -> {
                Pan.instance.addMember(event)
            }
            5 -> {
                println("TAG_Debug_Timer : Start -> ${event.userName} - ${event.userId}")
                startRandom(event.userId)
                Pan.instance.isStart = true
            }

            4 -> {
                PanViewEvent.Win(event.userId, event.userName, event.avatar, event.gameCandy).post()
            }

        }


    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun newIMMessage(event: JSONObject) {
        if (!event.has("panMsgFlag")) return

        if (event.getInt("panMsgFlag") == 100) {
            val noticeEnter: NoticeEnter =
                Gson().fromJson(event.toString(), NoticeEnter::class.java)
            // Applied only when the message targets the current user and carries a different game
            // id. A repeated snapshot of the game already held is therefore ignored.
            if (InfoUtils.isMe(noticeEnter.targetId) && Pan.instance.gameID != noticeEnter.gameId) {
                Pan.instance.initiatorId = noticeEnter.initiatorId
                Pan.instance.isStart = noticeEnter.isStart
                Pan.instance.gameID = noticeEnter.gameId
                Pan.instance.setData(noticeEnter.list)
                Pan.instance.setRandomList(noticeEnter.randomList)
                Pan.instance.gameCandy = noticeEnter.candy
                Pan.instance.setupJoinMemberCount(noticeEnter.joinMemberCount)

                noticeEnter.list.forEach {
                    urlToBitmap(it.userId, it.userName, it.avatar)
                }

                // dismissTime goes to whichever timer matches the snapshot's phase: the waiting
                // timeout before start, the start countdown after.
                if (!noticeEnter.isStart) {
                    getTimeoutCountDown(noticeEnter.dismissTime)
                } else {
                    getStartCountDown(noticeEnter.dismissTime)
                }

                PanViewEvent.Show(true).post()
                PanViewEvent.Refresh().post()
            }

        } else if (event.getInt("panMsgFlag") == 103) {// start game
            // Mirrors startGame but skips the member-count check and sendRandomList. The random
            // list comes from the message instead.
            val noticeEnter: NoticeEnter =
                Gson().fromJson(event.toString(), NoticeEnter::class.java)
            Pan.instance.setRandomList(noticeEnter.randomList)
            Pan.instance.mGameStartLastTime = 3L.second()
            getStartCountDown(Pan.instance.mGameStartLastTime)
            id_text_view.visible()
            Pan.instance.isStart = true
            PanViewEvent.Refresh().post()
        } else {
            // Both keys must be present before the JSON is re-parsed as Data.PanEvent and
            // re-posted; that event then reaches panEvent.
            if (event.has("gameCandy") and event.has("userId")) {
                Gson().fromJson(event.toString(), Data.PanEvent::class.java).post()
            }
        }
    }

    @Suppress("UNUSED")
    @Subscribe
    fun refreshEvent(event: PanViewEvent.Refresh) {
        updateMemberNum()

        when {
            Pan.instance.isStart -> {// process
                iv_pan_join.setImageResource(R.mipmap.ic_pan_playing)
            }
            Pan.instance.isInitiator() -> {// wait
                iv_pan_join.setImageResource(R.mipmap.ic_pan_open)
            }
            else -> {
                if (!Pan.instance.isJoin() && Pan.instance.isInitiator()) {
                    iv_pan_join.setImageResource(R.mipmap.ic_pan_play)
                } else {
                    iv_pan_join.setImageResource(
                        if (Pan.instance.isJoin()) {
                            R.mipmap.ic_pan_playing
                        } else {
                            R.mipmap.ic_pan_play
                        }
                    )
                }

            }
        }
    }

    @Suppress("UNUSED")
    @Subscribe
    fun memberEvent(event: PanMemberEvent) {
        when (event.panMsgFlag) {
            1 -> urlToBitmap(event.data.userId, event.data.userName, event.data.avatar)
            2 -> {
                id_pan_view.removeMember(event.data.userId)
                id_pan_view.correction()
                // With one member left, the state is uploaded and COMPLETE is posted, which
                // observe turns into the winner display. Otherwise the leaver is announced, the
                // waiting timer is cancelled, and the start countdown restarts from 3L.second().
                if (Pan.instance.memberCount() == 1) {

                    mViewModel.uploadGameState(event.data.userId)

                    mViewModel.gameStateLiveData.postValue(GameState.COMPLETE)
                    Pan.instance.isStart = false
                } else {
                    PanViewEvent.Remove(event.data.userId, event.data.userName, event.data.avatar)
                        .post()
                    timeoutCountDown?.cancel()
                    Pan.instance.mGameStartLastTime = 3L.second()
                    getStartCountDown(Pan.instance.mGameStartLastTime)
                    mViewModel.uploadGameState(event.data.userId)
                }
                PanViewEvent.Refresh().post()
            }
        }
    }

    @Suppress("UNUSED")
    @Subscribe
    fun showMask(event: PanViewEvent.ShowMaskDark) {
        showShadow(event.isShow)
    }

    @Suppress("UNUSED")
    @Subscribe
    fun resetEvent(event: PanViewEvent.Reset) {

        Pan.instance.reset()
        timeoutCountDown?.cancel()
        id_pan_view.reset()
        PanViewEvent.Refresh().post()

    }

    @Suppress("UNUSED")
    @Subscribe
    fun winEvent(event: PanViewEvent.Win) {
        mViewModel.uploadGameStateByWin(event.userId)
    }

    /**
     * A detached fragment only shows a toast. Otherwise it posts a request tagged "recharge_pan".
     */
    internal fun showRecharge() {
        if (activity == null) {
            SmartToast.showInCenter(R.string.request_illegal)
            return
        }
        ShowRechargeDialog("recharge_pan").post()
    }


    /**
     * Builds a flag-1 PanEvent from the current user and adds it locally. It then sets isJoined
     * and broadcasts the same event as a PanMsg JSON, so other clients receive the same join.
     */
    private fun addMySelf() {
        val user = InfoUtils.user
        val panEvent = Data.PanEvent(
            user.id, user.userNickname, user.userAvatar, Pan.instance.gameCandy, 1
        )
        Pan.instance.addMember(panEvent)
        Pan.instance.isJoined = true
        PanMsg(panEvent.toJson()).post()
        PanViewEvent.Refresh().post()

    }

    /**
     * An empty URL falls back to the placeholder overload. Glide loads asynchronously, so members
     * reach the view in load-completion order, not call order. The failure callback is empty, so a
     * member whose load delivers no bitmap is never added.
     */
    private fun urlToBitmap(userId: String, userName: String, url: String) {
        if (url.isEmpty()) {
            urlToBitmap(userId, userName)
            return
        }
        Glide.with(id_pan_view.context)
            .asBitmap()
            .circleCrop()
            .load(url)
            .error(R.mipmap.ic_avatar_placeholder)
            .into(
                GlideCustomTarget({ bitmap ->
                    addPanData(Data.PanData(userId, userName, bitmap))
                }, {
                })
            )
    }

    /**
     * Loads the local placeholder with a 0.1 thumbnail and the same circle crop, so members
     * without an avatar still reach the view.
     */
    private fun urlToBitmap(userId: String, userName: String) {
        Glide.with(id_pan_view.context)
            .asBitmap()
            .thumbnail(0.1f)// 加载缩略图
            .circleCrop()
            .load(R.mipmap.ic_avatar_placeholder)
            .error(R.mipmap.ic_avatar_placeholder)
            .into(
                GlideCustomTarget({ bitmap ->
                    addPanData(Data.PanData(userId, userName, bitmap))
                }, {
                })
            )
    }

    private fun addPanData(data: Data.PanData) {
        id_pan_view.addPanData(data)
    }

    /**
     * Only selects the root view. What "selected" looks like is decided by the layout's drawables.
     */
    private fun showShadow(isShow: Boolean) {
        id_root_view.isSelected = isShow
    }

    /**
     * The default length is 2L.minute(). Any previous timeout is cancelled first, so only one runs
     * at a time. Each tick records the remaining time in mGameLastTime while the activity is
     * alive, which lets WAIT resume it.
     */
    private fun getTimeoutCountDown(millis: Long = 2L.minute()) {
        timeoutCountDown?.cancel()
        val countDownInterval: Long =
            1L.second()
        timeoutCountDown =
            object : CountDownTimer(millis, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    if (this@PanFragment.activity != null && this@PanFragment.activity?.isFinishing == false) {
                        Pan.instance.mGameLastTime = millisUntilFinished
                    }
                }

                override fun onFinish() {
                    if (this@PanFragment.activity != null && this@PanFragment.activity?.isFinishing == false) {
                        // A game that has started must not be cancelled by a leftover timeout.
                        if (Pan.instance.isStart) {
                            return
                        }
                        //cancel pan
                        showTip()
                        // Timeout cancels the game. showTip only shows for joined users, a
                        // flag-101 PanEvent with the user's data is broadcast, and the state is
                        // reset and redrawn.
                        val user = InfoUtils.user
                        val json = Data.PanEvent(
                            user.id,
                            user.userNickname,
                            user.userAvatar,
                            Pan.instance.gameCandy,
                            101
                        ).toJson()
                        PanMsg(json).post()
                        PanViewEvent.Reset().post()
                        PanViewEvent.Refresh().post()
                        SmartToast.dismiss()
                    }
                }
            }
        timeoutCountDown?.start()
    }

    private fun showTip() {
        if (!Pan.instance.isJoin()) {
            return
        }

        if (activity != null && !requireActivity().isFinishing) {

            MaterialDialog(requireActivity()).show {
                message(R.string.game_timeout)
                positiveButton(R.string.understand)
            }

        }
    }


    /**
     * Below one second no timer is created. The rotation runs right away, posted to the text
     * view's thread.
     */
    private fun getStartCountDown(millis: Long) {
        startCountDownTimer?.cancel()

        // The null-safe id_text_view call lets this path run even when the view has already been
        // torn down.
        if (millis < 1L.second()) {
            id_text_view?.post {
                Pan.instance.rotate()
                id_text_view.gone()
            }

            return
        }
        val countDownInterval: Long =
            1L.second()
        startCountDownTimer =
            object : CountDownTimer(millis, countDownInterval) {
                // Android passes the remaining time in milliseconds, which is rounded to whole
                // seconds for display. For example, 2600 becomes 2.6 and shows "3".
                override fun onTick(millisUntilFinished: Long) {
                    Pan.instance.mGameStartLastTime = millisUntilFinished
                    val deal = (millisUntilFinished / 1000.toDouble()).roundToInt().toString()
                    id_text_view.post {
                        id_text_view.text = deal
                        println("TAG_Debug_Timer : tick -> $deal  -- ")
                    }
                }

                // Rotation starts when the countdown ends, posted to the view thread, and the
                // number text is hidden.
                override fun onFinish() {
                    println("TAG_Debug_Timer : finish")
                    id_text_view?.post {
                        Pan.instance.rotate()
                        id_text_view.gone()
                    }
                }
            }
        startCountDownTimer?.start()
    }

    /**
     * Does the same teardown as onDestroyView, so Pan is reset and both timers are cancelled
     * whichever callback runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        println("TAG_Debug_Pan :onDestroy")
        println("TAG_Debug_Pan :onDestroyView")
        EventBus.getDefault().unregister(this)
        Pan.instance.reset()
        timeoutCountDown?.cancel()
        startCountDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        println("TAG_Debug_Pan :onDestroyView")
        EventBus.getDefault().unregister(this)
        Pan.instance.reset()
        timeoutCountDown?.cancel()
        startCountDownTimer?.cancel()
    }

}
