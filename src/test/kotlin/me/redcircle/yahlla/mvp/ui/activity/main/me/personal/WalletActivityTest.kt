/*
 * Tests the wallet screen against an in-process backend and the billing client's test hooks. Setup
 * creates one account and a 100-gold product and lists its SKU. Each test then queues a purchase
 * with setTestPurchase or setTestOwnedPurchases and opens the wallet from the Me tab. Results are
 * checked on the backend account, on the wallet views, and through owned(), which shows whether a
 * purchase was consumed. The billing hooks are set on the class itself, so stop clears them after
 * every test.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.calverex.backend.Backend
import com.calverex.backend.addGoldProduct
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.calverex.backend.addGift
import com.calverex.backend.addGiftPack
import com.calverex.backend.bill
import java.math.BigDecimal
import me.redcircle.yahlla.attach.dialog.FirstRechargeDialog
import me.redcircle.yahlla.attach.store.GiftBagFragment
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The wallet: gold bought with Google Play, a gift pack, the first-recharge offer, a user
 * looked up by account, the bills, the payment-error dialog. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        // The product row is found later by its gold amount, "100".
        backend.addGoldProduct("gold_100", 100, "0.99")
        // Only listed SKUs can be bought, so each product a test buys has to be listed through
        // billing first.
        billing("gold_100")
    }

    @After
    fun stop() {
        // These hooks are set statically and would otherwise leak SKUs and purchases into the next
        // test.
        BillingClient.setTestSkuDetails(emptyList())
        BillingClient.setTestOwnedPurchases(emptyList())
        BillingClient.setTestPurchase(null)
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Lists exactly one in-app SKU; each call replaces the previous list, so the gift pack tests
     * list only their pack.
     */
    private fun billing(sku: String) = BillingClient.setTestSkuDetails(listOf(SkuDetails("""{"productId":"$sku","type":"inapp"}""")))

    /**
     * The order id, purchase token and signature all come from token, so each test's purchase can
     * be told apart by it, as the creditedOrders check does with "t2".
     */
    private fun purchase(token: String, sku: String = "gold_100") =
        Purchase("""{"orderId":"GPA.$token","productId":"$sku","purchaseToken":"$token","purchaseState":0}""", "signature-$token")

    /** The purchases Google Play still holds for the app (not consumed). */
    private fun owned(): List<Purchase> {
        // The callback's list replaces this one. If the callback has not run by the time
        // queryPurchasesAsync returns, the empty list is returned, so callers wait on the result.
        var list = emptyList<Purchase>()
        BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build().apply { startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        }) }.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, p -> list = p }
        return list
    }

    /** The Me tab of the app started logged in. */
    private fun me(main: MainActivity): View {
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        // single fails unless exactly one MeFragment2 is attached after the tab tap.
        return main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView()
    }

    /** The wallet, opened from the Me tab's recharge entry. */
    private fun wallet(main: MainActivity = AppRun.main("00112345678", "secret")): FragmentActivity {
        me(main).findViewById<View>(R.id.layout_me_recharge).performClick()
        return AppRun.open(AppRun.nextIntent(main)!!) as FragmentActivity
    }

    /**
     * single fails unless exactly one GoldFragment is attached.
     */
    private fun gold(wallet: FragmentActivity) = wallet.supportFragmentManager.fragments.filterIsInstance<GoldFragment>().single().requireView()

    /** A tap on the 100-gold product, once it is listed (the first start of a run is slow). */
    private fun buyGold(wallet: FragmentActivity) = gold(wallet).findViewById<RecyclerView>(R.id.recycler_view).let { list ->
        AppRun.waitFor(30_000) { AppRun.row(list, "100") != null }
        (AppRun.row(list, "100") ?: throw AssertionError("no product of 100 gold in: " + AppRun.texts(list))).performClick()
    }

    @Test
    fun `gold bought with Google Play is credited and the purchase consumed`() {
        // The purchase flow started by the product tap completes with this purchase.
        BillingClient.setTestPurchase(purchase("t1"))
        val wallet = wallet()

        buyGold(wallet)

        // Both the backend balance and the wallet's gold label must reach 100.
        assertTrue(AppRun.waitFor { layla.candy == BigDecimal(100) && gold(wallet).findViewById<TextView>(R.id.tv_gold).text == "100" })
        assertTrue(AppRun.waitFor { ShadowToast.showedToast(wallet.getString(R.string.successful_purchase)) })
        // An empty owned list shows the purchase was consumed after crediting, so it cannot be
        // bought or credited again.
        assertTrue(AppRun.waitFor { owned().isEmpty() })
    }

    @Test
    fun `a paid purchase not yet credited is credited by the main screen at the start, once`() {
        // The purchase is already owned at start, as if paid earlier without being credited.
        BillingClient.setTestOwnedPurchases(listOf(purchase("t2")))
        // Clearing the record of credited orders makes t2 look new to the backend.
        backend.creditedOrders.clear()

        AppRun.main("00112345678", "secret")

        assertTrue(AppRun.waitFor { owned().isEmpty() })
        assertEquals(BigDecimal(100), layla.candy)
        // Exactly one key, "t2", proves the order was credited once, even with the purchase also
        // queued for consumption.
        assertEquals(listOf("t2"), backend.creditedOrders.keys.toList())
    }

    @Test
    fun `a purchase left unpaid shows the payment error, whose contact us opens the support chat`() {
        // With no test purchase queued, the purchase flow ends without a purchase.
        val wallet = wallet()

        buyGold(wallet)

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The title shows the billing result's message as the dialog formats it.
        assertEquals("User canceled[1]", dialog.findViewById<TextView>(R.id.md_text_title).text.toString())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The positive button is the contact-us action, and it starts the chat intent action.
        assertEquals("com.calverex.yahlla.app.chat", AppRun.nextIntent(wallet)!!.action)
        // Nothing is credited when no purchase arrives.
        assertEquals(BigDecimal.ZERO, layla.candy)
    }

    @Test
    fun `a gift pack bought puts its gold and gifts in the account`() {
        val rose = backend.addGift("ORDINARY", "Rose", 10)
        // The pack costs 1.99, credits 50 gold and adds 5 roses; the row label below is built from
        // these.
        backend.addGiftPack("pack_rose", "1.99", 50, mapOf(rose to 5))
        billing("pack_rose")
        BillingClient.setTestPurchase(purchase("t3", "pack_rose"))
        val wallet = wallet()
        // Gift packs are on the pager's second page (index 1).
        wallet.findViewById<ViewPager>(R.id.mViewPager1).currentItem = 1
        val packs = wallet.supportFragmentManager.fragments.filterIsInstance<GiftBagFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.mRecyclerView)

        AppRun.row(packs, "Recharge USD 1.99=50 golds")!!.performClick()

        assertTrue(AppRun.waitFor { layla.candy == BigDecimal(50) })
        // single fails unless exactly one backpack entry holds the rose.
        assertEquals(5, layla.backpack.single { it.gift == rose }.quantity)
        assertTrue(AppRun.waitFor { owned().isEmpty() })
        assertTrue(ShadowDialog.getLatestDialog() !is MaterialDialog) // one purchase flow: no "already owned" error
    }

    @Test
    fun `the first-recharge offer of the Me tab is bought from the gold page's banner`() {
        val rose = backend.addGift("ORDINARY", "Rose", 10)
        // Making this pack the first-recharge pack is what gives the Me tab its first-recharge
        // label and the gold page its banner.
        backend.firstRechargePack = backend.addGiftPack("pack_first", "0.99", 30, mapOf(rose to 2))
        billing("pack_first")
        BillingClient.setTestPurchase(purchase("t4", "pack_first"))
        val main = AppRun.main("00112345678", "secret")
        val me = me(main)
        // The result is not asserted; the call only waits until the Me tab shows the
        // first-recharge label before the wallet opens.
        AppRun.waitFor { me.findViewById<TextView>(R.id.tv_me_recharge).text == main.getString(R.string.first_recharge) }
        val wallet = wallet(main)

        // The banner opens the FirstRechargeDialog, whose button on the next line starts the
        // purchase of pack_first.
        gold(wallet).findViewById<View>(R.id.layout_recharge_banner).performClick()
        (ShadowDialog.getLatestDialog() as FirstRechargeDialog).findViewById<View>(R.id.id_button).performClick()

        // the backend credits the gold, then the pack's gifts
        assertTrue(AppRun.waitFor { layla.candy == BigDecimal(30) && layla.backpack.any { it.gift == rose } })
        // The pack's 2 roses land as one entry of quantity 2.
        assertEquals(2, layla.backpack.single { it.gift == rose }.quantity)
    }

    @Test
    fun `a user is looked up by account, and an unknown account is not found`() {
        val omar = backend.addAccount("00198765432", "secret", "Omar")
        val gold = gold(wallet())

        // A registered account must fill the user-name view with its nickname.
        gold.findViewById<EditText>(R.id.id_edit_text).setText(omar.account)
        gold.findViewById<View>(R.id.id_submit).performClick()
        assertTrue(AppRun.waitFor { gold.findViewById<TextView>(R.id.id_user_name).text == "Omar" })

        // No account has this number, so the lookup must fail.
        gold.findViewById<EditText>(R.id.id_edit_text).setText("99999999")
        gold.findViewById<View>(R.id.id_submit).performClick()
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == gold.context.getString(R.string.request_not_found) })
        // A failed lookup clears the previously found name instead of leaving "Omar" shown.
        assertEquals("", gold.findViewById<TextView>(R.id.id_user_name).text.toString())
    }

    @Test
    fun `the bills show the gold and diamonds gained and spent`() {
        // The last argument marks a gain (true) or a spend (false), shown as "+100" and "-20"
        // below.
        backend.bill(layla, "gold", "Recharge", 100, true)
        backend.bill(layla, "gold", "Rocket", 20, false)
        backend.bill(layla, "diamond", "Gift received", 7, true)
        val wallet = wallet()

        // The toolbar's first menu item opens the bills screen.
        wallet.findViewById<Toolbar>(R.id.id_tool_bar).menu.run { performIdentifierAction(getItem(0).itemId, 0) }

        val bills = AppRun.open(AppRun.nextIntent(wallet)!!) as FragmentActivity
        val goldList = bills.supportFragmentManager.fragments.filterIsInstance<BillGoldFragment>().single().requireView()
        // The gold list needs a Rocket row showing "-20"; a missing row makes the let yield null,
        // which fails the == true check.
        assertTrue(AppRun.row(goldList.findViewById(R.id.swiperecyclerview), "Rocket")?.let { "-20" in AppRun.texts(it) } == true)
        assertTrue(AppRun.row(goldList.findViewById(R.id.swiperecyclerview), "Recharge")?.let { "+100" in AppRun.texts(it) } == true)
        val diamondList = bills.supportFragmentManager.fragments.filterIsInstance<BillDiamondFragment>().single().requireView()
        // Diamond bills are in their own fragment; this checks only that the row exists.
        assertTrue(AppRun.row(diamondList.findViewById(R.id.swiperecyclerview), "Gift received") != null)
    }
}
