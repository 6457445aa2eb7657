/*
 * Shows a list of contacts found by account text, and lets the user either open a contact's
 * profile or give a props item to that contact. The list is filled by an event: a
 * SearchContactEvent whose type matches this fragment calls searchByAccount, the presenter loads
 * the list, and it reports back through getContactList, which replaces fansList in place. Giving
 * runs from a confirm dialog, then the balance check in checkType, then presenter.giving;
 * givingSucc then closes both screens. initData has to run before any result arrives, because
 * emptyView and adapter1 are lateinit.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.entity.FollowInfo
import com.calverex.common.utils.InfoUtils

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_search_contract.*

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshBalanceEvent
import me.redcircle.yahlla.app.event.SearchContactEvent
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.di.component.main.me.personal.DaggerSearchContractComponent
import me.redcircle.yahlla.di.module.main.me.personal.SearchContractModule
import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract
import me.redcircle.yahlla.mvp.presenter.main.me.personal.SearchContractPresenter
import me.redcircle.yahlla.mvp.ui.BaseFragment
import me.redcircle.yahlla.mvp.ui.adapter.FansAdapter

import org.greenrobot.eventbus.Subscribe

class SearchContractFragment : BaseFragment<SearchContractPresenter>(), SearchContractContract.View {
    /**
     * Compared with SearchContactEvent.type so only the matching fragment reacts, and sent to the
     * presenter as the list kind; it must be non-null once a search runs.
     */
    var type: String? = null
    var propsId: String? = null
    /**
     * Price as text; checkType parses it with BigDecimal, so it must be a whole number within Int
     * range or intValueExact throws.
     */
    var candy = ""
    /**
     * The adapter holds this same list, so results are copied into it rather than assigning a new
     * list.
     */
    private var fansList = ArrayList<FollowInfo>()
    /**
     * "DIAMOND" checks the diamond balance and any other value checks the candy balance; both type
     * fields are passed unchanged to presenter.giving.
     */
    var mCurrencyType = ""
    var mBadgeType = ""
    lateinit var adapter1: FansAdapter
    lateinit var emptyView: LoadService<Any>


    companion object {
        fun newInstance(type: String?, propsId: String?, candy: String?, currencyType: String, badgeType: String): SearchContractFragment {
            val fragment = SearchContractFragment()
            fragment.type = type
            fragment.propsId = propsId
            // A null price becomes the empty string.
            fragment.candy = candy ?: ""
            fragment.mCurrencyType = currencyType
            fragment.mBadgeType = badgeType
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSearchContractComponent.builder().appComponent(appComponent).searchContractModule(SearchContractModule(this)).build().inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_search_contract, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The retry callback runs only after this assignment has finished, so it can use
        // emptyView; it shows the loading state and searches with an empty account.
        emptyView = LoadSir.getDefault().register(swipeRefreshLayout) {
            emptyView.showCallback(LoadingCallback::class.java)
            searchByAccount("")
        }
        SettingUtil.setLoadingColor(_mActivity, emptyView)
        swipeRefreshLayout.setColorSchemeColors(SettingUtil.getColor(_mActivity))
        swipeRefreshLayout.setOnRefreshListener {
        }
        adapter1 = FansAdapter(fansList)
        // List mode 0 turns off item animation, and any other value is used as the animation type.
        if (SettingUtil.getListMode(_mActivity) != 0) {
            adapter1.openLoadAnimation(SettingUtil.getListMode(_mActivity))
        } else {
            adapter1.closeLoadAnimation()
        }
        // Without a props id the click opens the user's profile, otherwise it gives the props to that user
        adapter1.setOnItemClickListener { adapter, view, position ->
            val info = fansList.get(position)
            if (propsId.isNullOrEmpty()) {
                val activity = getActivity()
                if (activity != null) {
                    val intent = Intent(activity, UserDetailActivity2::class.java)
                    intent.putExtra("user:id", info.userProfile.id)
                    activity?.startActivity(intent)
                }
            } else
                giving(info.userProfile.id)
        }
        swiperecyclerview.layoutManager = LinearLayoutManager(_mActivity)
        swiperecyclerview.setHasFixedSize(true)
        swiperecyclerview.loadMoreFinish(false, true)
        swiperecyclerview.adapter = adapter1
    }

    private fun giving(userId: String) {
        MaterialDialog(_mActivity).show {
            message(text = getString(R.string.sure_give))
            positiveButton(text = getText(R.string.ok)) {
                // When the balance is too low the dialog just closes and no request is sent.
                if (checkType()) return@positiveButton
                mPresenter?.apply {
                    // The !! holds because giving is only reached when propsId is not null or
                    // empty.
                    this.giving(propsId!!, userId, mCurrencyType, mBadgeType)
                }
            }
            negativeButton(R.string.canel)
        }
    }

    // Returns true when the user's balance can't cover the price
    private fun checkType(): Boolean {
        var flag = false
        if (mCurrencyType == "DIAMOND") {
            // Example: a diamond balance of "30" and a price of "50" gives 30 < 50, so the toast
            // shows and checkType returns true.
            if (BigDecimal(InfoUtils.userDiamond).intValueExact() < BigDecimal(candy).intValueExact()) {
                flag = true
                SmartToast.showInCenter(R.string.diamond_is_not_enough)
            }
        } else {
            if (BigDecimal(InfoUtils.userCandy).intValueExact() < BigDecimal(candy).intValueExact()) {
                flag = true
                SmartToast.showInCenter(R.string.candy_is_not_enough)
            }
        }
        return flag
    }

    @Subscribe
    fun refreshUserInfo(event: SearchContactEvent) {
        // Other fragments with a different type ignore the same event.
        if (event.type == type) {
            searchByAccount(event.text)
        }
    }

    override fun givingSucc(gold: BigDecimal) {
        SmartToast.showInCenter(R.string.success_presented)
        RefreshBalanceEvent().post()
        // After a successful gift, the balance refresh is posted, ContactActivity is closed and
        // the host activity finishes.
        AppManager.getAppManager().killActivity(ContactActivity::class.java)
        _mActivity.finish()
    }

    fun searchByAccount(account: String) {
        mPresenter?.apply {
            // Throws if type was never set.
            getContactList(account, type!!)
        }
    }

    override fun getContactList(relationship: ArrayList<FollowInfo>) {
        // Switches the LoadSir view from loading or error to the list, even when the result is
        // empty.
        emptyView.showSuccess()
        fansList.clear()
        fansList.addAll(relationship)
        adapter1.notifyDataSetChanged()
    }

}
