/*
 * Checks that the Me tab's three counters each open a list of users, and that a row in each list
 * opens that user's profile. Relations are set up on the backend before sign-in. One loop then
 * walks the counter, list, row and profile-intent path for each counter and checks the class and
 * extra of the intent that starts the profile.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.follow
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My visitors, following and followers, from the Me tab's counters; a row opens the user's profile. */
@RunWith(RobolectricTestRunner::class)
class RelationshipActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    @Test
    fun `the counters open my visitors, following and followers, and a row opens the profile`() {
        val omar = backend.addAccount("00112345679", "secret", "Omar")
        val sara = backend.addAccount("00112345670", "secret", "Sara")
        val hadi = backend.addAccount("00112345671", "secret", "Hadi")
        // Sara is Layla's visitor. From the two lists asserted below, follow(a, b) makes a follow
        // b, so Layla follows Omar and Hadi follows Layla.
        layla.visitors += sara
        backend.follow(layla, omar)
        backend.follow(hadi, layla)
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView()

        // Each pair is a counter and the one user its list must show; tv_me_friends is the counter
        // that opens the visitors list.
        for ((counter, user) in listOf(R.id.tv_me_friends to sara, R.id.tv_me_following to omar, R.id.tv_me_followers to hadi)) {
            me.findViewById<View>(counter).performClick()
            // The same main screen is reused on every pass, so nextIntent takes the list started
            // by this pass's tap.
            val list = AppRun.open(AppRun.nextIntent(main)!!)
            val row = AppRun.row(list.findViewById<RecyclerView>(R.id.swiperecyclerview), user.nickname)
            assertNotNull(row)
            row!!.performClick()
            val profile = AppRun.nextIntent(list)!!
            assertEquals(UserDetailActivity2::class.java.name, profile.component!!.className)
            // The profile screen receives the user's id under the "user:id" extra.
            assertEquals(user.id, profile.getStringExtra("user:id"))
        }
    }
}
