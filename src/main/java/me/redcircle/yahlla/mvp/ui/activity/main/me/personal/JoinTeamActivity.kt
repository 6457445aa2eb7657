/*
 * Shows a join-team screen that builds its tip text from intent extras and sends a join request
 * with the entered number. initViews sets up the toolbar and the done button; a tap passes the
 * team id and number to applyTeam, whose liveData runs the API call and emits its success flag.
 * The observer calls joinSucc only on true.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.liveData
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.stringExtra
import kotlinx.android.synthetic.main.activity_join_team.*
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.attach.repository.APIService

class JoinTeamActivity : BaseActivity() {

    companion object {
        /**
         * Keys for the intent extras read by the lazy fields below.
         */
        val content = "content"
        val id = "id"
        val tName = "teamName"
        val user = "user"
    }

    private val tipsContent by lazy { intent.getStringExtra(content) }
    private val teamId by lazy { stringExtra(id, "") }
    private val userName by lazy { intent.getStringExtra(Companion.user) }

    override fun getLayoutId(): Int = R.layout.activity_join_team

    override fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        mTitle.text = "Join Team"
        mRightView.gone()
        toolbar.setNavigationIcon(R.drawable.ic_xml_arrow_back_black)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // getStringExtra returns null for an absent extra, which String.format prints as "null".
        tv_tisp.text = String.format(
            "%s \nAfter joining the team, the points you earn can be redeemed with %s",
            tipsContent,
            userName
        )
        tv_done.setOnClickListener {
            val number = et_number.text.toString()
            // Empty input sends no request and shows no message.
            if (number.isEmpty()) return@setOnClickListener
            applyTeam(teamId, number)
        }


    }

    /**
     * Each tap creates and observes a new liveData, so repeated taps send repeated requests; an
     * exception emits nothing, so the screen stays open.
     */
    private fun applyTeam(teamId: String, number: String) = liveData {
        try {
            val response = HttpManager.get().create(APIService::class.java).applyTeam(teamId, number)
            emit(response.isSuccess)
        } catch (e: Exception) {
            e.handleException()
        }
    }.observe(this) { if (it) joinSucc() }

    private fun joinSucc() {
        SmartToast.showInCenter("Join the success")
        finish()
    }
}
