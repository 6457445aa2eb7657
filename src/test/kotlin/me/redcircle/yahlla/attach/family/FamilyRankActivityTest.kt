/*
 * Tests the family ranking, reached from the Me tab or the home icon, and the create screen it
 * opens. ranking logs in as layla and follows the Me tab's family entry, first reads the top entry
 * of the weekly or monthly page, and createScreen fills in the create form. The avatar is supplied
 * through the activity-result path, and the 500 gold price is read from the submit button before
 * anything is typed. After each submit, the backend's families and layla's gold are checked.
 */
package me.redcircle.yahlla.attach.family

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calverex.backend.Backend
import com.calverex.backend.addFamily
import java.io.File
import java.math.BigDecimal
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import com.calverex.common.instance.MainInstance
import me.redcircle.yahlla.attach.main.HomeFragment2
import me.redcircle.yahlla.attach.main.home.PopularFragment
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The family ranking, weekly and monthly, with my family; creating a family from it. */
@RunWith(RobolectricTestRunner::class)
class FamilyRankActivityTest {

    /**
     * These are rebuilt before each test, and layla has no family unless a test adds one.
     */
    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00198765432", "secret", "Omar")
        MainInstance.get().familyInfo = null // the process-wide family of the last app start
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The Me tab's family entry, with no family of mine: the ranking. */
    private fun ranking(): FragmentActivity {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_family).performClick()
        // With no family, the Me tab's family entry opens the ranking instead of a family page.
        return AppRun.open(AppRun.nextIntent(main)!!) as FragmentActivity
    }

    /** The first of the ranking's page [page] (0 weekly, 1 monthly), once shown. */
    private fun first(rank: FragmentActivity, page: Int): String {
        // Both pages, weekly then monthly, must exist before indexing into them.
        AppRun.waitFor { rank.supportFragmentManager.fragments.size == 2 }
        return AppRun.texts(rank.supportFragmentManager.fragments[page].requireView().findViewById(R.id.fl_family_rank_top_1))
    }

    /** The create screen, opened from the ranking, with an avatar picked, a name and a notice. */
    private fun createScreen(name: String): Activity {
        val rank = ranking()
        // id_frame_layout is the create entry, which shows when the user has no family.
        rank.findViewById<View>(R.id.id_frame_layout).performClick()
        val create = AppRun.open(AppRun.nextIntent(rank)!!)
        // The submit button shows the creation price once it has loaded; every create test pays
        // 500.
        AppRun.waitFor { "500" in create.findViewById<TextView>(R.id.id_submit).text }
        create.findViewById<View>(R.id.id_avatar).performClick()
        val picker = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).nextStartedActivity // the picker's intent, answered here
        val picture = File(create.cacheDir, "crest.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        create.findViewById<EditText>(R.id.ed_create_family_name).setText(name)
        create.findViewById<EditText>(R.id.ed_create_family_notice).setText("Fly high")
        return create
    }

    @Test
    fun `without a family the Me tab opens the ranking, weekly and monthly, and offers to create one`() {
        // Falcons leads the month (900 against 100) and Roses leads the week (50 against 30), so
        // each page has a different family first.
        backend.addFamily(omar, "Falcons").apply { weekExp = 30; monthExp = 900 }
        backend.addFamily(backend.addAccount("00111111111", "secret", "Sara"), "Roses").apply { weekExp = 50; monthExp = 100 }

        val rank = ranking()

        assertTrue("Roses\nExp: 50" in first(rank, 0))
        assertTrue("Falcons\nExp: 900" in first(rank, 1))
        assertEquals(View.VISIBLE, rank.findViewById<View>(R.id.id_frame_layout).visibility)
        // id_constraint_layout, the card for the user's own family, stays hidden when there is
        // none.
        assertEquals(View.GONE, rank.findViewById<View>(R.id.id_constraint_layout).visibility)
    }

    @Test
    fun `the home family icon opens the ranking with my family, which opens my family`() {
        val falcons = backend.addFamily(layla, "Falcons").apply { monthExp = 900 }
        val main = AppRun.main("00112345678", "secret")
        val popular = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
            .childFragmentManager.fragments.filterIsInstance<PopularFragment>().single()
        AppRun.waitFor { MainInstance.get().familyInfo != null } // my family, read at the start
        popular.requireView().findViewById<View>(R.id.iv_home_popular_family).performClick()
        val rank = AppRun.open(AppRun.nextIntent(main)!!)

        // The ranking shows layla's own family card, named Falcons.
        AppRun.waitFor { rank.findViewById<TextView>(R.id.id_user_name).text == "Falcons" }
        assertEquals(View.VISIBLE, rank.findViewById<View>(R.id.id_constraint_layout).visibility)
        rank.findViewById<View>(R.id.id_constraint_layout).performClick()
        val family = AppRun.nextIntent(rank)!!
        assertEquals(FamilyActivity::class.java.name, family.component!!.className)
        // The card opens FamilyActivity with the family's id in family_id.
        assertEquals(falcons.id, family.getLongExtra("family_id", 0))
    }

    @Test
    fun `a family created with avatar, name and notice costs the gold and opens the new family`() {
        // 800 gold covers the 500 price, so a create leaves 300.
        layla.candy = BigDecimal(800)
        val create = createScreen("Eagles")
        create.findViewById<View>(R.id.id_submit).performClick()

        val next = AppRun.nextIntent(create)!!
        // single also asserts that exactly one family was created.
        val eagles = backend.families.single()
        assertEquals(FamilyActivity::class.java.name, next.component!!.className)
        assertEquals(eagles.id, next.getLongExtra("family_id", 0))
        assertEquals(listOf("Eagles", "Fly high", layla), listOf(eagles.name, eagles.notice, eagles.owner))
        assertTrue(eagles.avatar.endsWith(".png"))
        assertEquals(BigDecimal(300), layla.candy)
    }

    @Test
    fun `an empty name is pointed out and nothing is created`() {
        layla.candy = BigDecimal(800)
        // A name of one space counts as empty.
        val create = createScreen(" ")
        create.findViewById<View>(R.id.id_submit).performClick()

        assertEquals(create.getString(R.string.input_content_tips), create.findViewById<EditText>(R.id.ed_create_family_name).error)
        assertTrue(backend.families.isEmpty())
        assertEquals(BigDecimal(800), layla.candy)
    }

    @Test
    fun `without enough gold no family is created`() {
        // 100 is below the 500 price.
        layla.candy = BigDecimal(100)
        val create = createScreen("Eagles")
        create.findViewById<View>(R.id.id_submit).performClick()

        // Waits until the backend has answered the create call, so the checks below run after the
        // refusal and not before the request.
        assertTrue(AppRun.waitFor { "family/create" in backend.answered })
        assertNull(AppRun.nextIntent(create))
        assertTrue(backend.families.isEmpty())
        assertEquals(BigDecimal(100), layla.candy)
    }
}
