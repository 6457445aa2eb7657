/*
 * Shows the profile of the current voice room (name, account, cover, description, member count,
 * language, country and badges) and lets the user follow, join or quit, copy the account, report
 * or blacklist. Every value is read from the room entity held by VoiceRoom. initView fills the
 * views once and wires the clicks. observe reacts to the view model's liveData and to seat-role
 * broadcasts, and refreshRoomEvent repaints the editable fields when a RefreshRoomEvent arrives.
 * The join button's selected state and its text are always set together, and showPic hides the
 * price once the user has joined.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.UserType
import com.calverex.common.base.BaseVMViewBindingFragment
import com.calverex.common.common.MadelAdapter
import com.calverex.common.entity.BadgeConfigDto
import com.calverex.common.entity.ChangeUserRole
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.ext.isUrl
import com.calverex.common.utils.InfoUtils
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.visible
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.vm.RoomProfileVM
import me.redcircle.yahlla.databinding.FragmentRoomProfileBinding
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.mvp.ui.dialogs.JoinRoomDialog
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class RoomProfileFragment :
    BaseVMViewBindingFragment<RoomProfileVM, FragmentRoomProfileBinding>() {


    override fun getViewBinding(inflater: LayoutInflater): FragmentRoomProfileBinding {
        return FragmentRoomProfileBinding.inflate(inflater)
    }

    /**
     * A getter rather than a stored value, so each use reads the entity VoiceRoom holds at that
     * moment instead of a copy taken when the fragment was built.
     */
    private val mRoomEntity : VoiceRoomEntity get() = VoiceRoom.get().getRoomEntity()
    override fun observe() {
        mViewModel.liveData.observe(this) {
            // Only the value -2 is handled here. It puts the join button back to the unjoined
            // state and shows the price again. Any other value is ignored by this fragment.
            if (it == -2) {
                mBinding.tvJoin.isSelected = false
                mBinding.tvJoin.text = getIsJoin(false)
                showPic(false)
            }
        }
        // Applies only when the role change concerns the current user. Any role other than TOURIST
        // counts as joined, so the button shows the joined text and selected state.
        LiveEventBus.get<ChangeUserRole>("notify_seat_role").observe(this) { changeUserRole: ChangeUserRole ->
            if (changeUserRole.userId.equals(InfoUtils.getUserId())) {
                mBinding.tvJoin.isSelected = changeUserRole.userType != UserType.TOURIST
                mBinding.tvJoin.text = getIsJoin(changeUserRole.userType != UserType.TOURIST)
            }
        }
    }

    override fun initView() {
        mBinding.idUserName.setText(mRoomEntity.roomProfile.roomName)
        mBinding.idUserAccount.setText(String.format("ID:%s", mRoomEntity.showAccount))
        mBinding.ivRoomProfileReward.isVisible = InfoUtils.getConfig().roomRewardUrl.isUrl()
        mBinding.idAvatar.setImageUrl(mRoomEntity.roomProfile.roomCover)
        mBinding.tvDesc.setText(mRoomEntity.roomProfile.roomDesc)
        mBinding.tvMember.setText("${mRoomEntity.counter.memberCount}")
        mBinding.idTitleView.setOnClickListener {
            activity?.let {
                val intent = Intent(it, VoiceRoomSettingActivity::class.java)
                it.startActivity(intent)
            }
        }
        // Homeowners get the settings entry instead of the report icon and lose the options row.
        // rebView is given wrap_content (-2) in both directions with zero margins.
        if (mRoomEntity.roles == UserType.HOMEOWNER) {
            mBinding.llOption.gone()
            mBinding.idTitleView.visible()
            mBinding.idImageView.gone()
            val layoutParams = FrameLayout.LayoutParams(-2, -2)
            layoutParams.setMargins(0, 0, 0, 0)
            mBinding.rebView.layoutParams = layoutParams
        } else {
            mBinding.idTitleView.gone()
            mBinding.idImageView.visible()
        }
        mBinding.tvJoin.isSelected = mRoomEntity.otherSetting.isJoin
        mBinding.tvJoin.text = getIsJoin(mRoomEntity.otherSetting.isJoin)
        mBinding.tvFollow.isSelected = mRoomEntity.otherSetting.isFollow
        mBinding.tvFollow.text = getIsFollow(mRoomEntity.otherSetting.isFollow)
        showPic(mRoomEntity.otherSetting.isJoin)
        // The price is shown only when roomSetting is present. A joinGolds of 0 or below shows
        // "free", and 50 shows "50".
        mRoomEntity.roomSetting?.run {
            mBinding.tvPrice.text = if (joinGolds > 0) "$joinGolds" else "free"
        }
        mBinding.tvFollow.setOnClickListener {
            // The new state comes from the entity, not from the view. The entity is updated before
            // the view model call, so a later refreshRoomEvent or a second tap sees the flipped
            // value without waiting for the server.
            val isFollow = !mRoomEntity.otherSetting.isFollow
            mBinding.tvFollow.isSelected = isFollow
            mBinding.tvFollow.text = getIsFollow(isFollow)
            mRoomEntity.otherSetting.isFollow = isFollow

            mViewModel.subscription(
                mRoomEntity.roomProfile.id,
                isFollow
            )
        }
        mBinding.tvJoin.setOnClickListener {
            // When the user has already joined, a tap goes straight to joinOrQuitRoom with no
            // confirmation. Only joining passes through the balance check and the dialog.
            if (mRoomEntity.otherSetting.isJoin) {
                mViewModel.joinOrQuitRoom()
                return@setOnClickListener
            }
            // A missing roomSetting makes the cost 0, so the check below always passes. Example:
            // with a candy balance of 30 and a joinGolds of 50, the toast appears and no dialog
            // opens.
            var gold =
                VoiceRoom.get().getRoomEntity().roomSetting?.joinGolds ?: 0
            if (InfoUtils.getUserCandy()
                    .toInt() < gold
            ) {
                SmartToast.showInCenter(R.string.insufficient_gold)
                return@setOnClickListener
            }
            JoinRoomDialog().show(childFragmentManager, "")
        }

        mBinding.idImageView.setOnClickListener {
            showReportDialog(
                userId = mRoomEntity.userProfile?.userId().toString(),
                id = mRoomEntity.roomProfile.id)

        }



        // Tapping the account copies showAccount alone, without the "ID:" prefix that is shown on
        // screen.
        mBinding.idUserAccount.setOnClickListener {
            val clipboardManager =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText("Label", mRoomEntity.showAccount)
            clipboardManager.setPrimaryClip(clipData)
            SmartToast.showInCenter(R.string.copy_success)
        }

        // The country code is used as a language code for Locale, and its language name is
        // rendered in the device's default locale. If countryCode is null the language view keeps
        // its layout default.
        mRoomEntity.userProfile?.countryCode?.let {
            mBinding.tvRoomProfileLanguage.setText(
                Locale(it).getDisplayLanguage(
                    Locale.getDefault()
                )
            )
        }

        mBinding.tvCountry.setText(mRoomEntity.userProfile?.countryName)
        val rvList = mBinding.recyclerView
        // The badge group is visible only when the room's badge list is non-empty. Each badge's
        // badgeConfig is collected into a new list for MadelAdapter, shown as a fixed-size
        // horizontal row.
        mBinding.groupRoomProfileBadge.isVisible = VoiceRoom.get().mRoomBadgeList.isEmpty().not()
        if (VoiceRoom.get().mRoomBadgeList.isEmpty().not()) {
            mBinding.groupRoomProfileBadge.isVisible = true
            rvList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            rvList.setHasFixedSize(true)
            val data: ArrayList<BadgeConfigDto> = arrayListOf()
            for (badgeBean in VoiceRoom.get().mRoomBadgeList) {
                data.add(badgeBean.badgeConfig)
            }
            rvList.adapter = MadelAdapter(R.layout.adapter_room_profile_madel, data)
        }
        initEvents()
    }

    /**
     * Wires the reward icon. The icon is visible only when roomRewardUrl passed the isUrl check in
     * initView.
     */
    private fun initEvents() {
        mBinding.ivRoomProfileReward.setOnClickListener {
            activity?.let {
                val intent = Intent(it, ExploreWebActivity::class.java)
                // Appends the room id as a query parameter to the configured reward URL. The web
                // page receives it under the "key_link" extra.
                val link = String.format("%s?roomId=%s", InfoUtils.getConfig().roomRewardUrl, VoiceRoom.get().getRoomEntity().roomProfile.id)
                intent.putExtra("key_link", link)
                it.startActivity(intent)
            }
        }
    }

    /**
     * The price matters only before joining, so it is hidden while isJoin is true and shown
     * otherwise.
     */
    private fun showPic(isJoin: Boolean) {
        mBinding.tvPrice.visibility = if (isJoin) View.GONE else View.VISIBLE
    }

    private fun getIsFollow(isFollow: Boolean): String {
        return if (isFollow) {
            getString(R.string.followed)
        } else getString(R.string.follow)
    }

    private fun getIsJoin(isJoin: Boolean): String {
        return if (isJoin) {
            getString(R.string.joined)
        } else getString(R.string.join)
    }

    /**
     * Repaints the cover, description, name, join state and price from the current entity. Member
     * count, follow state, account, language and badges are not refreshed here.
     */
    @Subscribe
    fun refreshRoomEvent(event: RefreshRoomEvent) {
        mBinding.idAvatar.setImageUrl(mRoomEntity.roomProfile.roomCover)
        mBinding.tvDesc.text = mRoomEntity.roomProfile.roomDesc
        mBinding.idUserName.text = mRoomEntity.roomProfile.roomName
        mBinding.tvJoin.isSelected = mRoomEntity.otherSetting.isJoin
        mBinding.tvJoin.text = getIsJoin(mRoomEntity.otherSetting.isJoin)
        showPic(mRoomEntity.otherSetting.isJoin)
        mRoomEntity.roomSetting?.run {
            mBinding.tvPrice.text = if (joinGolds > 0) "$joinGolds" else "free"
        }
    }

    /**
     * Offers two actions. Index 0 opens ReportActivity with the owner's user id as reportedUserId
     * and the room id as relatedId. Index 1 asks the view model to blacklist that user id.
     */
    private fun showReportDialog(userId: String, id: String) {
        val suggestList = listOf(
            getString(R.string.report),
            getString(R.string.add_to_black_list)
        )
        MaterialDialog(requireContext())
            .listItems(items = suggestList) { _, index, _ ->
                when (index) {
                    0 -> {
                        val activity = requireActivity()
                        val intent = Intent(activity, ReportActivity::class.java)

                        intent.putExtra("reportedUserId", userId)
                        intent.putExtra("relatedId", id)
                        activity.startActivity(intent)
                    }

                    1 -> {
                        mViewModel.addBlacklist(userId = userId)
                    }
                }
            }
            .show()
    }

    /**
     * Tells the base fragment which view model type backs mViewModel.
     */
    override fun getViewModelClass(): Class<RoomProfileVM> {
        return RoomProfileVM::class.java
    }


}
