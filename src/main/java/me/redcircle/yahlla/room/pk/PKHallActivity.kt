/*
 * Shows a hall of pending PK requests, ongoing PKs and recent winners for the current voice room,
 * and lets the user propose, accept or cancel PKs. initViews wires the toolbar, buttons and both
 * lists, then asks PKHallVM for the started, waiting and winner lists. Those arrive through
 * LiveData observers that fill the adapters with at most four rows each and add a "more" footer
 * that opens PKListDetailActivity with the full list as JSON. EventBus RoomPKUserEntity events
 * keep the lists in step afterwards. Proposing and accepting both require the user to hold a seat
 * in VoiceRoom, with a dialog offering to take one.
 */
package me.redcircle.yahlla.room.pk

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.stringExtra
import com.calverex.common.ext.toJson
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.activity_pk_hall.*
import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.room.pk.vm.PKHallVM
import me.redcircle.yahlla.room.pk.vm.PKHallWaitingAdapter
import org.greenrobot.eventbus.Subscribe

/**
 * PK hall: waiting PK requests, ongoing PKs and recent winners.
 */
class PKHallActivity : BaseVMActivity<PKHallVM>() {

    /**
     * Room account passed in the launching Intent under "roomAccount"; falls back to an empty
     * string when the extra is absent.
     */
    internal val mOrangeRoom: String
        get() = stringExtra("roomAccount", "")

    private val mWaitAdapter: PKHallWaitingAdapter by lazy(PKHallActivityMWaitAdapterClosure2)
    private val mHallAdapter: PKAdapter by lazy(PKHallActivityMHallAdapterClosure2)

    /**
     * Backing list shared by reference with mMarqueeAdapter, so the winner observer must mutate
     * this list in place and then notify, not swap it for another list.
     */
    private val mWinnerList = ArrayList<PKUserInfo>()
    private val mMarqueeAdapter: PKWinnerAdapter by lazy { PKWinnerAdapter(mWinnerList) }

    /**
     * Read from the VoiceRoom singleton on every access, so permission checks always see the
     * current room state rather than a copy taken at launch.
     */
    private val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity

    override fun getViewModelClass() = PKHallVM::class.java

    override fun getLayoutId() = R.layout.activity_pk_hall

    override fun observe() {
        // Only the first four entries are shown here; the full list stays in the view model
        // (mWaitList) for the detail screen.
        mViewModel.waitListLive.observe(this) {
            mWaitAdapter.replaceData(it.take(4))
        }

        mViewModel.startedListLive.observe(this) {
            mHallAdapter.replaceData(it.take(4))
        }

        // Code 1 reloads the wait list and code 2 closes the screen; other values are ignored.
        mViewModel.liveData.observe(this) {
            when (it) {
                1 -> {
                    mViewModel.getWaitList("")
                }
                2 -> {
                    finish()
                }
            }
        }

        mViewModel.acceptPKLive.observe(this) {
        }

        mViewModel.winnerListLive.observe(this) {
            // Clear and addAll keep the instance the marquee adapter holds, so notifyDataChanged
            // sees the new winners.
            mWinnerList.clear()
            mWinnerList.addAll(it)
            mMarqueeAdapter.notifyDataChanged()
            // An empty winner list hides both the marquee and its companion view instead of
            // showing an empty strip.
            id_svg_view?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            view_pk_winner?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initViews() {
        registerEventBus()
        id_appbar_layout?.diggingScreen()
        id_tool_bar?.diggingScreen()
        // Assumes the toolbar menu has at least one item; the first item is the only one given an
        // icon, and any menu click opens the web page.
        id_tool_bar?.menu?.getItem(0)?.icon = id_tool_bar?.getDrawable(R.mipmap.ic_menu_pk_rank)

        id_tool_bar?.setOnMenuItemClickListener {
            val intent = Intent(this@PKHallActivity, ExploreWebActivity::class.java)
            intent.putExtra("key_link", "https://web.app.example/#/room_pk")
            startActivity(intent)
            return@setOnMenuItemClickListener true
        }
        id_tool_bar?.setNavigationOnClickListener { onBackPressed() }
        // Deferred with post so id_tool_3 has been measured; e.g. a 48px navigation bar and a
        // 100px tool bar give 48 + 150 = 198px of bottom padding, keeping the last rows clear of
        // that bar.
        id_constraint_layout.post {
            id_constraint_layout.setPadding(id_constraint_layout.paddingLeft,
                    id_constraint_layout.paddingTop,
                    id_constraint_layout.paddingRight,
                    this@PKHallActivity.getNavigationBarHeight()
                            + (id_tool_3.height * 1.5f).toInt())
        }
        // The bottom bar itself is padded by the navigation bar height so its buttons sit above
        // the system navigation area.
        id_tool_3.setPadding(id_tool_3.paddingLeft, id_tool_3.paddingTop,
                id_tool_3.paddingRight, getNavigationBarHeight())

        // Choose time and send PK invite.
        id_submit?.setOnClickListener {
            // Each button passes its PK type string, which later decides who may accept the
            // request.
            showChooseDurationDialog("ONE_VS_ONE")
        }
        bn_pk_room?.setOnClickListener {
            showChooseDurationDialog("ROOM_VS_ROOM")
        }
        bn_pk_in_room?.setOnClickListener {
            showChooseDurationDialog("ROOM_ONE_VS_ONE")
        }
        initPKRequestList()
        initPKList()

        view_pk_winner?.setAdapter(mMarqueeAdapter)

        // Initial loads; results come back through the observers registered in observe().
        mViewModel.getStartedList("")
        mViewModel.getWaitList("")
        mViewModel.getWinnerList()
    }

    private fun showChooseDurationDialog(type: String) {
        // Drops rapid repeated taps so one tap opens only one duration dialog.
        if (AppOptionUtils.isFastClick())
            return
        // Room-versus-room PKs may only be proposed by the room owner or a manager; others get no
        // feedback.
        if (type == "ROOM_VS_ROOM" && !mRoomEntity.isOwnerOrManager())
            return
        // The user must occupy a seat to take part; otherwise they are offered to go up first and
        // no dialog opens.
        if (VoiceRoom.get().mSeatList.none { InfoUtils.isMe(it.userId) }) {
            showEnquireUpSeatDialog()
            return
        }
        val dialog = ChoosePKTimeDialog()
        dialog.addChooseTimeCallback {
            // The chosen duration and the button's type go to the view model together as one
            // proposal.
            mViewModel.proposalPK(it, type)
        }
        dialog.show(supportFragmentManager, "choose_pk_time")
    }

    private fun initPKList() {
        recycler_view_pk?.layoutManager = LinearLayoutManager(this)
        recycler_view_pk?.setHasFixedSize(true)
        recycler_view_pk?.adapter = mHallAdapter
        mHallAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                com.calverex.pan.R.id.id_avatar -> {
                    // Tapping the left avatar enters the sponsor's room, the right one the
                    // recipient's room.
                    VoiceRoom.get().setupEnterRoomId(mHallAdapter.data[position].sponsorRoomId,
                            PKHallActivityInitPKListClosure1x1(this@PKHallActivity))
                }

                R.id.iv_adapter_pk_right_avatar -> {
                    VoiceRoom.get().setupEnterRoomId(mHallAdapter.data[position].recipientRoomId,
                            PKHallActivityInitPKListClosure1x2(this@PKHallActivity))
                }

                else -> {
                }
            }
        }
        // Second observer on the same LiveData; it only adds the footer once more than four PKs
        // exist, and footerLayoutCount stops a second footer from being added on later updates.
        mViewModel.startedListLive.observe(this) {
            if (it.size <= 4 || mHallAdapter.footerLayoutCount > 0)
                return@observe
            mHallAdapter.addFooterView(layoutInflater.inflate(R.layout.adapter_list_bottom, null, false))
            mHallAdapter.footerLayout?.findViewById<View>(com.calverex.game.R.id.id_text_view)?.setOnClickListener {
                ActivityCompat.startActivity(this,
                        Intent(this, PKListDetailActivity::class.java)
                                .putExtra("data", mViewModel.mStartedList.toJson())
                                .putExtra("flag", 2),
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation(this,
                                        Pair(id_appbar_layout, "TITLE"),
                                        Pair(recycler_view_pk, "LIST")).toBundle())
            }
        }
    }

    private fun initPKRequestList() {
        recycler_view_waiting?.layoutManager = LinearLayoutManager(this)
        recycler_view_waiting?.setHasFixedSize(true)
        recycler_view_waiting?.adapter = mWaitAdapter
        mWaitAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Cancel this PK
                R.id.id_cancel -> {
                    // Only the sponsor may cancel; getOrNull returns null for a stale position so
                    // the check simply fails.
                    if (!InfoUtils.isMe(mWaitAdapter.data.getOrNull(position)?.sponsorUserId))
                        return@setOnItemChildClickListener
                    mViewModel.cancelPK(mWaitAdapter.data[position].id)
                    // Removed locally at once, without waiting for the server's reply.
                    mWaitAdapter.remove(position)
                }

                // Agree to PK
                com.calverex.pan.R.id.id_submit -> {
                    // Acceptance rules depend on the request type; unknown types do nothing.
                    mWaitAdapter.getItem(position)?.let {
                        when (it.pkType) {
                            "ONE_VS_ONE" -> agreePK(mWaitAdapter.data[position].id, position)
                            "ROOM_VS_ROOM" -> {
                                // Only an owner or manager can accept on behalf of the room.
                                if (!mRoomEntity.isOwnerOrManager())
                                    return@let
                                agreePK(mWaitAdapter.data[position].id, position)
                            }
                            "ROOM_ONE_VS_ONE" -> {
                                // A room-internal one-vs-one can only be accepted from the same
                                // room that sponsored it.
                                if (!(mViewModel.mRoomID == it.sponsorRoomId))
                                    return@let
                                agreePK(mWaitAdapter.data[position].id, position)
                            }
                        }
                    }
                }

                // Open the full wait list.
                com.calverex.game.R.id.id_text_view -> {
                    // This branch opens the detail screen without a flag, unlike the footer
                    // listener installed below.
                    ActivityCompat.startActivity(this,
                            Intent(this, PKListDetailActivity::class.java)
                                    .putExtra("data", mViewModel.mWaitList.toJson()),
                            ActivityOptionsCompat
                                    .makeSceneTransitionAnimation(this,
                                            Pair(id_appbar_layout, "TITLE"),
                                            Pair(recycler_view_waiting, "LIST")).toBundle())
                }
            }
        }

        mViewModel.waitListLive.observe(this) {
            if (it.size <= 4 || mWaitAdapter.footerLayoutCount > 0)
                return@observe
            mWaitAdapter.addFooterView(layoutInflater.inflate(R.layout.adapter_list_bottom, null, false))
            mWaitAdapter.footerLayout?.findViewById<View>(com.calverex.game.R.id.id_text_view)?.setOnClickListener {
                ActivityCompat.startActivity(this,
                        Intent(this, PKListDetailActivity::class.java)
                                .putExtra("data", mViewModel.mWaitList.toJson())
                                .putExtra("flag", 1),
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation(this,
                                        Pair(id_appbar_layout, "TITLE"),
                                        Pair(recycler_view_waiting, "LIST")).toBundle())
            }
        }
    }

    private fun agreePK(id: String, position: Int) {
        // Same seat requirement as proposing; the accept call and local removal are skipped until
        // the user is seated.
        if (VoiceRoom.get().mSeatList.none { InfoUtils.isMe(it.userId) }) {
            showEnquireUpSeatDialog()
            return
        }
        mViewModel.acceptPK(id)
        mWaitAdapter.remove(position)
    }

    private fun showEnquireUpSeatDialog() {
        val dialog = MaterialDialog(this)
        dialog.message(R.string.remind_pk_up_seat)
        dialog.negativeButton(R.string.cancel)
        // Confirming tries to take a free seat; cancelling just closes the dialog.
        dialog.positiveButton(R.string.sure) {
            upSeat()
        }
        dialog.show()
    }

    private fun upSeat() {
        val seats = VoiceRoom.get().mSeatList
        // First free seat that is not closed.
        val index = seats.indexOfFirst { it.userId.isNullOrBlank() && !it.isClose }
        // No free open seat means nothing happens and the user stays unseated.
        if (index == -1) {
            return
        }
        // The seat index found above is handed to VoiceRoom together with two callbacks.
        VoiceRoom.get().enterSeat(index, PKHallActivityUpSeatClosure, PKHallActivityUpSeatClosure2)
    }

    @Subscribe
    fun pkEvent(event: RoomPKUserEntity) {
        // A new request anywhere triggers a full wait list reload rather than inserting the
        // event's data.
        if (event.isCreate) {
            mViewModel.getWaitList("")
            return
        }
        if (event.isStart) {
            // The sponsor leaves the hall once their own PK starts; other users just move it from
            // waiting to started.
            if (InfoUtils.isMe(event.sponsorUserId)) {
                onBackPressed()
                return
            }
            val index = mWaitAdapter.data.indexOfFirst { it.id == event.id }
            if (index >= 0) {
                mWaitAdapter.remove(index)
            }
            mViewModel.getStartedList("")
        }
        when {
            event.isCancel || event.isTimeout -> {
                val index = mWaitAdapter.data.indexOfFirst { it.id == event.id }
                if (index >= 0) {
                    mWaitAdapter.remove(index)
                }
            }
            event.isWin || event.isNoWinner -> {
                val index = mHallAdapter.data.indexOfFirst { it.id == event.id }
                if (index >= 0) {
                    mHallAdapter.remove(index)
                }
            }
            else -> {
            }
        }
    }
}
