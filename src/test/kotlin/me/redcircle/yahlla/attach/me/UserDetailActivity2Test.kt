/*
 * Exercises another user's profile screen as the signed-in viewer sees it: name, level, gift wall,
 * the recorded visit, following, and the room entry in three situations. Each test signs in as the
 * first account, opens the second's profile with optional extras, and waits until the backend has
 * answered that user's interview request before checking views or the backend's account state.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addGift
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A user's profile page: his profile, levels, gift wall and room; following him; the visit recorded. */
@RunWith(RobolectricTestRunner::class)
class UserDetailActivity2Test {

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

    /** Omar's profile, as a list row, the chat or a room card opens it, once it has loaded. */
    private fun omarsProfile(extras: Intent.() -> Unit = {}): UserDetailActivity2 {
        AppRun.main("00112345678", "secret")
        // The extras lambda runs on the intent after user:id is put, so a test can add the room:id
        // a room card would pass.
        val profile = AppRun.open(Intent(RuntimeEnvironment.getApplication(), UserDetailActivity2::class.java)
            .putExtra("user:id", omar.id).apply(extras)) as UserDetailActivity2
        // The interview request is the profile load; views are read only after the backend has
        // answered it, so the asserts read a loaded screen.
        AppRun.waitFor { backend.answered.contains("user/interview/${omar.id}") }
        return profile
    }

    private fun UserDetailActivity2.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `another's profile shows him, his level and gift wall, following him and entering his room`() {
        // 2500 wealth experience is expected to read as Lv.2 in the second level label.
        omar.wealthExperience = 2500
        // One gift kind held three times; the wall is expected to show it as one row, so the
        // adapter's itemCount is 1, not 3.
        omar.giftWall[backend.addGift("ORDINARY", "Rose", 10)] = 3
        val room = backend.addRoom(omar, "Omar's room")
        val profile = omarsProfile()

        assertEquals("Omar", profile.text(R.id.tv_user_detail_name))
        assertEquals("Lv.2", profile.text(R.id.tv_user_detail_level2))
        assertEquals(1, profile.findViewById<RecyclerView>(R.id.recycler_view_user_detail_gift).adapter!!.itemCount)
        // Opening the profile alone records the visit, so Layla is Omar's single visitor before
        // any click.
        assertEquals(listOf(layla), omar.visitors)

        profile.findViewById<View>(R.id.tv_user_detail_follow).performClick()
        // The follow click is checked on the backend: Omar must end up in Layla's following list.
        assertTrue(AppRun.waitFor { omar in layla.following })

        profile.findViewById<View>(R.id.layout_user_detail_room).performClick()
        // Entering his room goes through the loading screen, with VoiceRoom holding the id of the
        // room to enter.
        assertEquals(LoadingRoomActivity::class.java.name, AppRun.nextIntent(profile)!!.component!!.className)
        assertEquals(room.id, VoiceRoom.get().enterRoomId)
    }

    @Test
    fun `a user with no room of his own, the room entry of his card in a room says so`() {
        // The room:id extra makes the profile a card opened inside Layla's room; Omar owns no
        // room, so his entry only shows the toast.
        val profile = omarsProfile { putExtra("room:id", backend.addRoom(layla, "Layla's room").id) }

        profile.findViewById<View>(R.id.layout_user_detail_room).performClick()
        assertTrue(AppRun.waitFor { ShadowToast.showedToast("You have not created a room") })
    }

    @Test
    fun `a user with no room, his room entry says so and his profile stays open`() {
        val profile = omarsProfile()

        profile.findViewById<View>(R.id.layout_user_detail_room).performClick()
        assertTrue(AppRun.waitFor { ShadowToast.showedToast("You have not created a room") })
        // The toast alone is the answer here: the profile is not closed.
        assertFalse(profile.isFinishing)
    }

    @Test
    fun `his card in his own room, his room entry goes back to the room`() {
        // With the extra naming Omar's own room, the entry finishes the profile to return to that
        // room instead of opening the loading screen.
        val profile = omarsProfile { putExtra("room:id", backend.addRoom(omar, "Omar's room").id) }

        profile.findViewById<View>(R.id.layout_user_detail_room).performClick()
        assertTrue(AppRun.waitFor { profile.isFinishing })
    }
}
