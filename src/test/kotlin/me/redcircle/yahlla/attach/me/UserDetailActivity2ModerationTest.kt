/*
 * Checks what a signed-in account with moderation auths can do from another user's profile screen,
 * driven through the app harness against a test backend. Each test signs in as the first account,
 * opens the second's profile and waits for the backend to have answered the manager-auths request,
 * so the title menu reflects her auths before it is touched. Teardown closes the app before
 * stopping the backend.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A moderator's actions on a user, from the roles menu of the user's profile. */
@RunWith(RobolectricTestRunner::class)
class UserDetailActivity2ModerationTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00112345679", "secret", "Omar")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar's profile, opened by Layla once the app has started, with its title menu once his profile has loaded. */
    private fun omarsProfile(): Pair<UserDetailActivity2, ImageView> {
        AppRun.main("00112345678", "secret")
        val profile = AppRun.open(Intent(RuntimeEnvironment.getApplication(), UserDetailActivity2::class.java)
            .putExtra("user:id", omar.id)) as UserDetailActivity2
        // Waiting on the backend's list of answered paths, not on a view, means the auths reply
        // has been sent before the caller inspects or clicks the menu.
        AppRun.waitFor { backend.answered.contains("manager/auths") }
        return profile to profile.findViewById(R.id.id_title_menu)
    }

    @Test
    fun `a moderator freezes a user from the roles menu`() {
        // The auths are set before the app starts, so the profile's first auths request already
        // returns both of them under the USER key.
        layla.managerAuths["USER"] = listOf("USER_NICKNAME", "USER_ACCOUNT_FREEZE")
        val (profile, menu) = omarsProfile()
        // The menu icon switching to the roles resource shows the auths were applied; the drawable
        // may still be null while the wait polls.
        AppRun.waitFor { menu.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.ic_roles_option }

        menu.performClick()
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        AppRun.row(list, profile.getString(R.string.account_freeze_1))!!.performClick()

        assertTrue(AppRun.waitFor { ShadowToast.showedToast(profile.getString(R.string.processed_success)) })
        assertEquals("FREEZE", omar.status)
    }

    @Test
    fun `a user without auths gets no roles menu`() {
        val (_, menu) = omarsProfile()
        // With no auths the click must show nothing: the count of shown dialogs taken here must
        // still match after it.
        val dialogs = ShadowDialog.getShownDialogs().size

        menu.performClick()

        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
