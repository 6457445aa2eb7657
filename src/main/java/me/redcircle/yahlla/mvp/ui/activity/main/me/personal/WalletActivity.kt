/*
 * Shows a wallet screen with two tabs, gold coins and gift pack, and runs Google Play in-app
 * purchases for it. Product ids arrive as Pairs on the "recharge" event bus key. The activity
 * queries their SkuDetails and launches the billing flow on the BillingClient it connects in
 * initViews. Purchase updates are passed to RechargeVM.consumeOrder, and when the view model emits
 * ConsumeParams the activity consumes the purchase and shows a success toast. mOrderList gathers
 * Transaction records from event bus purchases and from owned purchases queried after setup, and
 * is cleared whenever the view model reports SUCCESS.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Context
import android.content.Intent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.booking.rtlviewpager.RtlViewPager
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.launchActivity
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.toJson
import me.redcircle.yahlla.R
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.attach.store.GiftBagFragment
import me.redcircle.yahlla.attach.vm.RechargeVM
import me.redcircle.yahlla.mvp.model.entity.Transaction
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import timber.log.Timber

/**
 * mViewModel, showLoading and dismissLoading are not declared in this class and come from
 * BaseVMActivity, typed to RechargeVM by getViewModelClass.
 */
class WalletActivity : BaseVMActivity<RechargeVM>() {

    private val fragmentAdapter: CommonPageAdapter by lazy {
        CommonPageAdapter(supportFragmentManager)
    }
    /**
     * The order must match the fragments added in initViewPager, because the navigator reads a
     * title by page index: 0 is gold coin and 1 is gift pack.
     */
    private val mTitles: ArrayList<String> by lazy {
        arrayListOf(getString(R.string.gold_coin), getString(R.string.gift_pack))
    }

    /**
     * Holds the index of the selected page, starting at 0, and is sent to BillActivity as the
     * "TYPE" extra.
     */
    private var currPostion = 0

    /**
     * Each entry is built from a purchase's signature, original JSON and order id.
     */
    private val mOrderList: MutableList<Transaction> = mutableListOf()

    /**
     * The client is built on first use, which is the startConnection call in initViews, so the
     * listener is in place before any purchase flow starts.
     */
    val mBillingClient: BillingClient by lazy {
        BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, mutableList ->
                showPayErrorDialog(billingResult.responseCode, billingResult.debugMessage)

                // Only the first purchase of the update is forwarded, and a null or empty list
                // forwards nothing.
                mutableList?.firstOrNull()?.let { purchase ->
                    mViewModel.consumeOrder(purchase)
                }
            }
            .build()
    }

    override fun getViewModelClass(): Class<RechargeVM> = RechargeVM::class.java
    override fun getLayoutId(): Int = R.layout.activity_wallet

    override fun observe() {
        // SUCCESS empties mOrderList before hiding the loading view, LOADING shows it, and every
        // other state only hides it.
        mViewModel.loadStatusLiveData.observe(this) { loadStatus ->
            when (loadStatus) {
                LoadStatus.SUCCESS -> {
                    mOrderList.clear()
                    dismissLoading()
                }
                LoadStatus.LOADING -> {
                    showLoading()
                }
                else -> {
                    dismissLoading()
                }
            }
        }
        LiveEventBus.get<Any>("recharge").observe(this) { purchase: Any ->
            if (purchase !is Purchase) return@observe // the products to buy come as Pairs on the same key
            // The purchase is recorded before the view model is asked to consume it.
            mOrderList.add(Transaction(purchase.signature, purchase.originalJson, purchase.orderId))

            mViewModel.consumeOrder(purchase)
        }
        // Only the pair's first element is used, as the product id of an INAPP query for a single
        // SKU.
        LiveEventBus.get<Pair<String, *>>("recharge").observe(this) { skuPair: Pair<String, *> ->
            Timber.tag("TAG_Recharge").d(skuPair.toJson())

            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(skuPair.first))
                .setType(BillingClient.SkuType.INAPP)
                .build()

            // The flow is launched only when the query returns OK with at least one detail, and
            // the first detail is used. Any other outcome shows a toast such as "<code> -
            // <debugMessage>".
            mBillingClient.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.first())
                        .build()
                    // This result only says whether the purchase screen could be opened. The
                    // outcome of the purchase comes later through the listener in mBillingClient.
                    val launchBillingFlow = mBillingClient.launchBillingFlow(this, flowParams)
                    //检查
                    if (!isPaySuccess(launchBillingFlow.responseCode)) {
                        SmartToast.fail("${launchBillingFlow.responseCode} - ${launchBillingFlow.debugMessage}")
                    }
                } else {
                    SmartToast.fail("${billingResult.responseCode} - ${billingResult.debugMessage}")
                }
            }
        }

        // The event payload is ignored, so any post on this key calls consumeOrder with the
        // client.
        LiveEventBus.get<Any>("query_owned_order").observe(this) {
            mViewModel.consumeOrder(mBillingClient)
        }

        // The success toast is shown as soon as consumption is requested, not when consumeAsync
        // finishes; that callback only logs the result and token.
        mViewModel.purchaseResultLive.observe(this) { consumeParams: ConsumeParams ->
            mBillingClient.consumeAsync(consumeParams) { billingResult, outToken ->
                Timber.tag("TAG.Pay.Google").d("consumeAsync ->${billingResult.debugMessage} $outToken")
            }
            SmartToast.success(R.string.successful_purchase)
        }
    }

    override fun initViews() {
        StatusBarUtil.fullScreen(this)
        lightStatusBarTheme()

        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()

        //返回
        findViewById<Toolbar>(R.id.id_tool_bar)
            .setNavigationOnClickListener {
                finish()
            }
        // Needs the toolbar menu from the layout to hold at least one item, because getItem(0)
        // fails on an empty menu.
        findViewById<Toolbar>(R.id.id_tool_bar)
            .menu
            .getItem(0)
            .icon = findViewById<Toolbar>(R.id.id_tool_bar).getDrawable(R.mipmap.ic_recharge_detail)
        findViewById<Toolbar>(R.id.id_tool_bar)
            .setOnMenuItemClickListener {
                startActivity(Intent(this, BillActivity::class.java))
                true
            }
        initViewPager()

        // The connection is asynchronous, so owned purchases are queried only inside the setup
        // callback.
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On a failed setup the debug message is shown and the owned-purchase query is
                // skipped.
                if (!isPaySuccess(billingResult.responseCode)) {
                    SmartToast.fail(billingResult.debugMessage)
                    return
                }

                // Owned INAPP purchases are appended to mOrderList, and a failed query leaves the
                // list unchanged.
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult: BillingResult, purchasers: List<Purchase> ->
                    if (!isPaySuccess(billingResult.responseCode)) {
                        return@queryPurchasesAsync
                    }
                    mOrderList.addAll(purchasers.map {
                        Transaction(it.signature, it.originalJson, it.orderId)
                    })
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * The error code picks one of three branches: ITEM_NOT_OWNED asks the view model to consume
     * orders through the client, OK does nothing, and anything else shows a dialog with a contact
     * button.
     */
    private fun showPayErrorDialog(errorCode: Int, debugMessage: String) {
        if (errorCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
            mViewModel.consumeOrder(mBillingClient)
        } else if (errorCode == BillingClient.BillingResponseCode.OK) {

        } else {
            // The title joins the message and the code, so the message "msg" with code 7 gives
            // "msg[7]".
            MaterialDialog(this).apply {
                title(text = "$debugMessage[$errorCode]")
                positiveButton(R.string.contact_us) { startChatActivity() }
                show()
            }
        }
    }

    private fun startChatActivity() {
        launchActivity("com.calverex.yahlla.app.chat", WalletActivityStartChatActivityClosure)
    }

    private fun initViewPager() {
        // The order of the addFragment calls fixes the page indices: 0 for GoldFragment and 1 for
        // GiftBagFragment.
        fragmentAdapter.addFragment(GoldFragment(), getString(R.string.gold_coin))
        fragmentAdapter.addFragment(GiftBagFragment(), getString(R.string.gift_pack))

        // With two pages, a limit of 2 keeps both fragments alive when the user switches tabs.
        findViewById<RtlViewPager>(R.id.mViewPager1).offscreenPageLimit = 2
        findViewById<RtlViewPager>(R.id.mViewPager1).adapter = fragmentAdapter

        val commonNavigator = CommonNavigator(this)
        // Builds the tab strip, whose title count comes from mTitles.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = findViewById<MagicIndicator>(R.id.magic_indicator1).getColor(R.color.color_text_sub)
                simplePagerTitleView.selectedColor = findViewById<MagicIndicator>(R.id.magic_indicator1).getColor(R.color.color_main_color)
                // Each title is 115 dp wide, about 230 px at density 2.
                simplePagerTitleView.width = UIUtil.dip2px(context, 115.0)
                // Tapping a title moves the pager to that index with a smooth scroll.
                simplePagerTitleView.setOnClickListener { findViewById<RtlViewPager>(R.id.mViewPager1).setCurrentItem(index, true) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 30 dp, whatever the width
                // of the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(findViewById<RtlViewPager>(R.id.mViewPager1).getColor(R.color.color_main_color))
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator1).setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection events to the indicator, so the line follows
        // swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator1), findViewById<RtlViewPager>(R.id.mViewPager1))
        findViewById<RtlViewPager>(R.id.mViewPager1).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only the selection is tracked, to keep currPostion current for the bill screen.
            override fun onPageSelected(position: Int) {
                currPostion = position
            }

        })

        // Replaces the listener set in initViews, so the bill screen opens with the current tab
        // index under "TYPE".
        findViewById<Toolbar>(R.id.id_tool_bar)
            .setOnMenuItemClickListener {
                startActivity(Intent(this, BillActivity::class.java).apply { putExtra("TYPE", currPostion) })
                true
            }
        // The starting tab comes from the "position" extra and defaults to 0, the gold tab; a
        // value of 1 opens the gift pack.
        findViewById<RtlViewPager>(R.id.mViewPager1).setCurrentItem(intExtra("position", 0), true)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the connection opened in initViews, after the base class's own teardown.
        mBillingClient.endConnection()
    }

    /**
     * Only OK counts as success, so every other code, including a user cancel, is treated as a
     * failure.
     */
    private fun isPaySuccess(code: Int): Boolean {
        return code == BillingClient.BillingResponseCode.OK
    }
}
