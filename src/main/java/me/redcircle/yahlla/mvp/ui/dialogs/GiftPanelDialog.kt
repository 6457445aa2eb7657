/*
 * Shows a bottom-sheet gift panel with six tabs: normal, lucky, flag, CP, bag and exclusive gifts.
 * It also shows a list of recipients and sends the chosen gift to the selected users. A radio
 * group and a ViewPager mirror each other, and the companion's mCurrPageNo records the active tab.
 * Recipient selection rules and the send path branch on mCurrPageNo. Sending debits the cached
 * balances or bag quantity locally, then posts a SendGiftProfile on a LiveEventBus channel picked
 * by the dialog tag. onDestroyView resets the shared gift-selection flags and mCurrPageNo.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseVMBottomSheetDialog
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.SendGiftProfile
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.room.GiftDialogVM
import me.redcircle.yahlla.databinding.DialogGiftBinding
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import me.redcircle.yahlla.mvp.ui.activity.main.home.BagFragment
import me.redcircle.yahlla.mvp.ui.activity.main.home.GiftFragment
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.mvp.ui.adapter.RoomOnlineAdapter
import timber.log.Timber

class GiftPanelDialog : BaseVMBottomSheetDialog<GiftDialogVM, DialogGiftBinding>() {

    /**
     * Created lazily by getUserListAdapter, so callers such as setSingle can fill it before the
     * view exists.
     */
    private var mUserAdapter: RoomOnlineAdapter? = null

    companion object {
        /**
         * Tab indices; they match the fragment order in initGiftListAndViewPager and the
         * radio-button mapping in getPageByCheckedId.
         */
        const val GIFT_INDEX_NORMAL = 0
        const val GIFT_INDEX_LUCKY = 1
        const val GIFT_INDEX_FLAG = 2
        const val GIFT_INDEX_CP = 3
        const val GIFT_INDEX_BAG = 4
        const val GIFT_INDEX_EXCLUSIVE = 5

        /**
         * Kept in the companion, so it is shared by every instance and outlives a single dialog
         * until onDestroyView sets it back to 0.
         */
        var mCurrPageNo = 0
    }

    /**
     * Tabs where several recipients may be selected at once; only GIFT_INDEX_BAG is left out, and
     * that tab uses single selection.
     */
    private val mNormalGiftTabIndex = arrayOf(GIFT_INDEX_NORMAL, GIFT_INDEX_LUCKY, GIFT_INDEX_FLAG, GIFT_INDEX_CP, GIFT_INDEX_EXCLUSIVE)

    override fun getViewModelClass() = GiftDialogVM::class.java

    override fun getViewBinding(inflater: LayoutInflater) = DialogGiftBinding.inflate(inflater)

    private fun isSVIP(): Boolean {
        // Both conditions are needed: a blank value and the literal "NONE" each count as not SVIP.
        return MainConst.Props.mySVIP != "NONE" && MainConst.Props.mySVIP.isNotBlank()
    }

    override fun observe() {
        // The pager is built only after the view model reports that the gift data is ready.
        mViewModel.initGiftLive.observe(this) {
            initGiftListAndViewPager()
        }
        mViewModel.mLuckyRules.observe(this) {
            // Replaces the contents of the shared rule list rather than appending, so repeated
            // emissions do not pile up duplicates.
            MainConst.GIFT.mLuckyRewardRule.clear()
            MainConst.GIFT.mLuckyRewardRule.addAll(it)
            mBinding.labelGiftDialogLuckyDesc.text = getString(R.string.lucky_gift_remind2)
        }
    }

    override fun initViews() {
        mBinding.viewModel = mViewModel
        // Seeds the balance from the cached value so it shows at once; getGoldBalance below then
        // refreshes it.
        mViewModel.balanceGolds.set(InfoUtils.mGoldBalance.toInt())
        initEvents()
        mBinding.labelGiftDialogLuckyDesc.text = getString(R.string.lucky_gift_remind2)
        mViewModel.getGoldBalance()
        Timber.tag("TAG.GiftDialog").d("dialogTAG - $tag")
        mBinding.recyclerView.apply {
            adapter = getUserListAdapter()
            setHasFixedSize(true)
        }
        getUserListAdapter().setOnItemClickListener { _, _, position ->
            getUserListAdapter().data.getOrNull(position)?.let {
                // On multi-select tabs a click toggles just that user. On the bag tab every user
                // is cleared first, then the clicked one is toggled, which leaves exactly that one
                // selected.
                if (mCurrPageNo in mNormalGiftTabIndex) {
                    it.isSelected = !it.isSelected
                    notifyAllUserAdapter()
                } else {
                    clearUserSelected(false)
                    it.isSelected = !it.isSelected
                }
            }
        }

        mViewModel.initGiftData()
        mViewModel.getLuckyGiftRewardRule()
        // Keeps the pager in step with the radio group; onPageSelected in initEvents checks the
        // matching button back.
        mBinding.idRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val currPos = getPageByCheckedId(checkedId)
            mBinding.idViewPager.setCurrentItem(currPos, true)

            mBinding.groupGiftDialogLucky.visibility = if (currPos == 1) View.VISIBLE else View.GONE

            // The toolbar height depends on the tab: 0→70dp, 1→75dp, 2→10dp, 3→60dp (else branch),
            // 4→40dp, 5→10dp. Values are converted with the system display metrics.
            mBinding.idTool1.layoutParams.height = if (currPos == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, Resources.getSystem().displayMetrics).roundToInt()
            else if (currPos == 1) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, Resources.getSystem().displayMetrics).roundToInt()
            else if (currPos == 2) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
            else if (currPos == 4) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).roundToInt()
            else if (currPos == 5) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
            else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).roundToInt()

            mBinding.ivGiftDialogLuckyQuestion.setOnClickListener { showLuckyGiftPolicy()}
        }
        // The block waits until the dialog is resumed and then runs on the main dispatcher.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main, GiftPanelDialogInitViewsClosure3x1(this@GiftPanelDialog))
        }
    }
    /**事件**/
    private fun initEvents() {
        mBinding.ivGiftExclusiveRank.setOnClickListener { toExclusiveRankView() }
        mBinding.cbxGiftAllInRoom.setOnClickListener { chooseAllInRoom() }
        mBinding.idQuestion.setOnClickListener { showPolicy() }
        mBinding.labelGiftDialogRecharge.setOnClickListener { toWallet() }
        mBinding.idTextView.setOnClickListener { chooseGiftNumber() }
        mBinding.idSend.setOnClickListener { send() }
        mBinding.idViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Maps a page index back to its radio button; any index not listed, including 0,
                // falls to the first button.
                mBinding.idRadioGroup.check(when (position) {
                    GIFT_INDEX_LUCKY -> R.id.id_radio_button_2
                    GIFT_INDEX_FLAG -> R.id.id_radio_button_3
                    GIFT_INDEX_CP -> R.id.id_radio_button_4
                    GIFT_INDEX_BAG -> R.id.id_radio_button_5
                    GIFT_INDEX_EXCLUSIVE -> R.id.id_radio_button_6
                    else -> R.id.id_radio_button_1
                })
            }
        })
    }
    /**钱包**/
    private fun toWallet() {
        requireActivity().apply { startActivity(Intent(this, WalletActivity::class.java)) }
    }
    /**送礼物**/
    private fun send() {
        // The recipients are the adapter rows whose isSelected flag is set.
        val users = getUserListAdapter().data.filter { it.isSelected }
        if (users.isNullOrEmpty()) {
            SmartToast.showInCenter(R.string.choose_who_send)
            return
        }
        // Bag gifts take a separate path that spends item quantity instead of currency.
        if (mCurrPageNo == GIFT_INDEX_BAG) {
            sendBagGift(users)
        } else {
            sendNormalGift(users)
        }
    }
    /**选择礼物数量**/
    private fun chooseGiftNumber() {
        val mGiftNumberPopWind = GiftNumberPopWind(requireActivity())
        val location = IntArray(2)
        mBinding.idTextView.getLocationOnScreen(location)
        // Anchors the popup at the number label's top-left screen position, raised 160dp so it
        // opens above the label.
        mGiftNumberPopWind.showAtLocation(mBinding.idTextView, Gravity.NO_GRAVITY, location[0], location[1] - ScreenUtil.dip2px(160f))
        mGiftNumberPopWind.setGiftNumberPopWindListener(object : GiftNumberPopWind.GiftNumberPopWindListener {
            override fun selectedText(text: String) {
                // The picked text is parsed with toInt, so it must be a plain integer string.
                mViewModel.giftNumber.set(text.toInt())
                mGiftNumberPopWind.dismiss()
            }
        })
    }
    /**全部在房间**/
    private fun chooseAllInRoom() {
        // The checkbox's selected state acts as the toggle. When it turns off, clearUserSelected
        // receives false and deselects everyone.
        mBinding.cbxGiftAllInRoom.isSelected = !mBinding.cbxGiftAllInRoom.isSelected
        if (mBinding.cbxGiftAllInRoom.isSelected) {
            getUserListAdapter().data.let {
                it.forEach { bean ->
                    bean.isSelected = true
                }
            }
            notifyAllUserAdapter()
        } else {
            clearUserSelected(mBinding.cbxGiftAllInRoom.isSelected)
        }
    }
    /**送普通礼物**/
    private fun sendNormalGift(users: List<VoiceRoomSeatEntity>) {
        // Picks the shared gift list for the active tab; page 0 and any unlisted page use the
        // normal list.
        val giftList = when(mCurrPageNo) {
            GIFT_INDEX_FLAG -> MainConst.GIFT.mFlagGift
            GIFT_INDEX_LUCKY -> MainConst.GIFT.mLuckyGift
            GIFT_INDEX_CP -> MainConst.GIFT.mCPGift
            GIFT_INDEX_EXCLUSIVE -> MainConst.GIFT.mExclusiveGift
            else -> MainConst.GIFT.mNormalGift
        }
        // The gift to send is the first flagged item in that list.
        val sendGift = giftList.firstOrNull { it.isSelected }
        if (sendGift != null) {
            Timber.d("giftNumber " + mViewModel.giftNumber.get() + " -- user.size " + sendGift.giftCandy)
            // SVIP专属礼物
            if (sendGift.special.contains("SVIP_GIFT") && !isSVIP()) return

            // Cost = recipients × count × unit price. For example, 3 users × 10 gifts × 5 = 150.
            val needCandy = users.size * (mViewModel.giftNumber.get() * sendGift.giftCandy)
            // checkType returns true when the balance is short, so the send goes ahead only when
            // it returns false.
            if (!checkType(needCandy, sendGift.type)) {
                notifyTempBalance(sendGift.type, needCandy)
                val sendGiftProfile = SendGiftProfile(users, sendGift, "getSendType()", mViewModel.giftNumber.get())
                // The dialog tag decides which event channel receives the send, the chat one or
                // the room one.
                if (tag == "chatGiftDialog") {
                    LiveEventBus.get<Any>("sendChatGiftSuccess").post(sendGiftProfile)
                } else {
                    LiveEventBus.get<Any>("sendGiftSuccess").post(sendGiftProfile)
                }
                // Only the lucky tab closes the panel after a send; the other tabs stay open for
                // more sends.
                if (mCurrPageNo == GIFT_INDEX_LUCKY) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            SmartToast.showInCenter(R.string.choose_gift)
        }
    }
    /***
     * 发送礼物后，临时调整本地钻石/金币余额
     */
    private fun notifyTempBalance(type: String, needCandy: Int) {
        // Deducts from the cached balance. For example, a gold balance of "500" minus 150 becomes
        // "350". Gold is also pushed to balanceGolds so the shown value updates; the diamond
        // branch updates only the cache.
        if (type == "DIAMOND") {
            InfoUtils.userDiamond = (InfoUtils.userDiamond.toInt() - needCandy).toString()
        } else {
            InfoUtils.mGoldBalance = (InfoUtils.mGoldBalance.toInt() - needCandy).toString()
            mViewModel.balanceGolds.set(InfoUtils.mGoldBalance.toInt())
        }
    }
    /**送背包礼物**/
    private fun sendBagGift(users: List<VoiceRoomSeatEntity>) {
        val sendGift = MainConst.GIFT.mBagGiftList.firstOrNull { it.isSelected }
        if (sendGift != null) {
            // Blocks the send when the stock is below the requested count. For example, a quantity
            // of 3 with a count of 5 shows a toast.
            if (sendGift.quantity < mViewModel.giftNumber.get()) {
                SmartToast.showInCenter(R.string.insufficient_balance)
            } else {
                // 更新本地礼物数量
                sendGift.quantity = sendGift.quantity - mViewModel.giftNumber.get()
                val sendGiftProfile = SendGiftProfile(users, sendGift, "", mViewModel.giftNumber.get())
                if (tag == "chatGiftDialog") {
                    LiveEventBus.get<Any>("sendChatGiftSuccess").post(sendGiftProfile)
                } else {
                    LiveEventBus.get<Any>("sendGiftSuccess").post(sendGiftProfile)
                }
            }
        }
    }
    /**初始化礼物**/
    private fun initGiftListAndViewPager() {
        // Six pages in GIFT_INDEX order; each GiftFragment's "flag" argument equals its page
        // index, and the bag page at 4 is a BagFragment.
        val adapter = CommonPageAdapter(childFragmentManager)
        adapter.addFragment(GiftFragment().apply { arguments = bundleOf("flag" to 0) }, getString(R.string.gift))
        adapter.addFragment(GiftFragment().apply { arguments = bundleOf("flag" to 1) }, getString(R.string.lucky))
        adapter.addFragment(GiftFragment().apply { arguments = bundleOf("flag" to 2) }, getString(R.string.flag))
        adapter.addFragment(GiftFragment().apply { arguments = bundleOf("flag" to 3) }, getString(R.string.cp))
        adapter.addFragment(BagFragment(), getString(R.string.bag))
        adapter.addFragment(GiftFragment().apply { arguments = bundleOf("flag" to 5) }, getString(R.string.exclusive))

        // A limit of 5 keeps all six pages alive, so switching tabs does not rebuild them.
        mBinding.idViewPager.offscreenPageLimit = 5
        mBinding.idViewPager.adapter = adapter
        mBinding.idViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Recipient selection is reset before mCurrPageNo changes. The click handler reads
            // mCurrPageNo, so it stays on the old tab until this listener finishes.
            override fun onPageSelected(position: Int) {
                refreshTabTitle(position)
                //全部在房间展示UI 并默认全选
                //非全部在房间，清除选中item 默认选第一个item
                if (position == GIFT_INDEX_NORMAL || position == GIFT_INDEX_LUCKY || position == GIFT_INDEX_FLAG || position == GIFT_INDEX_CP || position == GIFT_INDEX_EXCLUSIVE) {
                    mBinding.cbxGiftAllInRoom.visibility = View.VISIBLE
                    clearUserSelected(true)
                } else {
                    mBinding.cbxGiftAllInRoom.visibility = View.GONE
                    selectedFirst()
                }
                mCurrPageNo = position
            }
        })
        mBinding.idViewPager.setCurrentItem(0)
        mBinding.idRadioGroup.check(mBinding.idRadioButton1.id)
    }
    /**专属礼物介绍**/
    private fun showPolicy() {
        MaterialDialog(requireContext())
                .title(R.string.exclusive_gift_rules)
                .message(R.string.exclusive_gift_rules_detail)
                .positiveButton(R.string.sure)
                .show()
    }
    /**幸运礼物介绍**/
    private fun showLuckyGiftPolicy() {
        // Joins the three rule strings, each indented with two tabs and separated by blank lines.
        val message = String.format("\t\t%s \n\n \t\t%s \n\n \t\t%s",
                getString(R.string.lucky_gift_rule1),
                getString(R.string.lucky_gift_rule2),
                getString(R.string.lucky_gift_rule3))
        MaterialDialog(requireContext())
                .message(text = message)
                .positiveButton(R.string.sure)
                .show()
    }
    /**周星榜**/
    private fun toWeekStarView() {
        this.activity?.let {
            it.startActivity(Intent(it, ExploreWebActivity::class.java).apply { putExtra("key_link", AppConfig.mBaseH5Url + "week_star") })
        }
    }
    /**专属榜单**/
    private fun toExclusiveRankView() {
        this.activity?.let {
            // Opens the web page at the H5 base URL plus the "exclusive_gift" path.
            it.startActivity(Intent(it, ExploreWebActivity::class.java).apply { putExtra("key_link", AppConfig.mBaseH5Url + "exclusive_gift") })
        }
    }

    /**
     * true: 不满足 false 满足 剩余 需要的量
     */
    private fun checkType(candyNumber: Int, type: String?): Boolean {
        // The diamond balance is parsed with BigDecimal and then truncated by toInt, while gold
        // uses String.toInt. A gold string with a fraction would therefore throw
        // NumberFormatException. For example, diamonds "120" with a need of 150 give true.
        val isDiamond: Boolean = if ("DIAMOND".equals(type)) {
            val balanceDiamond: String = InfoUtils.userDiamond
            val diamond = BigDecimal(balanceDiamond)
            diamond.toInt() < candyNumber
        } else {
            InfoUtils.mGoldBalance.toInt() < candyNumber
        }

        // The toast wording follows the currency type. Anything other than "DIAMOND", including
        // null, is treated as gold.
        if (isDiamond) {
            if ("DIAMOND" == type) {
                SmartToast.showInCenter(R.string.diamond_is_not_enough)
            } else {
                SmartToast.showInCenter(getString(R.string.insufficient_gold))
            }
        }
        return isDiamond
    }

    /**清除状态选择状态**/
    private fun clearUserSelected(selected: Boolean) {
        // Sets every row to the given state and notifies each row separately; it is used both to
        // clear (false) and to select all (true).
        getUserListAdapter().data.let { roomUserList ->
            roomUserList.forEachIndexed { index, it ->
                it.isSelected = selected
                getUserListAdapter().notifyItemChanged(index)
            }
        }
    }
    /**刷新tab标题**/
    private fun refreshTabTitle(position: Int) {
        // Both the help icon and the rank icon appear only on the exclusive tab.
        mBinding.idQuestion.visibility = if (GIFT_INDEX_EXCLUSIVE == position) View.VISIBLE else View.GONE
        mBinding.ivGiftExclusiveRank.visibility = if (GIFT_INDEX_EXCLUSIVE != position) View.GONE else View.VISIBLE
    }
    /**默认选中第一项**/
    private fun selectedFirst() {
        getUserListAdapter().data.let {
            // With an empty list nothing changes. Otherwise all rows are cleared and only the
            // first row is selected.
            if (it.isNotEmpty()) {
                clearUserSelected(false)
                getUserListAdapter().data.firstOrNull()?.isSelected = true
                notifyAllUserAdapter()
            }
        }
    }
    /**通知刷新适配器全部数据**/
    private fun notifyAllUserAdapter() {
        getUserListAdapter().apply {
            // Covers the whole list at once without replacing the data.
            notifyItemRangeChanged(0, data.size)
        }
    }
    /**设置语聊房内座位列表**/
    fun setVoiceRoomSeatEntity(userId: String) {
        // An empty id means every occupied seat except the current user's becomes a recipient, all
        // preselected.
        if (userId.isEmpty()) {
            getUserListAdapter()
                    .replaceData(VoiceRoom.get().mSeatList.filter { !it.userId.isNullOrEmpty() && !InfoUtils.isMe(it.userId) })
            getUserListAdapter().data.forEach {
                it.isSelected = true
            }
            notifyAllUserAdapter()
            return
        }
        // A non-empty id narrows the list to the matching online member, if one exists. The member
        // becomes a seat entity with index -1 and is preselected; with no match the list ends up
        // empty.
        getUserListAdapter().data.clear()
        VoiceRoom.get().mOnlineMemberList.filter { it.userId == userId }
                .getOrNull(0)?.let {
                    getUserListAdapter().addData(VoiceRoomSeatEntity(-1).apply {
                        this.userId = it.userId
                        this.userAvatar = it.userAvatar
                        this.userName = it.userNickname
                        this.isSelected = true
                    })
                }

        notifyAllUserAdapter()
    }
    /**设置单个用户**/
    fun setSingle(user: MemberEntity?) {
        // Replaces any earlier recipients with this one user, preselected. A null user leaves the
        // list empty.
        getUserListAdapter().data.clear()
        user?.run {
            val entity = VoiceRoomSeatEntity(-1).apply {
                this.isSelected = true
                this.userId = user.userId
                this.userName = user.userNickname
                this.userAvatar = user.userAvatar
            }
            if (getUserListAdapter().data.none { it.userId == user.userId }) {
                getUserListAdapter().data.add(entity)
            }
        }
    }

    private fun getUserListAdapter(): RoomOnlineAdapter {
        // Builds the adapter with an empty list on first use; every later call returns the same
        // instance.
        if (mUserAdapter == null) {
            mUserAdapter = RoomOnlineAdapter(ArrayList())
        }
        return mUserAdapter!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared selection flags: no bag item stays selected, and the normal, flag, CP
        // and exclusive lists select their first item again. mLuckyGift is not touched here.
        MainConst.GIFT.mBagGiftList.forEach { it.isSelected = false }
        MainConst.GIFT.mNormalGift.forEachIndexed { index, it -> it.isSelected = index == 0 }
        MainConst.GIFT.mFlagGift.forEachIndexed { index, it -> it.isSelected = index == 0 }
        MainConst.GIFT.mCPGift.forEachIndexed { index, it -> it.isSelected = index == 0 }
        MainConst.GIFT.mExclusiveGift.forEachIndexed { index, it -> it.isSelected = index == 0 }
        // Returns the shared tab index to the normal tab for the next dialog.
        mCurrPageNo = 0
    }

    /**
     * Inverse of the mapping in initEvents; unknown ids fall back to the normal tab.
     */
    private fun getPageByCheckedId(checkedId: Int) = when (checkedId) {
        R.id.id_radio_button_2 -> GIFT_INDEX_LUCKY
        R.id.id_radio_button_3 -> GIFT_INDEX_FLAG
        R.id.id_radio_button_4 -> GIFT_INDEX_CP
        R.id.id_radio_button_5 -> GIFT_INDEX_BAG
        R.id.id_radio_button_6 -> GIFT_INDEX_EXCLUSIVE
        else -> GIFT_INDEX_NORMAL
    }
}
