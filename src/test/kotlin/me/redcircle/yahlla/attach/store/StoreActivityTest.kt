/*
 * Robolectric tests of the store against an in-process backend, where one account, Layla, buys
 * items for herself or for a friend. The store entry is reached from the Me tab once the cached
 * balance matches the backend's. The named entry's screen is then opened, and the helpers find
 * rows on it by their price. Each test sets Layla's gold first, then checks what the backend
 * records: the props owned, the gold left and the expiry times. Every screen is closed before the
 * backend stops.
 */
package me.redcircle.yahlla.attach.store

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.Prop
import com.calverex.backend.addProp
import com.calverex.common.utils.InfoUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import java.math.BigDecimal
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.dialogs.AvatarShowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The store: frames, bubbles and rides bought for some days, one given to a friend, a room theme,
 * the room lock, stealth browsing. */
@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    /**
     * A ride costing 70 for its base 7-day term; the 15-day term costs 150.
     */
    private lateinit var rocket: Prop

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        rocket = backend.addProp("RIDE", "Rocket", 70, 7)
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * One day in milliseconds, 86,400,000, used to check that an expiry falls in a range.
     */
    private val day = 24 * 60 * 60 * 1000L

    /** The store entry [name] opened from the Me tab's store, once the balance is read. */
    private fun storeItem(name: Int): Activity {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.tv_me_store).performClick()
        // The store is opened only after the cached balance matches the backend's gold, rounded
        // down to an int.
        AppRun.waitFor { InfoUtils.getUserCandy() == layla.candy.toInt().toString() }
        val store = AppRun.open(AppRun.nextIntent(main)!!)
        // The entry's label is a string resource whose line breaks show as spaces on the row, so
        // the row is matched on the spaced form.
        AppRun.row(store.findViewById(R.id.recycler_view), store.getString(name).replace("\n", " "))!!.performClick()
        return AppRun.open(AppRun.nextIntent(store)!!)
    }

    /** The row of [prop] on the rides page. */
    private fun rideRow(): Pair<FragmentActivity, View> {
        val page = storeItem(R.string.ride) as FragmentActivity
        val list = page.supportFragmentManager.fragments.filterIsInstance<CommodityFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The ride's row is found by its 7-day price, 70.
        return page to AppRun.row(list, "70")!!
    }

    /** The ride's row on [page] once the 15-day term is picked from [row]'s terms: the row then shows its price, 150. */
    private fun fifteenDays(page: FragmentActivity, row: View): View {
        // tv_time opens a dialog listing the terms.
        row.findViewById<View>(R.id.tv_time).performClick()
        AppRun.row((ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView(), "15Days")!!.performClick()
        val list = page.supportFragmentManager.fragments.filterIsInstance<CommodityFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Picking the term reprices the row, so it is looked up again, now by 150.
        return AppRun.row(list, "150")!!
    }

    /**
     * Confirms the newest MaterialDialog through its positive button.
     */
    private fun positive() = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

    @Test
    fun `a ride bought for 15 days with gold is the user's, the gold taken`() {
        layla.candy = BigDecimal(500)
        val (page, row) = rideRow()
        // Clicking the row itself only previews the ride's animation in the page's SVGA view.
        row.performClick() // the preview: the ride's animation
        assertTrue(AppRun.waitFor { (page.findViewById<SVGAImageView>(R.id.id_svg_view).drawable as? SVGADrawable)?.videoItem?.toString() == "SVGAVideoEntity(http://images.example/props_1.svga)" })

        // On these rows tv_give buys for the user, while tv_buy, in the gift test, opens the
        // friend picker.
        fifteenDays(page, row).findViewById<View>(R.id.tv_give).performClick()

        // A purchase that succeeds moves on to the screen built on BadgeActivity.
        assertEquals(BadgeActivity::class.java.name, AppRun.nextIntent(page)!!.component!!.className)
        assertEquals(listOf(rocket), layla.props)
        // 500 gold less the 15-day price of 150 leaves 350.
        assertEquals(BigDecimal(350), layla.candy)
        // The expiry must fall between 14 and 15 days from now, which shows the 15-day term was
        // bought.
        assertTrue(layla.propExpiry[rocket]!! - System.currentTimeMillis() in 14 * day..15 * day)
    }

    @Test
    fun `without enough gold the ride is not bought and the wallet is offered`() {
        // Ten gold is short even of the 7-day price of 70, so an AlertDialog offers the wallet.
        layla.candy = BigDecimal(10)
        val (page, row) = rideRow()

        row.findViewById<View>(R.id.tv_give).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals("me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity", AppRun.nextIntent(page)!!.component!!.className)
        assertTrue(layla.props.isEmpty())
    }

    @Test
    fun `with gold for 7 days only, the 15-day term is not bought and the wallet is offered`() {
        // 100 gold covers the 7-day price of 70 but not the 15-day price of 150.
        layla.candy = BigDecimal(100)
        val (page, row) = rideRow()

        fifteenDays(page, row).findViewById<View>(R.id.tv_give).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals("me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity", AppRun.nextIntent(page)!!.component!!.className)
        assertTrue(layla.props.isEmpty())
        // A refused purchase leaves the gold untouched.
        assertEquals(BigDecimal(100), layla.candy)
    }

    @Test
    fun `a ride given from the store for 15 days goes to the friend picked, at the 15-day price`() {
        val omar = backend.addAccount("00198765432", "secret", "Omar")
        // Only someone on Layla's friends list can appear in the picker.
        layla.friends += omar
        layla.candy = BigDecimal(500)
        val (page, row) = rideRow()

        fifteenDays(page, row).findViewById<View>(R.id.tv_buy).performClick()
        val friends = AppRun.open(AppRun.nextIntent(page)!!)
        AppRun.row(friends.findViewById(R.id.recycler_view), "Omar")!!.performClick()
        // Picking a friend asks for a confirmation before the gift is sent.
        positive()

        // The gift lands on Omar's account, while Layla pays the same 150 as for herself.
        assertTrue(AppRun.waitFor { omar.propExpiry[rocket] != null })
        assertEquals(listOf(rocket), omar.props)
        assertEquals(BigDecimal(350), layla.candy)
        assertTrue(omar.propExpiry[rocket]!! - System.currentTimeMillis() in 14 * day..15 * day)
    }

    @Test
    fun `a frame's preview comes back when the screen is made anew`() {
        // A frame costing 30, found on the head-wear page by that price.
        val halo = backend.addProp("AVATAR_FRAME", "Halo", 30, 3)
        val page = storeItem(R.string.head_wear) as FragmentActivity
        val list = page.supportFragmentManager.fragments.filterIsInstance<CommodityFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.row(list, "30")!!.performClick()
        // The preview is a dialog fragment held inside a page fragment's child manager, so the
        // search looks one level down.
        fun preview(screen: FragmentActivity) = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AvatarShowDialog>().singleOrNull()
        assertTrue(AppRun.waitFor { preview(page) != null })

        val again = AppRun.restore(page) as FragmentActivity
        // The restored preview has to load the same frame's animation, named by its prop id.
        assertTrue(AppRun.waitFor { (preview(again)?.view as? SVGAImageView)?.let { (it.drawable as? SVGADrawable)?.videoItem?.toString() } == "SVGAVideoEntity(http://images.example/props_${halo.id}.svga)" })
    }

    @Test
    fun `a room theme is previewed and bought`() {
        // A theme costing 300; buying it leaves 500 − 300 = 200.
        backend.addProp("THEME", "Desert", 300, 30)
        layla.candy = BigDecimal(500)
        val page = storeItem(R.string.theme) as FragmentActivity
        val list = page.supportFragmentManager.fragments.filterIsInstance<BuyThemeFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val row = AppRun.row(list, "300")!!

        row.performClick()
        // Clicking the theme's row opens a full-size preview, passing the image's address in the
        // image_original extra.
        assertEquals("http://images.example/props_2.webp", AppRun.nextIntent(page)!!.getStringExtra("image_original"))
        row.findViewById<View>(R.id.tv_adapter_store_theme_buy).performClick()
        positive()

        assertTrue(AppRun.waitFor { layla.props.map { it.name } == listOf("Desert") })
        assertEquals(BigDecimal(200), layla.candy)
    }

    @Test
    fun `the room lock is bought, then renewed for 30 days more`() {
        layla.candy = BigDecimal(2500)
        val screen = storeItem(R.string.room_lock)
        val expiry = screen.findViewById<TextView>(R.id.tv_room_lock_valid_day)
        // The validity text starts at the not-yet-bought message, and the test waits for it before
        // buying.
        assertTrue(AppRun.waitFor { expiry.text == screen.getString(R.string.room_lock_expire) })

        screen.findViewById<View>(R.id.id_submit).performClick()
        positive()
        assertTrue(AppRun.waitFor { expiry.text != screen.getString(R.string.room_lock_expire) })
        // Once the lock is owned, the button offers to renew it.
        assertEquals(screen.getString(R.string.renew), screen.findViewById<TextView>(R.id.id_submit).text.toString())
        screen.findViewById<View>(R.id.id_submit).performClick()
        positive()

        // Two purchases of 1000 each take 2500 down to 500, and each adds 30 days, so the lock
        // runs out in 59 to 60 days.
        assertTrue(AppRun.waitFor { layla.roomLockExpireTime - System.currentTimeMillis() in 59 * day..60 * day })
        assertEquals(BigDecimal(500), layla.candy)
    }

    @Test
    fun `without enough gold the room lock is not bought`() {
        // 999 is one gold short of the lock's price of 1000, so the click only shows a toast and
        // no dialog.
        layla.candy = BigDecimal(999)
        val screen = storeItem(R.string.room_lock)

        screen.findViewById<View>(R.id.id_submit).performClick()

        assertEquals(screen.getString(R.string.candy_is_not_enough), ShadowToast.getTextOfLatestToast())
        // An expiry of 0 means the lock was never bought.
        assertEquals(0L, layla.roomLockExpireTime)
    }

    @Test
    fun `stealth browsing bought hides the user from the rooms' online lists`() {
        // Stealth costs 1000 for 30 days, which leaves 500.
        layla.candy = BigDecimal(1500)
        val screen = storeItem(R.string.incognito_access)
        val expiry = screen.findViewById<TextView>(R.id.tv_room_lock_valid_day)
        assertTrue(AppRun.waitFor { expiry.text == screen.getString(R.string.incognito_access_remind3) })

        screen.findViewById<View>(R.id.id_submit).performClick()
        positive()

        assertTrue(AppRun.waitFor { screen.findViewById<TextView>(R.id.id_submit).text == screen.getString(R.string.renew) })
        assertEquals(BigDecimal(500), layla.candy)
        assertTrue(layla.stealthExpiry - System.currentTimeMillis() in 29 * day..30 * day)
        // The buyer's id is written to the config property that the rooms read to hide a user
        // entering them.
        assertEquals(layla.id, backend.config["YAHLLA_ENTER_ROOM_INVISIBLE_USER"].asString)
    }
}
