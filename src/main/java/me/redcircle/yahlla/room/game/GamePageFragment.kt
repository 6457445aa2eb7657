/*
 * Shows one page of room games in a four-column grid and turns a tap into the matching launch
 * action. The fragment's "page" extra picks a twelve-item slice of HomeCache's game list. A tap is
 * routed first on fullScreen, then on gameOrigin, and for APP games on gameCode. Many branches
 * only post a string on the "EVENT_ROOM_SHOW_DIALOG" LiveEventBus channel for another component to
 * handle. The rest open ExploreWebActivity or a dialog, or post a dice or lucky-number RoomMessage
 * when the current user holds a seat.
 */
package me.redcircle.yahlla.room.game

import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.pellezo.luckybox.LuckyBoxDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseViewBindingFragment
import com.calverex.common.entity.RoomMessage
import com.calverex.common.entity.SudGameModel
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.ext.intExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.SimpleRecyclerViewAdapter
import com.calverex.common.view.CustomImageView
import com.calverex.common.view.GridItemDecoration
import java.net.URLEncoder
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import me.redcircle.yahlla.HomeCache
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.databinding.FragmentAristocracyBinding
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

class GamePageFragment : BaseViewBindingFragment<FragmentAristocracyBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): FragmentAristocracyBinding {
        return FragmentAristocracyBinding.inflate(inflater)
    }

    override fun initView() {
        // The click listener indexes this same list, so adapter position i always maps to the item
        // the adapter drew.
        val list = getList().toMutableList()
        // 列表适配器
        val adapter =
            SimpleRecyclerViewAdapter<SudGameModel>(list, R.layout.adapter_room_game_list) { holder, item ->
                holder.getView<CustomImageView>(com.calverex.game.R.id.id_image_view)?.setImageUrl(item.cover)
            }
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = adapter
        // Item spacing is 18dp (30 - 12) and 10dp (22 - 12), converted to pixels with the system
        // display metrics and rounded.
        mBinding.recyclerView.addItemDecoration(
            GridItemDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30.0f - 12.0f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    22.0f - 12.0f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
            )
        )
        // A gameOrigin other than THIRD_PARTY, H5 or APP falls through the when and does nothing.
        adapter.setOnItemClickListener { _, _, i ->
            val model = list[i]
            // A full-screen game skips the origin dispatch. Its link is gameCode followed by time,
            // uid, the URL-encoded token and lang. Only the token is encoded. If the activity is
            // gone, nothing opens, but the listener still returns.
            if (model.fullScreen) {
                activity?.apply {
                    Intent(this, ExploreWebActivity::class.java).apply {
                        putExtra(
                            "key_link", StringBuilder(model.gameCode).append("?time=")
                                .append(System.currentTimeMillis()).append("&uid=")
                                .append(InfoUtils.userId).append("&token=")
                                .append(URLEncoder.encode(InfoUtils.token,
                                    "UTF-8")).append("&lang=").append(InfoUtils.language).toString()
                        )
                        putExtra("type", "GAME")
                        startActivity(this)
                    }
                }
                return@setOnItemClickListener
            }
            // 点击后处理
            when (model.gameOrigin) {
                "THIRD_PARTY" -> {
                    // The open dialog is asked to close before the third-party game dialog is
                    // shown.
                    LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("close dialog")
                    showHKYSGame(model)
                }
                "H5" -> {
                    // LUDO is the one H5 game launched by event instead of through showH5Game.
                    if (model.name == "LUDO") {
                        LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("show_game_ludo")
                    } else {
                        showH5Game(model)
                    }
                }
                "APP" -> {
                    handleAppGame(model)
                }
            }
        }
    }

    private fun getList(): List<SudGameModel> {
        // The start index is page × 12, and the end is capped at the last index. With 30 games,
        // page 2 gives 24..29, which is six items. With 20 games, page 2 gives 24..19, an empty
        // range, so the page is empty.
        val nowPage = intExtra("page", 0) * 12
        val endIndex = min(nowPage + 11, HomeCache.getGameList().lastIndex)
        return HomeCache.getGameList().slice(nowPage..endIndex)
    }

    private fun handleAppGame(entity: SudGameModel) {
        // Dispatch uses exact gameCode strings; note that "RED PACKET" contains a space. Any other
        // code only shows a warning toast.
        when (entity.gameCode) {
            "ROOM_PK" -> {
                LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("show_game_launch_pk")
            }
            "DICE" -> {
                showSeatDice()
            }
            "LUCKY_NUMBER" -> {
                showSeatNumber()
            }
            "RED PACKET" -> {
                LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("show_game_red_gift_pack")
            }
            "LUCKY_DISC" -> {
                LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("show_game_lucky_pan")
            }
            "LUCKY_BOX" -> {
                // The lucky box dialog uses gameCode as its fragment tag, and the room dialog is
                // closed after it is shown.
                LuckyBoxDialog().show(parentFragmentManager, entity.gameCode)
                LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("close dialog")
            }
            "BROADCAST" -> {
                LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("room_show_broadcast")
            }
            else -> SmartToast.warning("under development")
        }
    }

    private fun showH5Game(gameModel: SudGameModel) {
        // A height of -1 means full screen height. If width and height are both at most 0, the
        // game gets 75% of screen height. Otherwise the game is scaled to screen width, keeping
        // its ratio: a 1080 screen and a 360×480 game give 1080 / 360 × 480 = 1440.
        val gameHeight = if (gameModel.height == -1f) {
            MainConst.Common.screenHeight.toFloat()
        } else {
            gameModel.run {
                val max = max(width, height)
                if (max <= 0) {
                    MainConst.Common.screenHeight * 0.75f
                } else {
                    MainConst.Common.screenWidth / width * height
                }
            }
        }
        H5GameDialog().apply {
            // Here the URL is gameCode as it stands, with no query added, unlike the third-party
            // and full-screen paths.
            arguments = bundleOf("url" to gameModel.gameCode)
            arguments?.putInt("height", gameHeight.roundToInt())
            show(this@GamePageFragment.parentFragmentManager, gameModel.gameCode)
        }
    }

    private fun showHKYSGame(entity: SudGameModel) {
        // Builds the same query format as the full-screen link.
        val s = StringBuilder(entity.gameCode).append("?time=").append(System.currentTimeMillis())
            .append("&uid=").append(InfoUtils.userId).append("&token=")
            .append(URLEncoder.encode(InfoUtils.token, "UTF-8")).append("&lang=")
            .append(InfoUtils.language).toString()
        H5GameDialog().apply {
            // The dialog height is set to the screen width. The gameType "HKYS" and the fixed tag
            // separate this dialog from plain H5 games.
            arguments = bundleOf("height" to  MainConst.Common.screenWidth)
            arguments?.putString("url", s)
            arguments?.putString("gameType", "HKYS")
            show(this@GamePageFragment.parentFragmentManager, "HKYS")
        }
    }

    private fun showSeatDice() {
        val userId = InfoUtils.userId
        // The user must occupy a seat; the index is used only to check that.
        val index =  VoiceRoom.get().mSeatList.indexOfFirst { userId == it.userId }
        if (index < 0) {
            SmartToast.warning(R.string.on_mic_first)
            return
        }
        val msg = RoomMessage(RoomMessageType.DICE_MSG)
        msg.data.apply {
            // Each face from 1 to 6 is equally likely.
            diceResult = (1..6).random()
        }
        msg.buildMine()
        // The same message goes to the seat channel and to "room_message_only_send".
        LiveEventBus.get<Any>("seat_dice").post(msg)
        LiveEventBus.get<Any>("room_message_only_send").post(msg)
    }

    private fun showSeatNumber() {
        // Seat ownership is checked with InfoUtils.isMe rather than by comparing ids directly, as
        // the dice path does.
        val index =  VoiceRoom.get().mSeatList.indexOfFirst {
            InfoUtils.isMe(it.userId)
        }
        if (index < 0) {
            SmartToast.warning(R.string.on_mic_first)
            return
        }
        val msg = RoomMessage(RoomMessageType.LUCKNUM_MSG)
        msg.data.apply {
            // The lucky number is drawn uniformly from 1 to 999 inclusive.
            luckNumResult = (1..999).random()
        }
        msg.buildMine()
        // The lucky-number result is posted on the "seat_lucky_box" channel, then on the send
        // channel.
        LiveEventBus.get<Any>("seat_lucky_box").post(msg)
        LiveEventBus.get<Any>("room_message_only_send").post(msg)
    }
}
