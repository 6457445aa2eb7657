/*
 * Shows the signed-in user's own profile page: account line, nickname, avatar, three follow
 * counters, a recharge entry and a set of rows that each open another screen. initView registers
 * the fragment on EventBus, asks MeFragmentVM to load user info, balance, signature, follow counts
 * and family info, then wires every click listener. observe binds the view model's LiveData to the
 * views, and the header is always rebuilt from InfoUtils.getUser() rather than from a LiveData
 * payload. EventBus events and onResume trigger further reloads, and the family row finishes
 * through the mFamilyLive observer, which picks the screen to open and hides the loading
 * indicator.
 */
package me.redcircle.yahlla.attach.main.me

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.GlideCircleFrame
import com.calverex.common.ext.launchActivity
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils

import kotlin.math.roundToInt

import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.drawableStart
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshBalanceEvent
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.attach.family.FamilyActivity
import me.redcircle.yahlla.attach.family.FamilyRankActivity
import me.redcircle.yahlla.attach.me.DailyTaskActivity
import me.redcircle.yahlla.attach.me.LanguageSettingActivity
import me.redcircle.yahlla.attach.me.SettingActivity2
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.me.aristocracy.AristocracyActivity
import me.redcircle.yahlla.attach.store.BadgeActivity
import me.redcircle.yahlla.attach.store.StoreActivity
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.LevelActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.MedalActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.RelationshipActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MeFragment2 : BaseVMFragment<MeFragmentVM>() {


    /**
     * Starts false and is set to true by the firstRechargeInfoLive observer once a non-null offer
     * arrives; nothing in this class sets it back to false.
     */
    private var useFirstRecharge = false

    /**
     * initEvents ends with refreshUserInfo, so the header first shows whatever InfoUtils holds at
     * that moment, and the userInfoLive observer redraws it when getUserInfo delivers.
     */
    override fun initView() {
        registerEventBus()
        mViewModel.getUserInfo()
        mViewModel.refreshBalance()
        mViewModel.refreshSignature()
        mViewModel.getFollowData()
        initEvents()
        mViewModel.getMyFamilyInfo2()
    }

    private fun initEvents() {
        // Every lookup uses requireView(), which throws if the fragment has no view, so these
        // listeners must be wired only after the view exists. The activity?.let guard makes a tap
        // do nothing while the fragment is detached.
        requireView().findViewById<TextView>(R.id.tv_me_setting).setOnClickListener {
            activity?.let {
                val intent = Intent(it, SettingActivity2::class.java)
                it.startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_me_store).setOnClickListener {
            activity?.let {
                val intent = Intent(it, StoreActivity::class.java)
                it.startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_me_aristocracy).setOnClickListener {
            activity?.let {
                val intent = Intent(it, AristocracyActivity::class.java)
                it.startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_me_language).setOnClickListener {
            activity?.let {
                val intent = Intent(it, LanguageSettingActivity::class.java)
                it.startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_me_family).setOnClickListener {
            // The loading indicator is hidden either by the mFamilyLive observer or by
            // loadStatusLiveData reaching any status other than LOADING.
            showLoading()
            mViewModel.getMyFamilyInfo()

        }

        requireView().findViewById<TextView>(R.id.tv_me_contact_us).setOnClickListener {
            // Starts the chat screen by action string rather than by class, addressed to the
            // customer account held in MainInstance with chat_type 1; FLAG_ACTIVITY_NEW_TASK is
            // added to the launch.
            launchActivity("com.calverex.yahlla.app.chat") {
                putExtra("user_name", "Help Desk")
                putExtra("user_id", MainInstance.get().mCustomerAccount)
                putExtra("chat_type", 1)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_me_invite_friends).setOnClickListener {
            activity?.let {
                val intent = Intent(it, ExploreWebActivity::class.java)
                // The link comes from the remote config, and show_menu carries a drawable resource
                // id, not a flag.
                intent.putExtra("key_link", InfoUtils.getConfig().INVITATION_LINK)
                intent.putExtra("show_menu", R.mipmap.ic_invite_friend_menu)
                it.startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_me_decorations).setOnClickListener {
            activity?.let {
                val intent = Intent(it, BadgeActivity::class.java)
                it.startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_me_level).setOnClickListener {
            activity?.let {
                val intent = Intent(it, LevelActivity::class.java)
                it.startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_me_badge).setOnClickListener {
            activity?.let {
                val intent = Intent(it, MedalActivity::class.java)
                it.startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_me_host_center).setOnClickListener {
            // toWebActivity appends the route name after the fixed "#/" prefix, so "anchor_agent"
            // opens the base address with "#/anchor_agent".
            toWebActivity("anchor_agent")
        }

        requireView().findViewById<TextView>(R.id.tv_me_cp).setOnClickListener {
            toWebActivity("cp_space")
        }
        requireView().findViewById<ConstraintLayout>(R.id.layout_me_recharge)
            .setOnClickListener {
                activity?.let {
                    val intent = Intent(it, WalletActivity::class.java)
                    it.startActivity(intent)
                }
                // After starting the wallet, any first-recharge data already loaded is posted as a
                // sticky event, so a subscriber that registers later, such as on the new screen,
                // can still receive it. When the value is null, nothing is posted.
                val groupGiftResponse = mViewModel.firstRechargeInfoLive.value
                groupGiftResponse?.let {
                    EventBus.getDefault().postSticky(it)
                }


            }

        requireView().findViewById<TextView>(R.id.tv_me_friends).setOnClickListener {
            // The type extra selects the list in RelationshipActivity: 0 for the friends counter,
            // 1 for following, 2 for followers.
            toFollowInfo(0)
        }
        // The tool labels forward their clicks to the matching counters
        requireView().findViewById<TextView>(R.id.id_tool_1).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_me_friends)
                .performClick()
        }
        requireView().findViewById<TextView>(R.id.tv_me_following).setOnClickListener {
            toFollowInfo(1)
        }
        requireView().findViewById<TextView>(R.id.id_tool_2).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_me_following)
                .performClick()
        }
        requireView().findViewById<TextView>(R.id.tv_me_followers).setOnClickListener {
            toFollowInfo(2)
        }
        requireView().findViewById<TextView>(R.id.id_tool_3).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_me_followers)
                .performClick()
        }
        requireView().findViewById<ImageView>(R.id.id_image_view).setOnClickListener {
            activity?.let {
                val intent = Intent(it, UserDetailActivity2::class.java)
                // Passes the current user's own id under the key "user:id", so the detail screen
                // opens on this user.
                intent.putExtra("user:id", InfoUtils.getUser().id)
                it.startActivity(intent)
            }
        }
        refreshUserInfo()

        requireView().findViewById<TextView>(R.id.tv_me_daily_task).setOnClickListener {
            activity?.let {
                val intent = Intent(it, DailyTaskActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    private fun toWebActivity(link: String) {
        activity?.let {
            val intent = Intent(it, ExploreWebActivity::class.java)
            intent.putExtra("key_link", "https://web.app.example/#/${link}")
            it.startActivity(intent)
        }
    }

    /**
     * type is forwarded unchanged, so it must be one of the codes used by the counters above.
     */
    private fun toFollowInfo(type: Int) {
        activity?.let {
            val intent = Intent(it, RelationshipActivity::class.java)
            intent.putExtra("type", type)
            it.startActivity(intent)
        }
    }

    override fun observe() {
        // Observers are bound with the fragment as lifecycle owner. The friends counter is filled
        // from the visitor field, and each count is written as a plain decimal string.
        mViewModel.followEntityLive.observe(this, {
            requireView().findViewById<TextView>(R.id.tv_me_friends).text = it.visitor.toString()
            requireView().findViewById<TextView>(R.id.tv_me_followers).text =
                it.followers.toString()
            requireView().findViewById<TextView>(R.id.tv_me_following).text =
                it.following.toString()
        })
        // The emitted value is ignored; the header is rebuilt from InfoUtils.getUser().
        mViewModel.userInfoLive.observe(this, {
            refreshUserInfo()
        })
        mViewModel.firstRechargeInfoLive.observe(this, {
            // Only a non-null value switches the label to the first-recharge text; a null value
            // leaves the label as it was.
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_me_recharge).text =
                    getString(R.string.first_recharge)
                useFirstRecharge = true
            }
        })


        mViewModel.mFamilyLive.observe(this,{
            // An id of 0 opens the family rank list and any other id opens that family's page. For
            // example, 42 opens FamilyActivity with family_id 42. Both branches pass the id, and
            // the loading indicator is hidden afterwards.
            if(it ==0L){
                activity?.let { act ->
                    val intent = Intent(act,FamilyRankActivity::class.java)
                    intent.putExtra("family_id", it)
                    act.startActivity(intent)
                }
            }else{
                activity?.let { act ->
                    val intent = Intent(act,FamilyActivity::class.java)
                    intent.putExtra("family_id", it)
                    act.startActivity(intent)
                }
            }
            dismissLoading()


        })

        mViewModel.loadStatusLiveData.observe(this, {
            // Every status except LOADING hides the indicator, so a failed request also clears the
            // loading state shown by the family tap.
            when (it) {
                LoadStatus.LOADING -> {
                }
                else -> {
                    dismissLoading()
                }
            }
        })
    }

    private fun initUserInfo(it: UserInfoDetail?) {
        refreshUserInfo()
    }


    /**
     * EventBus handlers must stay public and are called only while the registration made in
     * initView is active. With the default thread mode, they run on the thread that posts the
     * event.
     */
    @Subscribe
    fun refreshUserInfo(event: RefreshUserInfoEvent) {
        mViewModel.getUserInfo()
    }

    @Subscribe
    fun refresh(event: RefreshBalanceEvent) {
        mViewModel.refreshBalance()
    }

    /**
     * Follow counts and balance reload on every resume, so changes made on another screen show up
     * on return; user info is reloaded only through RefreshUserInfoEvent or initView.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getFollowData()
        mViewModel.refreshBalance()
    }

    private fun refreshUserInfo() {
        val userInfo = InfoUtils.getUser()
        // The account is formatted with the user_account2 string resource, and its colour comes
        // from getSpecialIdColor, which falls back to black.
        requireView().findViewById<TextView>(R.id.tv_me_account).text =
            String.format(getString(R.string.user_account2), userInfo.showAccount)
        requireView().findViewById<TextView>(R.id.tv_me_account).setTextColor(requireContext().getColor(userInfo.getSpecialIdColor(R.color.color_text_black)))
        // The special-id icon is set only when isHaveSpecialId is true; no call is made otherwise.
        if (userInfo.isHaveSpecialId) {
            requireView().findViewById<TextView>(R.id.tv_me_account).drawableStart(
                R.mipmap.ic_flag_pretty_account
            )
        }

        requireView().findViewById<TextView>(R.id.tv_me_name).text = userInfo.userNickname

        // The 3 dp ring width is converted with the system display metrics and rounded, so a
        // density of 2.75 gives 8.25, which rounds to an 8 px white ring. If loading fails, the
        // default avatar is shown.
        Glide.with(this).load(userInfo.avatar).transform(
            GlideCircleFrame(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                ).roundToInt(), Color.WHITE
            )
        ).error(R.mipmap.ic_default_avatar).into(requireView().findViewById(R.id.id_image_view))

    }

    override fun getLayoutId(): Int = R.layout.fragment_main_me

    override fun getViewModelClass(): Class<MeFragmentVM> = MeFragmentVM::class.java


}
