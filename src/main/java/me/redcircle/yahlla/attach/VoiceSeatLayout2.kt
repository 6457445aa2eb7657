/*
 * Shows the voice room's seats as a five-column grid whose rows are the entries of VoiceRoom's
 * shared mSeatList. Methods find a seat by index or user id, change that entry, and redraw only
 * that row. initData must run first to set up the grid, adapter and click handling.
 * initDataByCallback then fills the seats once from the room's seat info and passes the occupied
 * user ids to updateListCallback. A click builds a list of action labels from the seat state and
 * the viewer's role, then passes it to itemClickCallback with the position.
 */
package me.redcircle.yahlla.attach

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.UserType
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.ext.getString
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.SeatAdapter2
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef
import timber.log.Timber

class VoiceSeatLayout2 : RecyclerView {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)



    /** 房间信息 **/
    private val mRoomEntity get() = VoiceRoom.get().roomEntity
    /** adapter **/
    private val mAdapter2 by lazy { SeatAdapter2(VoiceRoom.get().mSeatList) }
    /** 点击回调 **/
    private var itemClickCallback: ((Int, List<String>) -> Unit)? = null
    /** 是否已通过麦位回调初始化 **/
    var isInitByCallback: Boolean = false
    /** 初始化完成 **/
    var isInitCompleted:Boolean = false

    /**
     * Starts as a no-op, so initDataByCallback can call it even when no listener was added.
     */
    private var updateListCallback: (List<String>) -> Unit = { }

    /********************************************* 初始化 **********************************************/

    fun initData() {
        // Five columns; methods below bound indices to 0..9, which gives two rows of five seats.
        layoutManager = GridLayoutManager(context, 5)
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = mAdapter2
        setHasFixedSize(true)
        // updateSeatUser later asks the adapter for a child view by position, which relies on this
        // binding to the RecyclerView.
        mAdapter2.bindToRecyclerView(this)
        mAdapter2.setOnItemClickListener { adapter, view, position ->

            val clickIndex = mAdapter2.data.getOrNull(position)?:return@setOnItemClickListener
            if (clickIndex.isLoading) return@setOnItemClickListener
            // A locked seat can be clicked only by the owner or a manager, whose menu then offers
            // unlock.
            if (clickIndex.isClose && !mRoomEntity.isOwnerOrManager()) return@setOnItemClickListener

            itemClickCallback?.invoke(position, getSeatDialogItem(mAdapter2.data[position]))
        }
        overScrollMode = View.OVER_SCROLL_NEVER
        mAdapter2.closeLoadAnimation()
    }

    /*********************************************** 本类接口 **********************************************/

    /**
     * 初始化数据 （通过麦位回调）
     * @param seatList 麦位列表
     */
    fun initDataByCallback(seatList: List<TRTCVoiceRoomDef.SeatInfo>?) {
        if (isInitByCallback) return
        isInitByCallback = true

        val updateList = mutableListOf<String>()
        // A null seatList still marks the layout initialized and reports an empty id list; each
        // index must exist in mSeatList or the lookup throws.
        seatList?.forEachIndexed { index, seatInfo ->
            val data = VoiceRoom.get().mSeatList[index]
            data.userId = seatInfo.userId ?: ""
            // Status 0 is an empty open seat, 1 occupied, 2 locked; any other value is treated
            // like 0. For example, status 2 with a null userId gives userId "", isUsed false and
            // isClose true.
            when (seatInfo.status) {
                0 -> {
                    data.isUsed = false
                    data.isClose = false
                }
                1 -> {
                    data.isUsed = true
                    data.isClose = false
                }
                2 -> {
                    data.isUsed = false
                    data.isClose = true
                }
                else -> {
                    data.isUsed = false
                    data.isClose = false
                }
            }
            VoiceRoom.get().mSeatList[index] = data
            mAdapter2.notifyItemChanged(index)

            // Only non-empty ids are collected. Seats holding A, nobody and B report [A, B].
            if (!seatInfo.userId.isNullOrEmpty()) updateList.add(seatInfo.userId)
        }
        updateListCallback(updateList)

        // Set only after updateListCallback has run.
        isInitCompleted = true


    }

    /**
     * 检查麦位内是否存在 麦序中不存在的人
     * @param list 麦序
     */
    private fun changeRemoveUser(list: List<TRTCVoiceRoomDef.SeatInfo>) {
        val searchList = VoiceRoom.get().mSeatList

        searchList.forEach {
            // True when no entry in the given list has this seat's userId, so an empty seat counts
            // too unless the list holds an entry with the same empty id.
            val isNotHas = list.none { info -> it.userId == info.userId }
            if (isNotHas) {
                // Kicks on the room side and resets the local entry, using the entity's own
                // position field as the list index.
                VoiceRoom.get().kickSeat(it.position) { }
                VoiceRoom.get().mSeatList[it.position] = VoiceRoomSeatEntity(it.position)
                mAdapter2.notifyItemChanged(it.position)
            }
        }


    }

    /** 用户数据更新 **/
    fun updateSeatUser(userDetail: UserInfoDetail) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userDetail.userProfile?.id }
        if (index < 0) return

        VoiceRoom.get().mSeatList[index].apply {
            userAvatar = userDetail.avatar
            userName = userDetail.userProfile?.userNickname ?: ""
            roles = userDetail.extValues?.roomRole ?: UserType.TOURIST
            // Takes the first prop in use of this type; when none matches, the previous frame
            // stays.
            userDetail.useProps.firstOrNull { it.useProps && it.propsResources.type == "AVATAR_FRAME" }?.let { avFrame = it.propsResources.sourceUrl }
            userDetail.useProps.firstOrNull { it.useProps && it.propsResources.type == "NOBLE_VIP" }?.let { nobleBadgeUrl = it.propsResources.cover }
            isUsed = true
            // A missing charm level becomes "0".
            mCharmLevel = userDetail.charmLevel ?: "0"
        }
        mAdapter2.notifyItemChanged(index)

        // The view is null when the row is not laid out, and the seat's screen point is then left
        // unchanged.
        val view = mAdapter2.getViewByPosition(index, com.calverex.pan.R.id.id_avatar) ?: return
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // Stores the avatar's on-screen coordinates in VoiceRoom's point for this seat.
        VoiceRoom.get().getSeatPoint(index).apply {
            x = location[0]
            y = location[1]
        }
    }

    /** 通知指定Item更新界面 **/
    fun notifyItemByUserId(userId: String) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index !in (0..9)) return
        mAdapter2.notifyItemChanged(index)
    }

    /**
     * 用户进入麦位
     * @param enterUserId 用户id
     * @param index 位置
     */
    fun enterSeat(enterUserId: String, index: Int) {
        // 先清掉原本的麦位用户
        VoiceRoom.get().mSeatList.firstOrNull { it.userId == enterUserId }?.let {
            // Resets the seat the user held before, so the same id never shows on two seats.
            val oldIndex = VoiceRoom.get().mSeatList.indexOf(it)
            VoiceRoom.get().mSeatList[oldIndex] = VoiceRoomSeatEntity(oldIndex)
            mAdapter2.notifyItemChanged(oldIndex)
        }

        // index is not range-checked here; an index outside mSeatList throws.
        VoiceRoom.get().mSeatList[index].apply {
            userId = enterUserId
            isLoading = false
        }

        /** 更新用户资料 */
        val memberEntity = VoiceRoom.get().mOnlineMemberList.firstOrNull { it.userId == enterUserId }
        // The new seat is redrawn only when the user is in the online member list. Otherwise it
        // holds the id without name or avatar until another update notifies it.
        if (memberEntity != null) {
            VoiceRoom.get().mSeatList[index].apply {
                userAvatar = memberEntity.userAvatar
                userName = memberEntity.userNickname
                roles = memberEntity.roles
            }
            mAdapter2.notifyItemChanged(index)
        }
    }

    /**
     * 锁麦位操作
     */
    fun lockSeat(index: Int, isLock: Boolean) {
        // Changes only local state, whereas the overload below sends the lock request through
        // VoiceRoom.
        VoiceRoom.get().mSeatList[index].isClose = isLock
        mAdapter2.notifyItemChanged(index)
    }

    /**
     * 锁麦位操作
     */
    fun lockSeat(position: Int) {
        // The seat shows loading while the request runs. The callback clears it whenever it is
        // invoked, since it receives no result.
        notifyLoadingState(position, true)
        VoiceRoom.get().isLockSeat(position, true) {
            notifyLoadingState(position, false)
        }
    }

    /** 根据id获取坐标 **/
    fun getPositionByUserId(userId: String): Int {
        val position =
            VoiceRoom.get().mSeatList.firstOrNull { it.userId == userId }

        // Returns -1 when the user holds no seat. Otherwise it returns the entity's position
        // field, not a list search index.
        return position?.position ?: -1
    }

    /**
     * 是否上麦
     * @param userId 用户id
     */
    fun isOnSeat(userId: String = InfoUtils.userId): Boolean {
        return VoiceRoom.get().mSeatList.any { it.userId == userId }
    }

    /** 是否有人 **/
    fun hasUser(): Boolean {
        return VoiceRoom.get().mSeatList.any { !it.userId.isNullOrEmpty() }
    }

    /** 提供一个根据index获取结构体数据的方法 **/
    fun getSeatDataByIndex(index: Int): VoiceRoomSeatEntity = VoiceRoom.get().mSeatList[index]

    /** 获取第一个存在的座位 **/
    fun getFirstUsableSeatIndex(): Int {
        // Returns -1 when every seat is taken or locked.
        return VoiceRoom.get().mSeatList.indexOfFirst { !it.isUsed && !it.isClose }
    }

    /** 通知头像变更 **/
    fun notifyAvatar(userId: String, avatar: String) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) return
        VoiceRoom.get().mSeatList[index].userAvatar = avatar
        mAdapter2.notifyItemChanged(index)
    }

    /** 通知头像框变更 **/
    fun notifyAvatarFrame(userId: String, avatarFrame: String) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) return
        VoiceRoom.get().mSeatList[index].avFrame = avatarFrame
        mAdapter2.notifyItemChanged(index)
    }

    /** 通知贵族徽章变更 **/
    fun notifyNobleBadge(userId: String, badgeUrl: String) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) return
        VoiceRoom.get().mSeatList[index].nobleBadgeUrl = badgeUrl
        mAdapter2.notifyItemChanged(index)
    }

    /** 通知角色变更 **/
    fun notifyRole(userId: String, role: UserType) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) return
        VoiceRoom.get().mSeatList[index].roles = role
        mAdapter2.notifyItemChanged(index)
    }

    fun notifyBeckoningValue(userId: String, value: Int) {
    }

    /** 用户已静音 **/
    fun userMute(userId: String, isMute: Boolean) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) return
        // Returning on an unchanged state avoids a repeated muteRemoteAudio call for the same
        // user.
        if (VoiceRoom.get().mSeatList[index].isMute == isMute) return

        // The remote audio is muted before the seat flag changes, then the row redraws the mute
        // state.
        VoiceRoom.get().mVoiceRoom.muteRemoteAudio(userId, isMute)
        VoiceRoom.get().mSeatList[index].isMute = isMute
        mAdapter2.notifyItemChanged(index)
    }

    /**
     * 通知Loading装填变更
     * @param userId 用户id
     * @param isLoading 是否在加载
     */
    fun notifyLoadingState(userId: String, isLoading: Boolean) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) return

        VoiceRoom.get().mSeatList[index].isLoading = isLoading
        mAdapter2.notifyItemChanged(index)
    }

    /**
     * 通知Loading装填变更
     * @param index 位置id
     * @param isLoading 是否在加载
     */
    fun notifyLoadingState(index: Int, isLoading: Boolean) {
        // An index outside the seat list is logged and ignored rather than throwing.
        if (index !in VoiceRoom.get().mSeatList.indices) {
            Timber.d("TAG_Debug_异常 -> 座位索引越界 【index - $index  isLoading$isLoading】")
            return
        }

        VoiceRoom.get().mSeatList[index].isLoading = isLoading
        mAdapter2.notifyItemChanged(index)
    }

    /** 通知开麦闭麦 **/
    fun notifyMicState(userId: String, isMic: Boolean) {
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) return
        VoiceRoom.get().mSeatList[index].isMic = isMic
        mAdapter2.notifyItemChanged(index)
    }

    /** 用户离开麦位 ID **/
    fun userLeave(index: Int) {
        // Resets only the local entry; unlike the user-id overload, it sends no kick.
        if (index !in (0..9)) return
        VoiceRoom.get().mSeatList[index] = VoiceRoomSeatEntity(index)
        mAdapter2.notifyItemChanged(index)
    }

    /** 用户离开麦位 UID **/
    fun userLeave(userId: String) {
        val index = getPositionByUserId(userId)
        // The -1 from getPositionByUserId fails this check, so an unseated user is a no-op.
        if (index !in (0..9)) return
        VoiceRoom.get().mSeatList[index] = VoiceRoomSeatEntity(index)
        // Also kicks the seat on the room side.
        VoiceRoom.get().kickSeat(index) { }
        mAdapter2.notifyItemChanged(index)
    }

    /** 用户用户移动麦位/上麦 **/
    fun moveSeat(toIndex: Int) {

        // A move needs a valid empty target seat and the current user already seated; otherwise
        // nothing happens.
        if (toIndex !in (0..9)) return
        // 目标麦位是否有人，有的话不允许移动
        val list = VoiceRoom.get().mSeatList
        val tarUserId = list.getOrNull(toIndex)?.userId ?: ""
        if (!tarUserId.isBlank()) return

        val index = getPositionByUserId(InfoUtils.userId)
        if (index !in (0..9)) return

        // Leaves first, then resets the old seat locally and enters the target. On a non-zero code
        // the error is toasted and both seats stay as they were.
        VoiceRoom.get().mVoiceRoom.leaveSeat { code, message ->
            if (code != 0 ) {
                SmartToast.error("[$code] - $message")
                return@leaveSeat
            }
            userLeave(index)

            // The result of entering the new seat is ignored here.
            VoiceRoom.get().enterSeat(toIndex, { })
        }
    }

    /** 播放表情SVG动画 **/
    fun playFaceSVG(userId: String, link: String) {
        val index = getPositionByUserId(userId)
        if (index !in (0..9)) return
        VoiceRoom.get().mSeatList[index].faceImg = link
        mAdapter2.notifyItemChanged(index)
    }

    /** 全部更新 **/
    fun notifyAdapter() {
        // Always covers the first ten rows, matching the 0..9 seat range.
        mAdapter2.notifyItemRangeChanged(0, 10)
    }

    /*********************************************** 工具 **********************************************/

    /** 座位操作列表 **/
    private fun getSeatDialogItem(seatEntity: VoiceRoomSeatEntity): MutableList<String> {
        // Returns action labels from the seat state and the viewer. A closed seat gives only
        // unlock. An empty seat for an unseated manager gives take, invite and lock. The viewer's
        // own seat gives leave and open profile. An empty seat for a seated non-manager gives only
        // move.
        val list = mutableListOf<String>()

        // 1、该麦位被锁住了
        if (seatEntity.isClose) {
            list.add(getString(R.string.unlock_the_mic))
        } else {
            // 2、麦位上无人  && 自己不在麦上
            if ((seatEntity.userId.isNullOrBlank()) && (!isOnSeat())) {
                list.add(getString(R.string.take_the_mic))
            }

            // 自己在麦上  移动到这个坑
            if ((seatEntity.userId.isNullOrBlank()) && isOnSeat()) {
                list.add(getString(R.string.move_to_this_seat))
            }

            // 3、麦位上无人 && 房主或管理
            if ((seatEntity.userId.isNullOrBlank()) && mRoomEntity.isOwnerOrManager()) {
                list.add(getString(R.string.invite_to_mic))
                list.add(getString(R.string.lock_the_mic))
            } else {
                // 麦位上有人，或非房主/管理
                if (InfoUtils.isMe(seatEntity.userId)) list.add(getString(R.string.leave_the_mic))

                if (!seatEntity.userId.isNullOrBlank()) list.add(getString(R.string.open_my_profile_card))
            }
        }
        return list
    }

    /*********************************************** 回调 **********************************************/

    fun addClickCallback(callback: (Int, List<String>) -> Unit) {
        // Replaces any earlier callback, so there is one click listener at a time.
        itemClickCallback = callback
    }

    fun addUpdateListCallback(callback: (List<String>) -> Unit) {
        // Replaces the earlier listener; initDataByCallback sends it the occupied user ids.
        updateListCallback = callback
    }

}
