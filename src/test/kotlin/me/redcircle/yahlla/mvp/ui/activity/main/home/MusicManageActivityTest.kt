/*
 * Plays a room owner's path through background music: from the room's more options to the music
 * dialog, the manage screen and the device's songs, back to the play list, and then the room's
 * music controls. DeviceMusic answers MediaStore-style queries with two songs under the media
 * authority, each song's URI has a byte stream registered, and the storage permission is granted,
 * so the local list has songs to add. The results are read from VoiceRoom's current music and its
 * audio effect manager: which file plays, whether it is paused, its position and its publish
 * volume.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.instance.VoiceRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Background music in the room: songs added from the device, played into the room, paused, skipped, and the volume. */
@RunWith(RobolectricTestRunner::class)
class MusicManageActivityTest {

    /** The device's music as MediaStore lists it: two songs. */
    class DeviceMusic : ContentProvider() {
        /**
         * Column names follow MediaStore's audio columns; each song's _id is what a single-song
         * query URI ends with.
         */
        private val songs = listOf(
            mapOf("_id" to 1L, "_display_name" to "nile.mp3", "artist" to "Mounir", "duration" to 180_000L, "_size" to 3L, "_data" to "/sdcard/Music/nile.mp3"),
            mapOf("_id" to 2L, "_display_name" to "dunes.mp3", "artist" to "Fayrouz", "duration" to 200_000L, "_size" to 3L, "_data" to "/sdcard/Music/dunes.mp3")
        )

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val rows = songs.filter { uri.lastPathSegment == "media" || it["_id"].toString() == uri.lastPathSegment }
            // With no projection, every column of the first song is returned, in the map's key
            // order.
            val columns = projection ?: songs[0].keys.toTypedArray()
            // A requested column that a song doesn't have comes out as null in its row.
            return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri) = "audio/mpeg"
        /**
         * Writes are not handled: insert returns no URI, and delete and update report no rows
         * touched.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var backend: Backend
    /**
     * Omar's room, which he enters as its owner.
     */
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        room = backend.addRoom(backend.addAccount("00198765432", "secret", "Omar"), "Nile chat")
        // a device whose storage holds two songs, with the storage permission granted; the play list is empty
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(DeviceMusic::class.java, "media")
        (1..2).forEach { shadowOf(app.contentResolver).registerInputStream(Uri.parse("content://media/external/audio/media/$it"), byteArrayOf(1, 2, 3).inputStream()) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        CacheUtil.musicList = arrayListOf()
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The room's music dialog, once shown. */
    private fun musicDialog(screen: VoiceRoomBaseActivity): View {
        var view: View? = null
        // Waits for the fragment tagged MusicControlDialog to have a view; the lambda records the
        // view as it checks.
        AppRun.waitFor { view = screen.supportFragmentManager.findFragmentByTag("MusicControlDialog")?.view; view != null }
        return view!!
    }

    @Test
    fun ownerAddsSongsFromTheDeviceAndPlaysThemInTheRoom() {
        // Enters as the room's owner, whose screen offers the music option used below.
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room) as VoiceRoomBaseActivity
        // onMore opens the dialog tagged RoomMoreOptionDialog, looked up next.
        screen.onMore()
        var options: View? = null
        AppRun.waitFor { options = screen.supportFragmentManager.findFragmentByTag("RoomMoreOptionDialog")?.view; options != null }
        // The music entry is found by its displayed string, inside the more-options list.
        AppRun.row(options!!.findViewById(R.id.recycler_view), screen.getString(R.string.music))!!.performClick()
        musicDialog(screen).findViewById<View>(R.id.iv_option_musice).performClick()
        val manage = AppRun.open(AppRun.nextIntent(screen)!!)
        manage.findViewById<View>(R.id.mRightView).performClick()
        val local = AppRun.open(AppRun.nextIntent(manage)!!)
        // Advances the main looper by 1.5 seconds, so delayed work posted by the local songs
        // screen runs before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val songs = local.findViewById<RecyclerView>(R.id.swiperecyclerview)
        // Each song's add button sits inside its row, which is found by file name.
        listOf("nile.mp3", "dunes.mp3").forEach { AppRun.row(songs, it)!!.findViewById<View>(R.id.tv_add).performClick() }
        // Finishing the local screen leaves the manage screen, whose play list is read next.
        local.finish()
        val playList = manage.findViewById<RecyclerView>(R.id.rv_music)
        AppRun.row(playList, "dunes.mp3")!!.performClick()
        // Tapping a play-list row makes that song VoiceRoom's current music.
        assertTrue(AppRun.waitFor { VoiceRoom.get().mMusic?.fileName == "dunes.mp3" })
        val player = VoiceRoom.get().mTXAudioEffectManager
        val dunes = VoiceRoom.get().mMusic!!.id
        // A position of 0 or more shows the music was started under this id.
        assertTrue(player.getMusicCurrentPosInMS(dunes) >= 0)
        // the room's music button opens the controls: pause and resume, next and previous, volume
        manage.finish()
        screen.findViewById<View>(R.id.iv_music).performClick()
        val controls = musicDialog(screen)
        controls.findViewById<View>(R.id.ib_paly).performClick() // it shows "paused" until the music reports progress: resume
        controls.findViewById<View>(R.id.ib_paly).performClick()
        assertTrue(player.isMusicPaused(dunes))
        controls.findViewById<View>(R.id.ib_paly).performClick()
        assertFalse(player.isMusicPaused(dunes))
        controls.findViewById<View>(R.id.ib_next).performClick()
        assertEquals("nile.mp3", VoiceRoom.get().mMusic!!.fileName)
        // The test takes -1 as dunes no longer playing after the skip.
        assertEquals(-1L, player.getMusicCurrentPosInMS(dunes))
        // ib_top goes back to the previous song.
        controls.findViewById<View>(R.id.ib_top).performClick()
        assertEquals("dunes.mp3", VoiceRoom.get().mMusic!!.fileName)
        // Setting the seek bar's progress is enough to change the volume; no touch is needed.
        controls.findViewById<SeekBar>(R.id.sb_music_pross).progress = 40
        // The seek bar's progress becomes the music's publish volume one to one: 40 becomes 40.
        assertEquals(40, player.getMusicPublishVolume(VoiceRoom.get().mMusic!!.id))
    }
}
