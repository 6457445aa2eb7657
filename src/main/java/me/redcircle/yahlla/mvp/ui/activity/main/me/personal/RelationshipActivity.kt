/*
 * Shows one relationship list, picked by the integer extra under TYPE: 0 gives visitors, 1 gives
 * following, and any other value gives fans. The branch that picks the fragment also sets the
 * matching toolbar title. Every fragment receives the same callback, which opens
 * UserDetailActivity2 for the tapped user id.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra
import kotlinx.android.synthetic.main.activity_relationship.*
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.UserDetailActivity2

class RelationshipActivity : BaseActivity() {

    companion object {
        const val TYPE = "type"
    }

    /**
     * Read once, on first use, and a missing extra falls back to 0, so the visitors list is the
     * default.
     */
    private val mType: Int by lazy { intExtra(TYPE, 0) }

    private val mAdapterListener: (String) -> Unit = { receiveUserId ->
        stringExtra("orange")
        startActivity(Intent(this, UserDetailActivity2::class.java).apply {
            putExtra("user:id", receiveUserId)
        })
    }

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        // The commitNow at the end adds the fragment synchronously, so it is attached before
        // initViews returns.
        supportFragmentManager.beginTransaction()
            .add(com.calverex.pan.R.id.id_frame_layout, when (mType) {
                0 -> {
                    id_title_view.text = getString(R.string.visitors)
                    VisitorsFragment.newInstance(mAdapterListener)
                }
                1 -> {
                    id_title_view.text = getString(R.string.following)
                    FollowingFragment.newInstance(mAdapterListener)
                }
                else -> {
                    id_title_view.text = getString(R.string.fans)
                    FollowersFragment.newInstance(mAdapterListener)
                }
            }).commitNow()
        id_tool_bar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun getLayoutId(): Int = R.layout.activity_relationship
}
