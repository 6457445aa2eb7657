/*
 * Tests giving a prop through the contact search against an in-process backend. Setup creates
 * three accounts, two follow links and one prop. searchContacts logs in and walks from the contact
 * picker to the search screen, and find types an account on one pager page and returns the
 * matching row. Each test sets the giver's balance before calling searchContacts, because the main
 * screen reads it at start and the helper waits for that read.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.Prop
import com.calverex.backend.addProp
import com.calverex.backend.follow
import com.calverex.common.utils.InfoUtils
import java.math.BigDecimal
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Whom to give a prop to, searched among the users I follow and my followers (ContactActivity's search
 * button -> SearchContactActivity -> SearchContractFragment); the tap gives the prop and the balance is read back.
 */
@RunWith(RobolectricTestRunner::class)
class SearchContactActivityTest {

    /**
     * All fields are rebuilt in startBackend before every test, so no account, follow or prop
     * carries over between tests.
     */
    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account
    private lateinit var sara: Backend.Account
    private lateinit var rocket: Prop

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00112345679", "secret", "Omar")
        sara = backend.addAccount("00112345670", "secret", "Sara")
        // As the tests use them, Omar shows on layla's following page (page 0) and Sara on her
        // followers page (page 1).
        backend.follow(layla, omar)
        backend.follow(sara, layla)
        // The tests show that a give costs 200 gold: a balance of 500 leaves 300, and 100 is
        // refused.
        rocket = backend.addProp("RIDE", "Rocket", 200, 20)
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Logged in from the app's start (the main screen reads the balance), the contact picker with the extras a
     * store "give" button builds (no props id: a plain contact list), then its search button.
     */
    private fun searchContacts(propsId: String?): FragmentActivity {
        AppRun.main("00112345678", "secret")
        // The balance is compared as a whole-number string, so BigDecimal(500) must read "500"
        // before the picker opens.
        AppRun.waitFor { InfoUtils.getUserCandy() == layla.candy.toInt().toString() }
        val contacts = AppRun.open(Intent(RuntimeEnvironment.getApplication(), ContactActivity::class.java).apply {
            putExtra("propsId", propsId)
            putExtra("current::type", "GOLD")
            putExtra("badge::type", "RIDE")
            putExtra("candy", "200")
        })
        contacts.findViewById<View>(R.id.id_image_view).performClick()
        // The search button starts a new screen, so the started intent is opened; the cast is
        // needed because find reads its fragments.
        return AppRun.open(AppRun.nextIntent(contacts)!!) as FragmentActivity
    }

    /** Types [account] on page [page] (0 following, 1 followers), presses the search key and answers the row found. */
    private fun find(screen: Activity, page: Int, account: String, name: String): View {
        screen.findViewById<ViewPager>(R.id.mViewPager1).currentItem = page
        screen.findViewById<EditText>(R.id.et_search).run { setText(account); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // Page 0 maps to the SUBSCRIPTION fragment and any other page to FANS; single fails if the
        // pager holds none or several.
        val list = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SearchContractFragment>()
            .single { it.type == if (page == 0) "SUBSCRIPTION" else "FANS" }.requireView().findViewById<RecyclerView>(R.id.swiperecyclerview)
        // A missing row fails at once and names the row looked for.
        return AppRun.row(list, name) ?: throw AssertionError("no row shows $name")
    }

    private fun confirmGive() {
        // The cast fails on any other kind of dialog, so this must come right after the tap that
        // opens the give confirmation.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun `a followed user found by account gets the prop, and the gold left is read back`() {
        layla.candy = BigDecimal(500)
        val screen = searchContacts(rocket.id)

        find(screen, 0, omar.account, "Omar").performClick()
        confirmGive()

        // The finished screen is awaited first; then the toast, the prop and the balance of 500
        // minus 200 = 300 are checked.
        assertTrue(AppRun.waitFor { screen.isFinishing })
        assertEquals(screen.getString(R.string.success_presented), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(rocket), omar.props)
        assertEquals(BigDecimal(300), layla.candy)
        // The balance stored in the app must follow the backend's 300, not stay at the 500 read at
        // start.
        assertTrue(AppRun.waitFor { InfoUtils.getUserCandy() == "300" })
    }

    @Test
    fun `without enough gold nothing is given`() {
        // 100 is below the 200 cost.
        layla.candy = BigDecimal(100)
        val screen = searchContacts(rocket.id)

        find(screen, 0, omar.account, "Omar").performClick()
        confirmGive()

        assertEquals(screen.getString(R.string.candy_is_not_enough), ShadowToast.getTextOfLatestToast())
        assertTrue(omar.props.isEmpty())
        assertEquals(BigDecimal(100), layla.candy)
    }

    @Test
    fun `with no prop to give, a follower found opens the follower's profile`() {
        // With no props id, a tap gives nothing and opens a profile instead.
        val screen = searchContacts(null)

        find(screen, 1, sara.account, "Sara").performClick()

        val profile = AppRun.nextIntent(screen)!!
        // The intent must name UserDetailActivity2 and carry the follower's id in the user:id
        // extra.
        assertEquals(UserDetailActivity2::class.java.name, profile.component!!.className)
        assertEquals(sara.id, profile.getStringExtra("user:id"))
    }
}
