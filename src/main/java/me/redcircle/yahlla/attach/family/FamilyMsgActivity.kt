/*
 * Shows the family's pending messages and lets the user open a sender's profile or answer a
 * message. initViews sets up the list and adapter, then calls getMsgList. mMsgLive replaces the
 * whole list with each result, and mHandleLive sends back the msgId of a handled message so its
 * row can be removed.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.stringExtra
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.adapter.FamilyMsgAdapter
import me.redcircle.yahlla.attach.family.vm.FamilyMsgVM
import me.redcircle.yahlla.attach.me.UserDetailActivity2

class FamilyMsgActivity : BaseVMActivity<FamilyMsgVM>() {

    private val mAdapter: FamilyMsgAdapter by lazy { FamilyMsgAdapter(arrayListOf()) }

    override fun getLayoutId(): Int {
        return R.layout.activity_family_msg
    }

    override fun observe() {
        mViewModel.mHandleLive.observe(this) {
            // Finds the row whose msgId matches the handled id reported by the view model.
            val removeIndex = mAdapter.data.indexOfFirst { msg -> it == msg.msgId }
            mAdapter.remove(removeIndex)
        }
        mViewModel.mMsgLive.observe(this) {
            // Each result replaces the previous contents rather than being added to them.
            mAdapter.data.clear()
            mAdapter.addData(it)
        }
    }

    override fun initViews() {
        lightStatusBarTheme()

        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }


        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        // Setting controls appear for both "ADMIN" and "MANAGE".
        mAdapter.isShowSetting(stringExtra("member_role") in arrayOf("ADMIN", "MANAGE"))

        if (mAdapter.emptyView == null) {
            mAdapter.emptyView =
                layoutInflater.inflate(R.layout.layout_empty_common, null, false)
        }

        // Handles the avatar tap and the answer buttons of a row.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == com.calverex.pan.R.id.id_avatar) {
                Intent(this, UserDetailActivity2::class.java).apply {
                    // Opens the sender's profile using familyUser.id.
                    putExtra("user:id", mAdapter.data[position].familyUser.id)
                    startActivity(this)
                }
            } else {
                // Any child other than the avatar handles the message; the flag is true only for
                // id_sure, so every other button counts as a refusal.
                mViewModel.handlerMsg(
                    mAdapter.data[position].msgId,
                    view.id == com.calverex.pan.R.id.id_sure
                )
            }

        }
        // Loads the list once the views and listeners are ready.
        mViewModel.getMsgList()
    }

    override fun getViewModelClass(): Class<FamilyMsgVM> =
        FamilyMsgVM::class.java
}
