/*
 * Checks that the Ludo page in a voice room appears, loaded for the entering user, in two cases: a
 * game already recorded on the room when she enters, and a create-game message arriving over IM
 * afterwards. Setup adds Omar, then Layla, a room owned by Omar, and the Ludo URL in the backend
 * config; each test has Omar open the room, signs Layla in and enters it, then finds the page's
 * WebView and checks the loaded URL's host and query parameters.
 */
package me.redcircle.yahlla.attach.view

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.calverex.backend.Backend
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMManager
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ludo in the room: the Ludo page slides in when a game is under way at entry, or when a player creates one. */
@RunWith(RobolectricTestRunner::class)
class LudoViewTest {

    private lateinit var backend: Backend
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        val omar = backend.addAccount("00198765432", "secret", "Omar")
        backend.addAccount("00112345678", "secret", "Layla")
        room = backend.addRoom(omar, "Nile chat")
        backend.config.addProperty("LUDO_URL_KEY", "https://ludo.example")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    private fun laylaInOmarsRoom(): LudoView {
        AppRun.ownerOpens(room)
        return AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id).findViewById(R.id.layout_ludo)
    }

    /**
     * Searches depth-first for the first WebView at or under the view, returning null when there
     * is none.
     */
    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** The Ludo page shows, loaded for Layla in this room with her session. */
    private fun assertShown(ludo: LudoView) {
        assertTrue(AppRun.waitFor { ludo.visibility == View.VISIBLE && webView(ludo) != null })
        val url = Uri.parse(shadowOf(webView(ludo)).lastLoadedUrl)
        assertEquals("ludo.example", url.host)
        // accounts[1] is Layla, as setup adds Omar first.
        assertEquals(backend.accounts[1].id, url.getQueryParameter("playerId"))
        assertEquals(room.id, url.getQueryParameter("roomId"))
        // The session goes in the URL as an Authorization parameter holding a bearer token.
        assertEquals("Bearer ${backend.accounts[1].token}", url.getQueryParameter("Authorization"))
    }

    @Test
    fun aGameUnderWayShowsOnEntering() {
        // A game id set before entering stands for a game under way.
        room.ludoGameId = "ludo-1"
        assertShown(laylaInOmarsRoom())
    }

    @Test
    fun aGameCreatedInTheRoomShowsToTheOthers() {
        val ludo = laylaInOmarsRoom()
        // Before the message the page is hidden.
        assertEquals(View.GONE, ludo.visibility)
        val created = JsonObject().apply { addProperty("type", "CREATE_GAME_LUDO"); addProperty("data", room.id) }
        // The message comes from the room owner into the room's group, with type CREATE_GAME_LUDO
        // and the room id as its data.
        V2TIMManager.getInstance().receive(room.owner.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(created.toString().toByteArray()))
        assertShown(ludo)
    }
}
