/*
 * Walks the app by touch events on a 360 by 740 dp screen. touch dispatches a down and an up at a
 * view's centre through the window's root and fails unless that view becomes pressed. assertFits
 * walks a screen's view tree and collects every zero-sized or off-screen control before failing.
 * Starting with no session, the test goes from the splash to the login screen and then through the
 * phone form. It then visits each bottom tab and each tappable entry on the Me tab. Native
 * graphics mode makes layout and drawing produce real sizes and positions.
 */
package me.redcircle.yahlla

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calverex.backend.Backend
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.phone.PhoneLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app on a phone of 360 by 740 dp, from its start by touch: the login screen, the phone login, the main screen's
 * four tabs and the Me tab's entries. Each control is touched where it is drawn and must take the touch, and no control
 * or text on a screen passed is 0 px or off the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class WalkFromTheStartTest {

    private lateinit var backend: Backend

    @After
    fun close() {
        AppRun.closeAll()
        backend.stop()
    }

    @Test
    fun `from the start each screen's controls are on the screen and take a touch`() {
        // The backend is started inside the test rather than in a @Before, and close stops it
        // afterwards.
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")

        // With no session stored, the splash screen's next start is the login screen.
        val login = AppRun.open(AppRun.nextIntent(AppRun.splash())!!)
        assertFits(login)
        touch(login.findViewById(R.id.ibn_login_phone))
        val phone = AppRun.open(AppRun.nextIntent(login)!!)
        assertEquals(PhoneLoginActivity::class.java, phone.javaClass)
        assertFits(phone)
        phone.findViewById<TextView>(R.id.ed_login_phone_input_number).text = "00112345678"
        phone.findViewById<TextView>(R.id.ed_login_phone_input_password).text = "secret"
        touch(phone.findViewById(R.id.id_submit))
        val main = AppRun.open(AppRun.nextIntent(phone)!!) as MainActivity
        // A 2 s wait whose condition never holds; it only lets the main screen load before its
        // tabs are checked.
        AppRun.waitFor(2_000) { false }

        val pager = main.findViewById<ViewPager>(R.id.id_view_pager)
        val messageTab = AppRun.messageTab(main)
        // The tabs in bar order. Each touch must select the pager page of the same index, so the
        // message tab, third in the list, must select page 2.
        listOf(main.findViewById(R.id.tv_main_navigation_home), main.findViewById(R.id.tv_main_navigation_discover), messageTab, main.findViewById<View>(R.id.tv_main_navigation_me))
            .forEachIndexed { tab, view ->
                touch(view)
                assertEquals(tab, pager.currentItem)
                AppRun.waitFor(1_000) { false }
                assertFits(main)
            }

        // The Me tab's entries are the siblings of its settings entry. Only those shown and with a
        // click listener are touched, each given 300 ms, and a screen an entry opens is not
        // followed.
        val entries = main.findViewById<View>(R.id.tv_me_setting).parent as ViewGroup
        (0 until entries.childCount).map { entries.getChildAt(it) }.filter { it.isShown && it.hasOnClickListeners() }.forEach {
            touch(it)
            AppRun.waitFor(300) { false }
        }
    }

    /** Touches [view] at its middle, scrolled into sight first, as a finger does; it must be the view pressed. */
    private fun touch(view: View) {
        // Any scrolling parent brings the whole view into sight at once, without animation (the
        // second argument), before its window position is read.
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        // Uses window coordinates, which the root's dispatchTouchEvent expects. For example, a 100
        // by 40 px view at (20, 600) is touched at (70, 620).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // 200 ms of looper time pass before the check, so that a press delayed by a scrolling
        // parent has been applied.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // If a view over the target takes the touch, the target never becomes pressed, and the
        // message gives its name and point.
        assertTrue("${name(view)} at ($x, $y) did not take the touch", view.isPressed)
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 250, MotionEvent.ACTION_UP, x, y, 0))
        // the screen is drawn frame by frame, as on a phone: a pager's page scrolls into place
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Twenty passes of 30 ms, 600 ms in all, each drawing the root into a bitmap of its size.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30))
            root.draw(Canvas(frame))
        }
    }

    /** No control or text that [screen] shows is 0 px, and none outside a scrolling list lies off the screen. */
    private fun assertFits(screen: Activity) {
        val root = screen.window.decorView
        val faults = mutableListOf<String>()
        fun check(view: View, scrolled: Boolean) {
            if (view.visibility != View.VISIBLE) return
            // A control is a view with a click listener or a text view with non-blank text; plain
            // layouts and empty texts are only walked through.
            val control = view.hasOnClickListeners() || view is TextView && view.text.isNotBlank()
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            if (control && (view.width == 0 || view.height == 0)) faults += "${name(view)} is ${view.width}x${view.height} px"
            // Bounds are checked against the decor view's size. For example, on a root 1080 px
            // wide, a 200 px view at x 950 ends at 1150 and is listed.
            if (control && !scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height)) {
                faults += "${name(view)} at ${at[0]},${at[1]} ${view.width}x${view.height} is off the ${root.width}x${root.height} screen"
            }
            if (view !is ViewGroup) return
            // Once inside a scrolling view the flag stays set for every descendant. Rows and
            // scroll content may then lie off the screen, but they still must not be 0 px.
            val scrolls = scrolled || view is RecyclerView || view is AbsListView || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView
            // a pager shows its current page only
            (0 until view.childCount).map { view.getChildAt(it) }
                .filter { view !is ViewPager || it.left == view.scrollX }
                .forEach { check(it, scrolls) }
        }
        check(root, false)
        // The faults are collected before the assertion, so one failure message names every
        // offending view.
        assertTrue("${screen.javaClass.simpleName}:\n" + faults.joinToString("\n"), faults.isEmpty())
    }

    private fun name(view: View) =
        if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
}
