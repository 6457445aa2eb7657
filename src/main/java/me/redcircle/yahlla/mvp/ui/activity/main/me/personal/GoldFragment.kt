/*
 * Shows the user's gold balance and a three-column grid of purchasable products, with a search box
 * for looking up a friend by account. initView wires the views and starts two coroutine `liveData`
 * loads. One reads the balance and one reads the product list from APIService; both are observed
 * on this fragment's lifecycle. Tapping a product posts its package and id on the LiveEventBus
 * "recharge" channel. Loading the product list also fills the shared
 * MainConst.Common.mProductInfoList map and then posts "query_owned_order". The friend lookup
 * state lives in mFriendEntity and the persisted friendId, and both are reset together whenever
 * the search text is cleared or the first tab is selected.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.ext.launchActivity
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.APIException
import com.calverex.common.utils.InfoUtils
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_gold.*
import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.ext.backgroundShape
import me.redcircle.utils.ext.getApiException
import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.string
import me.redcircle.utils.ext.visible
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.PrefUtils
import me.redcircle.yahlla.attach.dialog.FirstRechargeDialog
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse
import me.redcircle.yahlla.mvp.model.entity.ProductConfigObjcet
import me.redcircle.yahlla.mvp.model.entity.Transaction
import me.redcircle.yahlla.mvp.model.entity.UserInfo
import me.redcircle.yahlla.mvp.ui.adapter.GoldAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

class GoldFragment : BaseFragment() {

    private val apiService: APIService by lazy(GoldFragmentApiServiceClosure2)

    private val mAdapter: GoldAdapter by lazy(GoldFragmentMAdapterClosure2)

    private var mGroupGift: GroupGiftResponse? = null

    /**
     * Read and written through PrefUtils under the key "friendId", with an empty-string default,
     * so an assignment is stored rather than only held in memory.
     */
    private var friendId by PrefUtils("friendId", "")

    private var mFriendEntity: UserInfo? by GoldFragmentSpecialInlinedObservableClosure(null, null, this)

    /**
     * Looked up again on every access, so it is null before the view exists or after it is
     * destroyed, which is why callers use safe calls.
     */
    private val mSearchLayout: View?
        get() {
            return view?.findViewById(com.calverex.yahlla.R.id.layout_recharge_to_friend)
        }

    override fun initView() {
        id_tab_layout.gone()
        layout_recharge_to_friend.gone()
        recycler_view.layoutManager = GridLayoutManager(requireContext(), 3)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = mAdapter
        // An index outside the adapter's data yields null from getOrNull, and the click is
        // ignored.
        mAdapter.setOnItemClickListener { adapter, view, itemIndex ->
            mAdapter.data.getOrNull(itemIndex)?.let {
                // Both fields are needed to build the pair, so a product missing either one is not
                // posted.
                if (it.productId.isNullOrBlank() || it.productPackage.isNullOrBlank()) {
                    return@setOnItemClickListener
                }
                LiveEventBus.get<Pair<String, String>>("recharge")
                    .post(it.productPackage.toString() to it.productId.toString())
            }
        }
        tv_feedback.setOnClickListener{
            startChatActivity()
        }
        // The sticky event is read only once here, and the click handler captures this local
        // value. A GroupGiftResponse that arrives later does not show the banner and does not
        // change what the dialog displays.
        val groupGift =
            EventBus.getDefault().getStickyEvent(GroupGiftResponse::class.java)
        if (groupGift != null) {
            layout_recharge_banner.visible()
        }
        layout_recharge_banner.setOnClickListener {
            if (groupGift != null) {
                FirstRechargeDialog(requireActivity()).show {
                    initRecyclerView(
                        groupGift
                    )
                    setOnDone(GoldFragmentInitViewClosure4x1x1x1)
                }
            }
        }
        refreshGold()
        initProductList()
        // Balance updates pushed from elsewhere arrive as an Int. The safe call skips the update
        // if the view's text field is not available.
        LiveEventBus.get<Int>("update_balance")
            .observe(this) { tv_gold?.text = it.toString() }
        id_submit.setOnClickListener {
            id_edit_text.string().let { account ->
                queryUser(account)
            }
        }
        // Returning true consumes every editor action, but only the search action triggers the
        // submit button.
        id_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                id_submit?.performClick()
            }
            return@setOnEditorActionListener true
        }
        id_edit_text.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-blank text keeps the previous friend selection. Only an emptied field clears the
            // selected friend and the stored id.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotBlank()) {

                } else {
                    mFriendEntity = null
                    friendId = ""
                }
            }

        })
        mSearchLayout?.backgroundShape(8, 8, 8, 8, R.color.color_green_DFEFEA)
        id_tool_3.backgroundShape(8, 8, 8, 8, R.color.color_green_DCFFF9)
        // The corner values for the submit button are swapped when the language is "ar".
        if (InfoUtils.language != "ar") {
            id_submit.backgroundShape(0, 9, 9, 0, R.color.colorPrimary)
        } else {
            id_submit.backgroundShape(9, 0, 0, 9, R.color.colorPrimary)
        }
        id_tab_layout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 hides the friend search and clears the selection. Any other tab shows
                // the search.
                mSearchLayout?.visibility = if (tab?.position == 0) View.GONE else View.VISIBLE
                if (tab?.position == 0){
                    mFriendEntity = null
                    friendId = ""
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
        view?.findViewById<View>(com.calverex.pan.R.id.id_avatar)?.setOnClickListener{
            // Without a looked-up friend that has a non-blank id, tapping the avatar does nothing.
            if (mFriendEntity?.id.isNullOrBlank()){
                return@setOnClickListener
            }

            activity?.let { act ->
                Intent(act, UserDetailActivity2::class.java).apply {
                    putExtra("user:id", mFriendEntity?.id.toString())
                }.let { intent ->
                    act.startActivity(intent)
                }
            }
        }
    }



    @Subscribe
    fun remindFirstRechargeRewardEvent(event: GroupGiftResponse) {
        this.mGroupGift = event
        // Removing the sticky event stops it from being delivered again to subscribers that
        // register later.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gold
    }

    private fun startChatActivity(){
        launchActivity("com.calverex.yahlla.app.chat", GoldFragmentStartChatActivityClosure)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstRecharge() {

    }
    @Subscribe
    fun refreshUserInfo(event: RefreshUserInfoEvent) {
        // Called when a RefreshUserInfoEvent is posted, which uploadOrder does after a successful
        // purchase.
        this.refreshGold()
    }

    private fun initProductList() {

        // On any failure the block emits an empty list, so the observer still clears the grid and
        // still posts "query_owned_order", and a toast shows the error message.
        liveData {
            try {
                val result = apiService.getProductList().let {
                    it.getAPIData() as ProductConfigObjcet
                }.let {
                    it.candyMallProducts
                }
                emit(result)
            } catch (e: APIException) {
                emit(arrayListOf())
                SmartToast.show(e.errorMsg)
            } catch (e: Throwable) {
                emit(arrayListOf())
                SmartToast.show(e.message)
            }
        }.observe(this) {
            it?.let {
                // The old items are cleared and the adapter is notified before the new list is
                // added, so the grid never shows stale and fresh products together.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                mAdapter.addData(it)
            }
            // Only products with a package are recorded, each as package mapped to id. If two
            // products share a package, the later one overwrites the earlier entry in the shared
            // map.
            it?.filter {
                !it.productPackage.isNullOrBlank()
            }?.let {
                it.map {
                    (it.productPackage to it.id)
                }
            }?.forEach {
                MainConst.Common.mProductInfoList[it.first] = it.second
            }
            LiveEventBus.get<Boolean>("query_owned_order").post(true)
        }
    }

    private fun refreshGold() {
        // showLoading is balanced by dismissLoading in the observer, which runs for both the
        // success and the failure emission.
        showLoading()
        liveData {
            try {
                val result = apiService.getGold().getAPIData() as BigDecimal
                // intValueExact throws for a fractional value or one outside the Int range, for
                // example 12.5. The catch turns that into 0, so the view shows 0.
                emit(result.intValueExact())
            } catch (e: Throwable) {
                emit(0)
            }
        }.observe(this) {
            tv_gold.text = it.toString()
            dismissLoading()

        }
    }

    private fun uploadOrder(
        signature: String,
        originalJson: String,
        productId: String,
    ) {
        liveData {
            try {
                // The purchase signature, the raw purchase JSON and the product id are sent as
                // "signature", "purchaseData" and "product".
                val jsonBody = JsonObject().apply {
                    addProperty("signature", signature)
                    addProperty("purchaseData", originalJson)
                    addProperty("product", productId)
                }
                val result = apiService.buyCandy(jsonBody).getAPIData() as JsonObject
                // An empty string marks success. Every failure path below emits a message instead.
                emit("")
            } catch (e: HttpException) {
                // The API's own error message is preferred. If the error body cannot be parsed,
                // the HTTP status message is used.
                e.getApiException()?.let {
                    emit(it.errorMsg)
                } ?: let {
                    emit(e.message())
                }
            } catch (e: Throwable) {
                emit(e.message ?: "error")
            }
        }.observe(this) {
            // On success the user-info listeners are notified and the balance is also reloaded
            // directly.
            if (it.isNullOrBlank()) {
                RefreshUserInfoEvent().post()
                SmartToast.showInCenter(R.string.payment_successful)

                refreshGold()
            } else {
                SmartToast.show(it)

                // cache the failed purchase unless its receipt is already stored
                if (CacheUtil.getTransactionList().any { it.receipt == signature }) {

                } else CacheUtil.setTransactionList(arrayListOf<Transaction>().apply {
                    add(Transaction(signature, originalJson, productId))
                })
            }

        }
    }

    private fun queryUser(userAccount: String) {
        liveData<UserInfo?> {
            try {
                // A missing user comes back as null from getAPIDataOrNull, and any exception is
                // also turned into null.
                emit(apiService.findUserById(userAccount).getAPIDataOrNull() as UserInfo?)
            } catch (e: Exception) {
                emit(null)
            }
        }.observe(this) {
            // A null result only shows the not-found toast and then continues. It clears
            // mFriendEntity and sets friendId to "".
            it ?: SmartToast.fail(R.string.request_not_found)
            mFriendEntity = it
            friendId = mFriendEntity?.id ?: ""
        }
    }

}
