/*
 * A RecyclerView that lists a voice room's chat messages and turns taps on parts of a message row
 * into calls to callbacks set by the host. The adapter starts with a copy of the shared
 * VoiceRoom.get().msgList. addMessage and clearMessage change that shared list and the adapter's
 * list together, because the click handler looks a message up by row position in the shared list.
 * initData must run before the view shows anything, since it attaches the layout manager, the
 * adapter and both listeners.
 */
package me.redcircle.yahlla.attach

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.pan.R
import me.redcircle.yahlla.attach.adapter.ChatRoomLayoutAdapter
import me.redcircle.yahlla.attach.instance.VoiceRoom

class ChatRoomLayout2 : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    companion object {
        /**
         * 提醒聊天
         */
        const val REMIND_CHAT = 1101

        /**
         * 提醒关注
         */
        const val REMIND_FOLLOW = 1102

        /**
         * 提醒被关注
         */
        const val REMIND_FOLLOWED = 1103

        /**
         * 提醒上麦
         */
        const val REMIND_MIC = 1104

        // Same value as the literal 1105 that the click handler checks to pick the warm-up
        // callback instead of the general remind callback.
        const val REMIND_WARM_UP = 1105
    }

    /**
     * Built on first use with a snapshot of the shared message list; messages added to the shared
     * list later reach the adapter only through addMessage.
     */
    private val mAdapter by lazy {
        val msgList = ArrayList<RoomMessage>()
        msgList.addAll(VoiceRoom.get().msgList)
        ChatRoomLayoutAdapter(msgList)
    }

    /**
     * Each callback defaults to a no-op, so a tap before its setter is called does nothing.
     */
    private var mItemClick: (RoomMessage) -> Unit = {}
    private var mOnPhoto: (String) -> Unit = {}
    private var mRemind: (Int) -> Unit = {}

    private var mWarmUp: (String) -> Unit = {}


    fun initData() {
        val linManger = LinearLayoutManager(this.context)
        // Stacking from the end keeps a short list pinned to the bottom, where the newest message
        // sits.
        linManger.stackFromEnd = true
        layoutManager = linManger
        adapter = mAdapter

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val message = VoiceRoom.get().msgList.getOrNull(position)
            message?.let {
                when (view.id) {
                    R.id.id_avatar, com.calverex.game.R.id.id_user_name -> mItemClick.invoke(message)
                    com.calverex.game.R.id.id_image_view -> {
                        if (message.type == RoomMessageType.RED_ENVELOPE_MSG) {
                            mRedWallet.invoke(message.data.redEnvelopeId)
                        } else if (message.type == RoomMessageType.PHOTO_MSG) {
                            mOnPhoto.invoke(message.data.text)
                        }
                    }
                    me.redcircle.yahlla.R.id.iv_adapter_room_chat_remind_flag -> {
                        // For example, remindType 1105 sends invitedId to the warm-up callback,
                        // while 1101 to 1104 send the type number itself to the remind callback.
                        if (message.data.remindType == 1105) {
                            mWarmUp.invoke(message.data.invitedId)
                        } else {
                            mRemind.invoke(message.data.remindType)
                        }
                    }
                }
            }
        }

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_DRAGGING ->
                        System.out.println("---------------SCROLL_STATE_DRAGGING------------")
                    SCROLL_STATE_IDLE ->
                        System.out.println("---------------SCROLL_STATE_IDLE------------")
                    SCROLL_STATE_SETTLING -> System.out.println("---------------SCROLL_STATE_SETTLING------------")
                    else -> {
                        System.out.println("---------------newState------------")
                    }
                }
                // isScroll becomes true only when scrolling goes idle; dragging and settling set
                // it false.
                mAdapter.isScroll = newState == SCROLL_STATE_IDLE
            }
        })
    }

    fun notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged()
        val size = mAdapter.data.lastIndex
        scrollToPosition(size)
    }

    fun addMessage(message: RoomMessage) {
        mAdapter.addData(message)
        // The shared list is kept in step with the adapter so that positions seen by the click
        // handler match the rows.
        VoiceRoom.get().msgList.add(message)
        val size = mAdapter.data.lastIndex
        scrollToPosition(size)
    }

    fun addItemClick(itemClick: (RoomMessage) -> Unit) {
        this.mItemClick = itemClick
    }

    fun addOnPhoto(onPhoto: (String) -> Unit) {
        this.mOnPhoto = onPhoto
    }


    fun addOnRedWalletCallback(callback: (String) -> Unit) {
        mRedWallet = callback
    }


    fun addRemindEvent(remind: (Int) -> Unit) {
        mRemind = remind
    }

    fun addRemindEvent2(remind: (String) -> Unit) {
        mWarmUp = remind
    }


    private var mRedWallet: (String) -> Unit = {
    }

    /**
     * The shared list and the adapter's list are both emptied, so later positions still line up.
     */
    fun clearMessage() {
        VoiceRoom.get().msgList.clear()
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
    }
}
