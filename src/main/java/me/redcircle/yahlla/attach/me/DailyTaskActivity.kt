/*
 * Shows a screen of daily reward tasks, each with a button whose text and look follow the task's
 * status. initViews fills the labels and reward amounts and asks the view model for the task list.
 * observe copies that list into mTaskList and styles each known task's button. Click handlers look
 * the task up in mTaskList to claim its reward, do nothing, or send the user elsewhere. Until
 * taskLive has delivered, the list is empty: the first-recharge button then does nothing, and the
 * other buttons open MainActivity.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.entity.DailyCompleted
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.utils.InfoUtils

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.vm.DailyTaskVM
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity

class DailyTaskActivity : BaseVMActivity<DailyTaskVM>() {
    /**
     * Latest task list from taskLive, replaced whole on each emission and read only by the click
     * handlers to decide what a tap does.
     */
    private val mTaskList = arrayListOf<DailyCompleted>()

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_task
    }

    override fun initViews() {
        initToolBar()
        // The count 3 fills the placeholder in the string resource, so the label text and the
        // number stay separate.
        findViewById<TextView>(R.id.tv_label_daily_task_gift_3).text =
            String.format(getString(R.string.send_more_gift), 3)
        findViewById<TextView>(R.id.tv_label_daily_task_gift_5).text =
            String.format(getString(R.string.give_gifts_to_more_people), 5)

        // The result comes back through taskLive in observe, not here, so mTaskList is still empty
        // when initEvent runs below.
        mViewModel.getTaskList()

        initEvent()
        // Reward amounts come from the InfoUtils config each time initViews runs and are shown as
        // their plain toString form.
        findViewById<TextView>(R.id.tv_daily_task_money_gift_5).text =
            InfoUtils.getConfig().DAILY_SEND_FIVE_GIFT.toString()
        findViewById<TextView>(R.id.tv_daily_task_money_gift_3).text =
            InfoUtils.getConfig().DAILY_SEND_THREE_GIFT.toString()
        findViewById<TextView>(R.id.tv_daily_task_money_send_gift).text =
            InfoUtils.getConfig().DAILY_SEND_GIFT.toString()
        findViewById<TextView>(R.id.tv_daily_task_money_on_mic).text =
            InfoUtils.getConfig().DAILY_ONLINE_TEN_MINUTES.toString()
        findViewById<TextView>(R.id.tv_daily_task_money_first_recharge).text =
            InfoUtils.getConfig().USER_FIRST_CHARGE.toString()
    }

    private fun initEvent() {
        findViewById<TextView>(R.id.tv_daily_task_to_finish_first_recharge).setOnClickListener {
            // With no FIRST_RECHARGE entry in the list, for example before loading, the tap does
            // nothing, unlike clickDailyTask, which falls back to MainActivity.
            mTaskList.find { it.taskType == "FIRST_RECHARGE" }?.run {
                when (status) {
                    "COMPLETED" -> {
                        // A COMPLETED task has a reward waiting; the claim result arrives through
                        // receiveLive, which updates the button.
                        mViewModel.receiveFirstRecharge()
                    }
                    "RECEIVED" -> {
                    }
                    else -> {
                        // Any status other than COMPLETED or RECEIVED opens WalletActivity and
                        // keeps this screen on the back stack.
                        val intent = Intent(this@DailyTaskActivity,WalletActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_daily_task_to_finish_up_seat).setOnClickListener {
            clickDailyTask("DAILY_ONLINE_TEN_MINUTES")
        }

        findViewById<TextView>(R.id.tv_daily_task_to_send_a_gift).setOnClickListener {
            clickDailyTask("DAILY_SEND_GIFT")
        }

        findViewById<TextView>(R.id.tv_daily_task_to_send_3_gift).setOnClickListener {
            clickDailyTask("DAILY_SEND_THREE_GIFT")
        }

        findViewById<TextView>(R.id.tv_daily_task_to_give_gift_people).setOnClickListener {
            clickDailyTask("DAILY_SEND_FIVE_GIFT")
        }

    }

    /**
     * The event string is both the taskType looked up in mTaskList and the argument sent to
     * receiveDailyTask. COMPLETED claims the reward and RECEIVED ignores the tap. Any other
     * status, or a task not in the list, opens MainActivity and closes this screen.
     */
    private fun clickDailyTask(event: String) {
        mTaskList.find {
            it.taskType == event
        }?.run {
            when (status) {
                "COMPLETED" -> {
                    mViewModel.receiveDailyTask(event)
                }
                "RECEIVED" -> {
                }
                else -> {
                    val intent = Intent(this@DailyTaskActivity, MainActivity::class.java)
                    // Passes 0 under the view_pager_position key to the MainActivity it opens.
                    intent.putExtra("view_pager_position", 0)
                    startActivity(intent)
                    finish()
                }
            }
        } ?: let {
            val intent = Intent(this@DailyTaskActivity, MainActivity::class.java)
            intent.putExtra("view_pager_position", 0)
            startActivity(intent)
            finish()
        }
    }

    private fun initToolBar() {
        lightStatusBarTheme(this)
        val appbarLayout = findViewById<AppBarLayout>(R.id.id_appbar_layout)
        appbarLayout.diggingScreen()
        val mToolbar = findViewById<Toolbar>(R.id.id_tool_bar)
        mToolbar.diggingScreen()
        // The toolbar's navigation icon behaves like the system back action.
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun observe() {
        mViewModel.taskLive.observe(this) {
            // Clearing before adding keeps the cache a copy of the newest emission. If a type
            // appears twice, find in the click handlers uses the first entry.
            mTaskList.clear()
            mTaskList.addAll(it)
            // Task types not listed in the when are skipped. A type missing from the list leaves
            // its button as the layout defined it.
            it.forEach { completed ->
                when (completed.taskType) {
                    "DAILY_SEND_GIFT" -> {
                        val popularToGiveGift =
                            findViewById<TextView>(R.id.tv_daily_task_to_send_a_gift)
                        settingState(popularToGiveGift, completed.status)
                    }
                    "FIRST_RECHARGE" -> {
                        val popularToGiveGift =
                            findViewById<TextView>(R.id.tv_daily_task_to_finish_first_recharge)
                        settingState(popularToGiveGift, completed.status)
                    }
                    "DAILY_SEND_THREE_GIFT" -> {
                        val popularToGiveGift =
                            findViewById<TextView>(R.id.tv_daily_task_to_send_3_gift)
                        settingState(popularToGiveGift, completed.status)
                    }
                    "DAILY_SEND_FIVE_GIFT" -> {
                        val popularToGiveGift =
                            findViewById<TextView>(R.id.tv_daily_task_to_give_gift_people)
                        settingState(popularToGiveGift, completed.status)
                    }
                    "DAILY_ONLINE_TEN_MINUTES" -> {
                        val popularToGiveGift =
                            findViewById<TextView>(R.id.tv_daily_task_to_finish_up_seat)
                        settingState(popularToGiveGift, completed.status)
                    }
                    else -> {
                    }
                }
            }
        }

        // Only the claimed task's taskType is used. Its button is switched to the received look
        // without reloading the list, so mTaskList keeps the status it had before the claim.
        mViewModel.receiveLive.observe(this) { completed ->
            when (completed.taskType) {
                "DAILY_SEND_GIFT" -> {
                    val popularToGiveGift =
                        findViewById<TextView>(R.id.tv_daily_task_to_send_a_gift)
                    receiveSuccess(popularToGiveGift)
                }
                "FIRST_RECHARGE" -> {
                    val popularToGiveGift =
                        findViewById<TextView>(R.id.tv_daily_task_to_finish_first_recharge)
                    receiveSuccess(popularToGiveGift)
                }
                "DAILY_SEND_THREE_GIFT" -> {
                    val popularToGiveGift =
                        findViewById<TextView>(R.id.tv_daily_task_to_send_3_gift)
                    receiveSuccess(popularToGiveGift)
                }
                "DAILY_SEND_FIVE_GIFT" -> {
                    val popularToGiveGift =
                        findViewById<TextView>(R.id.tv_daily_task_to_give_gift_people)
                    receiveSuccess(popularToGiveGift)
                }
                "DAILY_ONLINE_TEN_MINUTES" -> {
                    val popularToGiveGift =
                        findViewById<TextView>(R.id.tv_daily_task_to_finish_up_seat)
                    receiveSuccess(popularToGiveGift)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Maps a status to one of three button looks. For example, "COMPLETED" gives the receive text
     * on the main background, and "RECEIVED" gives grey text on a grey shape. Any other value,
     * including an unknown one, gets the go text with a green frame.
     */
    private fun settingState(v: TextView, taskState: String) {
        if (taskState == "COMPLETED") {
            v.text = getString(R.string.receive)
            v.setTextColor(getColor(android.R.color.white))
            v.setBackgroundResource(R.drawable.shape_radius18_main)
        } else if (taskState == "RECEIVED") {
            v.text = getString(R.string.received)
            v.setTextColor(getColor(R.color.color_edit_text_hint))
            v.setBackgroundResource(R.drawable.shape_radius18_gray)
        } else {
            v.text = getString(R.string.go)
            v.setTextColor(getColor(R.color.color_main_color))
            v.setBackgroundResource(R.drawable.shape_radius18_white_frame_green)
        }
    }

    /**
     * Reuses the RECEIVED look so a claimed button matches what a reload would show, then confirms
     * the claim with a toast.
     */
    private fun receiveSuccess(v: TextView) {
        settingState(v, "RECEIVED")
        SmartToast.show(R.string.receive_success)
    }

    /**
     * Names the view model type that mViewModel is expected to be.
     */
    override fun getViewModelClass(): Class<DailyTaskVM> {
        return DailyTaskVM::class.java
    }
}
