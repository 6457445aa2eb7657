/*
 * Builds the voice-room title bar: it inflates view_title_bar into itself, forwards taps on the
 * close button, avatar, collect icon and roles button to a TitleBarLayoutListener, and sends taps
 * on the room ID and name through the avatar. Callers fill it either from explicit values via
 * setRoomInfo or from VoiceRoom.get().roomEntity via updateRoomInfo and refreshCollectStatus. Taps
 * made before setTitleBarLayoutListener are dropped because the listener is still null.
 */
package me.redcircle.yahlla.attach

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.common.common.MadelAdapter
import com.calverex.common.entity.RoomBadge
import com.calverex.common.entity.VoiceRoomEntity
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.AlwaysMarqueeTextView
import me.redcircle.yahlla.attach.instance.VoiceRoom

/**
 * @Description    房间标题栏控件
 */
class VoiceRoomTitleLayout : ConstraintLayout {

    // 当前房间实体，每次访问时重新获取
    private val mVoiceRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity

    // 点击控件事件监听器
    private var mListener: TitleBarLayoutListener? = null

    /**
     * All three constructors repeat the same inflate-and-wire sequence, so a change to one
     * listener has to be made in each to keep every inflation path alike.
     */
    constructor(context: Context) : super(context) {

        // Inflation must come first, because the findViewById calls below look up children that
        // exist only after view_title_bar is attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this)

        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            mListener?.onExitRoom()
        }

        findViewById<ImageView>(R.id.id_avatar).setOnClickListener {
            mListener?.reviewRoomDetail()
        }

        findViewById<TextView>(R.id.tv_room_id).setOnClickListener {
            // Calling performClick on the avatar routes ID taps through the avatar's listener, so
            // they also end in reviewRoomDetail.
            findViewById<ImageView>(R.id.id_avatar).performClick()
        }

        findViewById<AlwaysMarqueeTextView>(R.id.tv_room_name).setOnClickListener {
            findViewById<ImageView>(R.id.id_avatar).performClick()
        }

        findViewById<ImageView>(R.id.cb_collect).setOnClickListener {
            // The tap does not flip isSelected here; the listener gets whatever state
            // refreshCollectStatus or setCollectStatus last set.
            mListener?.onSubscription(it.isSelected)
        }

        findViewById<ImageButton>(R.id.ib_roles_option).setOnClickListener {
            mListener?.onManageRole()
        }

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this)

        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            mListener?.onExitRoom()
        }

        findViewById<ImageView>(R.id.id_avatar).setOnClickListener {
            mListener?.reviewRoomDetail()
        }

        findViewById<TextView>(R.id.tv_room_id).setOnClickListener {
            findViewById<ImageView>(R.id.id_avatar).performClick()
        }

        findViewById<AlwaysMarqueeTextView>(R.id.tv_room_name).setOnClickListener {
            findViewById<ImageView>(R.id.id_avatar).performClick()
        }

        findViewById<ImageView>(R.id.cb_collect).setOnClickListener {
            mListener?.onSubscription(it.isSelected)
        }

        findViewById<ImageButton>(R.id.ib_roles_option).setOnClickListener {
            mListener?.onManageRole()
        }

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this)

        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            mListener?.onExitRoom()
        }

        findViewById<ImageView>(R.id.id_avatar).setOnClickListener {
            mListener?.reviewRoomDetail()
        }

        findViewById<TextView>(R.id.tv_room_id).setOnClickListener {
            findViewById<ImageView>(R.id.id_avatar).performClick()
        }

        findViewById<AlwaysMarqueeTextView>(R.id.tv_room_name).setOnClickListener {
            findViewById<ImageView>(R.id.id_avatar).performClick()
        }

        findViewById<ImageView>(R.id.cb_collect).setOnClickListener {
            mListener?.onSubscription(it.isSelected)
        }

        findViewById<ImageButton>(R.id.ib_roles_option).setOnClickListener {
            mListener?.onManageRole()
        }

    }


    /**
     * Shows at most the first three badges: a list of five yields three items, and an empty list
     * yields an empty adapter. Each call builds a new adapter and layout manager, replacing the
     * previous ones.
     */
    fun initMadelList(list: List<RoomBadge>) {
        val madelAdapter =
            MadelAdapter(R.layout.adapter_room_title_madel, ArrayList())
        findViewById<RecyclerView>(R.id.rv_room_title_madel).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_room_title_madel).setHasFixedSize(true)
        val size = Math.min(3, list.size);
        for (k in 0 until size) {
            madelAdapter.addData(list[k].badgeConfig)
        }
        findViewById<RecyclerView>(R.id.rv_room_title_madel).adapter = madelAdapter
    }


    fun setRoomInfo(roomName: String, roomId: String, roomIcon: String) {
        // When roomId is exactly "0000000", the close and collect views stop responding to taps.
        // This runs after the constructor set the listeners, so it overrides the clickable state
        // that setting them enabled.
        findViewById<ImageButton>(R.id.ib_close).isClickable = "0000000" != roomId
        findViewById<ImageView>(R.id.cb_collect).isClickable = "0000000" != roomId
        findViewById<AlwaysMarqueeTextView>(R.id.tv_room_name).text = roomName
        // The roomId "123" displays as "ID:123".
        findViewById<TextView>(R.id.tv_room_id).text = String.format("ID:%s", roomId)
        findViewById<ImageView>(R.id.id_avatar).load(roomIcon, 8)
    }


    /**
     * Fills the same three views as setRoomInfo, but from the room entity's profile name, cover
     * and showAccount, and leaves clickability unchanged.
     */
    fun updateRoomInfo() {

        findViewById<AlwaysMarqueeTextView>(R.id.tv_room_name).text =
            mVoiceRoomEntity.roomProfile.roomName

        findViewById<TextView>(R.id.tv_room_id).text =
            String.format("ID:%s", mVoiceRoomEntity.showAccount)

        findViewById<ImageView>(R.id.id_avatar).load(mVoiceRoomEntity.roomProfile.roomCover,
            8)
    }


    /**
     * 隐藏关注按钮
     */
    fun hintCollectView() {
        findViewById<ImageView>(R.id.cb_collect).visibility = View.GONE
    }


    /**
     * 显示 权限菜单
     */
    fun showRoles() {
        findViewById<ImageButton>(R.id.ib_roles_option).visibility = View.VISIBLE
    }

    /**
     * 房间收藏状态切换
     */
    fun refreshCollectStatus() {
        // With isFollow false the icon is unselected and visible. With isFollow true and isJoin
        // false it is selected and visible. With both true it is hidden.
        findViewById<ImageView>(R.id.cb_collect).isSelected =
            mVoiceRoomEntity.otherSetting.isFollow

        if (!mVoiceRoomEntity.otherSetting.isFollow) {
            findViewById<ImageView>(R.id.cb_collect).visibility = View.VISIBLE
            return
        }
        if (!mVoiceRoomEntity.otherSetting.isJoin) {
            findViewById<ImageView>(R.id.cb_collect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.cb_collect).isSelected = true
            return
        }

        findViewById<ImageView>(R.id.cb_collect).visibility = View.GONE

    }

    /**
     * Follows the same rule as refreshCollectStatus but takes its inputs as arguments: (true,
     * true) hides the icon, (true, false) shows it selected, and isCollect false shows it
     * unselected whatever isJoin is.
     */
    fun setCollectStatus(isCollect: Boolean, isJoin: Boolean) {
        findViewById<ImageView>(R.id.cb_collect).isSelected = isCollect
        if (isCollect && isJoin) {
            goneFollow()
        } else
            findViewById<ImageView>(R.id.cb_collect).visibility = View.VISIBLE
    }

    fun goneFollow() {
        findViewById<ImageView>(R.id.cb_collect).visibility = View.GONE
    }

    /**
     * Replaces any earlier listener, so only one receives events.
     */
    fun setTitleBarLayoutListener(listener: TitleBarLayoutListener) {
        mListener = listener
    }
}
