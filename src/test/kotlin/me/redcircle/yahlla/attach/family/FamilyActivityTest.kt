package me.redcircle.yahlla.attach.family

import android.app.Activity
import android.view.View
import com.calverex.backend.Backend
import com.calverex.backend.addFamily
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FamilyActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00198765432", "secret", "Omar")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    private fun myFamily(): Activity {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_family).performClick()
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    @Test
    fun explore() {
        val room = backend.addRoom(omar, "Omar's room")
        AppRun.ownerOpens(room)
        backend.addFamily(layla, "Falcons", omar)
        val page = myFamily()
        AppRun.waitFor(3000) { false }
        println("PAGE " + page.componentName.className)
        println(AppRun.texts(page.window.decorView))
        println("VIS settings=" + page.findViewById<View>(R.id.iv_family_title_setting).visibility + " msg=" + page.findViewById<View>(R.id.iv_family_title_msg).visibility + " join=" + page.findViewById<View>(R.id.id_card_view).visibility)
    }
}
