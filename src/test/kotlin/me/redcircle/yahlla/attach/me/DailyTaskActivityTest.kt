/*
 * Opens the daily task screen the way a user does, through the Me tab's daily-task entry, and
 * checks its buttons against backend state seeded in each test: a finished online task, an
 * available first-recharge award, or nothing done. startBackend sets the rewards the backend
 * reports, 20 for DAILY_ONLINE_TEN_MINUTES and 300 for USER_FIRST_CHARGE. The tests expect
 * claiming to add exactly those amounts to layla.candy. claim waits for a button to carry the
 * expected label before clicking, so that the click lands on a loaded list.
 */
package me.redcircle.yahlla.attach.me

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The daily tasks (Me tab → DailyTaskActivity): a done task's gold claimed, the first-recharge task, Go for the rest. */
@RunWith(RobolectricTestRunner::class)
class DailyTaskActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        // The 20 is both the amount tv_daily_task_money_on_mic shows and what claiming adds to
        // candy.
        backend.config.addProperty("DAILY_ONLINE_TEN_MINUTES", 20)
        backend.config.addProperty("USER_FIRST_CHARGE", 300)
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Returns both the main screen and the task screen it opened; the tests only use the second.
     */
    private fun tasks(): Pair<MainActivity, Activity> {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.tv_me_daily_task).performClick()
        return main to AppRun.open(AppRun.nextIntent(main)!!)
    }

    /** Clicks the button of task [id] once the list shows it as [state]. */
    private fun claim(tasks: Activity, id: Int, state: String) {
        val button = tasks.findViewById<TextView>(id)
        assertTrue(AppRun.waitFor { button.text == state })
        button.performClick()
    }

    @Test
    fun `a done task's gold is received once`() {
        layla.dailyTasks += "DAILY_ONLINE_TEN_MINUTES"
        val (_, tasks) = tasks()
        assertEquals("20", tasks.findViewById<TextView>(R.id.tv_daily_task_money_on_mic).text.toString())

        claim(tasks, R.id.tv_daily_task_to_finish_up_seat, "Receive")
        assertTrue(AppRun.waitFor { tasks.findViewById<TextView>(R.id.tv_daily_task_to_finish_up_seat).text == "Received" })
        // Received appears both as the button's new label and as a toast, and the backend's candy
        // rises by exactly the configured 20.
        assertTrue(ShadowToast.showedToast("Received"))
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 20 })
    }

    @Test
    fun `the first-recharge award, once available, is received`() {
        // AVAILABLE on the backend shows as Receive. Claiming should add 300 and move the award to
        // RECEIVED.
        layla.firstRechargeAward = "AVAILABLE"
        val (_, tasks) = tasks()

        claim(tasks, R.id.tv_daily_task_to_finish_first_recharge, "Receive")
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 300 })
        assertEquals("RECEIVED", layla.firstRechargeAward)
    }

    @Test
    fun `tasks not done yet send to the rooms and the first recharge to the wallet`() {
        val (_, tasks) = tasks()
        // the buttons say Go before the list has loaded: clicks count once it has
        assertTrue(AppRun.waitFor { (tasks as DailyTaskActivity).mViewModel.taskLive.value != null })

        // An unfinished first recharge leads to WalletActivity. The send-a-gift task leads back to
        // MainActivity on pager page 0, where the -1 default makes a missing extra fail.
        claim(tasks, R.id.tv_daily_task_to_finish_first_recharge, "Go")
        assertEquals(WalletActivity::class.java.name, AppRun.nextIntent(tasks)!!.component!!.className)
        claim(tasks, R.id.tv_daily_task_to_send_a_gift, "Go")
        val home = AppRun.nextIntent(tasks)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(0, home.getIntExtra("view_pager_position", -1))
    }
}
