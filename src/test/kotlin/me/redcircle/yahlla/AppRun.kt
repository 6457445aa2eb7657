package me.redcircle.yahlla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.reportInRoom
import com.calverex.common.utils.AppConfig
import com.calverex.gridslot.GameThread
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.MarqueeThread
import com.tencent.mmkv.MMKV
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import me.redcircle.utils.http.HttpManager
import com.calverex.common.utils.InfoUtils
import com.tencent.trtc.TRTCCloud
import com.tencent.imsdk.v2.V2TIMManager
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.instance.VoiceRoomApiServiceClosure2
import me.redcircle.yahlla.phone.PhoneLoginVM
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.start.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the app from its start under Robolectric against the backend stand-in (tests and the start command). */
object AppRun {

    /**
     * The app ends its process in places (sign-out, restart, an account of "0" entering a room); the tests' JVM must
     * outlive that. An exit outside a test's own trap is refused and its stack printed; surefire's own exit passes.
     */
    private object ExitTrap : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) {
            if (Thread.currentThread().stackTrace.any { it.className.startsWith("org.apache.maven.surefire") }) return
            Exception("System.exit($status) refused in a test").printStackTrace()
            throw SecurityException("System.exit($status)")
        }
    }

    /** Starts the backend stand-in and stores its address as the app's base-URL setting. */
    fun backend(): Backend {
        if (System.getSecurityManager() == null) System.setSecurityManager(ExitTrap)
        val backend = Backend().start().also { current = it }
        AppConfig.clear()
        MMKV.mmkvWithID("app_config").encode("config_base_url_api", backend.baseUrl)
        HttpManager.get().setBaseURL(AppConfig.getMBaseUrl())
        RetrofitUrlManager.getInstance().setGlobalDomain(AppConfig.getMBaseUrl())
        // each test is a new app start, but the process-wide VoiceRoom outlives it here: its enter gate (a second
        // enter within 1.5 s is ignored) starts afresh
        VoiceRoom::class.java.getDeclaredField("lastEnterRoomTime").run { isAccessible = true; setLong(VoiceRoom.get(), 0L) }
        // and its API service (made once, on the backend of the test that first used it) is made afresh on this one
        VoiceRoom::class.java.getDeclaredField("apiService\$delegate").run { isAccessible = true; set(VoiceRoom.get(), lazy(VoiceRoomApiServiceClosure2)) }
        return backend
    }

    /** Logs in with an account the backend holds, as the phone-login screen does (PhoneLoginVM), storing the session. */
    fun login(phone: String, password: String) {
        PhoneLoginVM().login(phone, password)
        check(waitFor { CacheUtil.isLogin() }) { "login of $phone failed" }
    }

    /** The splash screen, as the launcher opens it: it loads the configuration and routes to login or home. */
    fun splash(): Activity = open(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java))

    /** Logged in with an account the backend holds, the app's start (splash) leads to the main screen. */
    fun main(phone: String, password: String): MainActivity {
        login(phone, password)
        val main = open(nextIntent(splash())!!) as MainActivity
        // a user sees his profile on the Me tab before tapping on: its lists and the room entry ask for it
        check(waitFor { InfoUtils.getUser().account != "0" }) { "the user's profile did not load" }
        return main
    }

    /** The main screen's Message tab: the bottom bar's id_tool_1, which holds the tab's word and unread count. */
    fun messageTab(main: Activity): View = main.findViewById<View>(R.id.tv_main_navigation_message).parent as View

    private var current: Backend? = null

    /** The paths the room screen's opening calls ask (VoiceRoomBaseActivity.initRoom and its presenter; game_ludo/exists only with a Ludo URL configured). */
    private val roomOpeningCalls = listOf(
        "room_voice/upload_trace", "room_voice/check_subscribe_status", "manager/auths", "room_badge/backpack", "banner",
        "user/profile/voice_sys", "props/room_lock_expired_time", "game_burst_crystal/progress_rate",
        "game_room_pk/room_pk_user", "game_ludo/room_latest_game_id"
    )

    /** [room]'s owner has it open: a second user of the same backend and TRTC cloud, by the test's own call. */
    fun ownerOpens(room: Backend.Room) {
        TRTCCloud.createRoom(room.id, room.owner.id, 10)
        room.event = "AVAILABLE"
        current!!.reportInRoom(room.owner, room)
    }

    /** The owner of [room] enters it from the app's start, once the home list has stored it as the user's room. */
    fun enterOwnRoom(phone: String, password: String, room: Backend.Room): Activity {
        val main = main(phone, password)
        waitFor { InfoUtils.mRoomId == room.id }
        return enterRoom(main, room.id)
    }

    /**
     * Enters room [roomId] from [main] as a room card does (VoiceRoom.setupEnterRoomId, LoadingRoomActivity), opens the
     * room screen the loading screen starts (anchor, manager or audience) and waits until the screen's opening calls
     * are answered and the user is in the room's TRTC session. The room must be open in TRTC (its owner opened it) unless
     * the user is the owner, who opens it.
     */
    fun enterRoom(main: MainActivity, roomId: String): Activity {
        VoiceRoom.get().setupEnterRoomId(roomId) { main.startActivity(Intent(main, LoadingRoomActivity::class.java)) }
        val loading = open(checkNotNull(nextIntent(main)) { "the room card did not open the loading screen" })
        val answeredBefore = current!!.answered.size
        val room = open(checkNotNull(nextIntent(loading)) { "room $roomId was not entered" })
        // the loading screen finished itself: the system stops it, and its onStop ends the joining (VoiceRoom.joinState)
        opened.first { it.get() === loading }.pause().stop()
        val unanswered = { roomOpeningCalls - current!!.answered.let { synchronized(it) { it.drop(answeredBefore) } }.toSet() }
        val inTrtc = { TRTCCloud.room(VoiceRoom.get().roomEntity.roomGroupNumber)?.users?.contains(InfoUtils.userId) == true }
        check(waitFor { unanswered().isEmpty() && inTrtc() }) { "room $roomId did not open: unanswered ${unanswered()}, in TRTC ${inTrtc()}" }
        return room
    }

    /** Runs [block] with System.exit trapped (the app's sign-out and restart end the process); answers whether the app asked to exit. */
    fun exits(block: () -> Unit): Boolean {
        var exited = false
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit $status")
            }
        })
        try {
            block()
            waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); exited }
        } catch (e: RuntimeException) {
            if (!exited) throw e
        } finally {
            System.setSecurityManager(previous)
        }
        return exited
    }

    /** Answers the photo picker [screen] started (Activity.choosePhoto) with a PNG the user picked. */
    fun pickPhoto(screen: Activity) {
        val file = java.io.File(screen.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())) }
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
    }

    /** The texts [view] and the views in it show, one a line. */
    fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /** The item of [list] that shows [text], once the list has it; null if it doesn't come. */
    fun row(list: RecyclerView, text: String): View? {
        var found: View? = null
        waitFor(5_000) { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }?.also { found = it } != null }
        return found
    }

    /** The text view in [view] that shows [text]. */
    fun textView(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main looper until [done] holds; requests are answered on OkHttp's threads. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // the backend stand-in answers on its own thread: a list of its that it is changing just then is read again
            if (try { done() } catch (e: ConcurrentModificationException) { false }) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The intent [from] starts next, once it has started one. */
    fun nextIntent(from: Activity): Intent? {
        var intent: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Creates and shows the activity [intent] names, as the system would. */
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().also { opened += it }.get()

    /** The screen [activity] ([open] made it) made anew from its saved state, as after the system ended the app's process. */
    fun restore(activity: Activity): Activity {
        val state = Bundle()
        opened.single { it.get() === activity }.also { opened -= it }.pause().stop().saveInstanceState(state).destroy()
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).also { opened += it }.get()
    }

    /** Destroys the screens [open] made, as the end of the app does, so that none listens in the next test. */
    fun closeAll() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        // the process-wide room state outlives the screens here: leave the room as the room's exit does (a joining
        // cut short is ended as a failed join does), forget the own room id the home list stored (read afresh at a
        // start), and the TRTC cloud's rooms and the IM cloud's messages go with the test's world
        VoiceRoom.get().joinState = false
        if (VoiceRoom.get().roomDetailInitialized()) VoiceRoom.get().leaveRoom { }
        InfoUtils.roomId = ""
        TRTCCloud.clearRooms()
        V2TIMManager.getInstance().clearStore()
        // the fruit machine's countdown and marquee threads, once started, tick for the process's life on the clock of
        // the test that started them (a test without the sleeping clock would spin them): they end with the test and
        // the machine gets unstarted ones for its next opening
        GridSlot.get().reset()
        listOf("gameThread" to ::GameThread, "marqueeThread" to ::MarqueeThread).forEach { (name, fresh) ->
            GridSlot::class.java.getDeclaredField(name).run {
                isAccessible = true
                (get(GridSlot.get()) as Thread).takeIf { it.state != Thread.State.NEW }?.let { @Suppress("DEPRECATION") it.stop(); set(GridSlot.get(), fresh()) }
            }
        }
    }
}
