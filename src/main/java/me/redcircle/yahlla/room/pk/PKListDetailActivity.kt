/*
 * Shows a list of PK entries handed in through the intent as a JSON string, either entries waiting
 * for a response or PKs in progress, as chosen by the "flag" extra. The lazily built adapter
 * parses the "data" extra with Gson into the matching entity list and adapter. initViews then pads
 * the layout for the navigation bar, hides the views this screen does not use, and binds the
 * adapter to the waiting list. It also wires the toolbar menu to a web page, the bottom button to
 * a time-choosing dialog, and row clicks to entering a room or removing the row.
 */
package me.redcircle.yahlla.room.pk

import android.view.View
import android.widget.Button
import android.widget.TextView
import android.content.Intent

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGAImageView
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra

import java.util.ArrayList

import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.room.pk.vm.PKHallWaitingAdapter

class PKListDetailActivity : BaseActivity() {

    /**
     * Parsing happens on first access, which is the binding in initViews. A flag of 1 yields the
     * waiting adapter and any other value yields PKAdapter, so the entity type in mAdapter.data
     * follows the flag.
     */
    private val mAdapter: BaseQuickAdapter<out Any, BaseViewHolder> by lazy {
        val flag = this.intExtra("flag")
        if (flag == 1) {

            // data is PKWaitEntity
            val data = this.stringExtra("data")
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PKWaitEntity objects instead of generic maps. Pretty printing affects only
            // serialization, not this parse.
            val items: ArrayList<PKWaitEntity> =
                GsonBuilder().setPrettyPrinting().create().fromJson(
                    data,
                    object : TypeToken<ArrayList<PKWaitEntity>>() {}.type
                )
            PKHallWaitingAdapter(items)

        } else {

            // data is PKingEntity
            val data = this.stringExtra("data")
            val items: ArrayList<PKingEntity> = GsonBuilder().setPrettyPrinting().create().fromJson(
                data,
                object : TypeToken<ArrayList<PKingEntity>>() {}.type
            )
            PKAdapter(items)

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pk_hall
    }

    override fun initViews() {

        findViewById<AppBarLayout>(R.id.id_appbar_layout)?.diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar)?.diggingScreen()
        // Replaces the icon of the first toolbar menu item with the PK rank icon.
        findViewById<Toolbar>(R.id.id_tool_bar)?.menu?.getItem(0)
            ?.setIcon(findViewById<Toolbar>(R.id.id_tool_bar)?.getDrawable(R.mipmap.ic_menu_pk_rank))

        // This first bottom padding covers only the navigation bar. The posted block below
        // replaces it once the button has been measured.
        findViewById<ConstraintLayout>(R.id.id_constraint_layout)?.run {
            this.setPadding(
                paddingLeft, paddingTop,
                paddingRight, getNavigationBarHeight()
            )
        }

        findViewById<Toolbar>(R.id.id_tool_bar)?.setOnMenuItemClickListener {
            startActivity(Intent(this, ExploreWebActivity::class.java).apply {
                putExtra("key_link", "https://pk.example/#/room_pk")
            })
            return@setOnMenuItemClickListener true
        }

        (findViewById<Button>(R.id.id_submit)?.layoutParams as CoordinatorLayout.LayoutParams).run {
            this.bottomMargin += getNavigationBarHeight()
        }

        findViewById<Toolbar>(R.id.id_tool_bar)?.setNavigationOnClickListener {
            this.onBackPressed()
        }

        // Posting defers this until after layout, when the button's height has been measured; read
        // earlier, it would still be 0. The extra padding keeps the last rows from being hidden
        // behind the button.
        findViewById<ConstraintLayout>(R.id.id_constraint_layout)?.post {
            findViewById<ConstraintLayout>(R.id.id_constraint_layout)?.run {
                this.setPadding(
                    paddingLeft, paddingTop, paddingRight,
                    getNavigationBarHeight() + findViewById<Button>(R.id.id_submit).height
                )
            }
        }

        findViewById<Button>(R.id.id_submit)?.setOnClickListener {
            // Repeated taps within the fast-click window are ignored, so the dialog is not shown
            // twice.
            if (AppOptionUtils.isFastClick()) return@setOnClickListener
            val dialog = ChoosePKTimeDialog()
            dialog.addChooseTimeCallback { s ->
                SmartToast.show(s.toString())
            }
            dialog.show(supportFragmentManager, "choose_pk_time")
        }

        findViewById<RecyclerView>(R.id.recycler_view_pk)?.visibility = View.GONE
        findViewById<SVGAImageView>(R.id.id_svg_view)?.visibility = View.GONE
        findViewById<TextView>(R.id.id_tool_2)?.visibility = View.GONE
        // Uses the same flag as the adapter, so the title matches the kind of list shown.
        findViewById<TextView>(R.id.id_tool_1)?.setText(
            if (this.intExtra(
                    "flag"
                ) == 1
            ) R.string.waiting_for_response else R.string.pk_in_progress
        )

        findViewById<RecyclerView>(R.id.recycler_view_waiting)?.adapter = mAdapter
        findViewById<RecyclerView>(R.id.recycler_view_waiting)?.layoutManager =
            LinearLayoutManager(this)

        // The avatar branches cast the row to PKingEntity, which matches only when flag is not 1.
        // Each avatar branch enters the sponsor or recipient room, then opens the loading screen
        // from the callback.
        mAdapter.setOnItemChildClickListener { _, view, pos ->
            when (view.id) {
                com.calverex.pan.R.id.id_avatar -> {
                    VoiceRoom.get().setupEnterRoomId((mAdapter.data[pos] as PKingEntity).sponsorRoomId) {
                        startActivity(Intent(this, LoadingRoomActivity::class.java))
                    }
                }
                com.calverex.pan.R.id.id_submit -> {
                    // Removes the tapped row from the adapter's data and the displayed list.
                    mAdapter.remove(pos)
                }
                R.id.iv_adapter_pk_right_avatar -> {
                    VoiceRoom.get().setupEnterRoomId((mAdapter.data[pos] as PKingEntity).recipientRoomId) {
                        startActivity(Intent(this, LoadingRoomActivity::class.java))
                    }
                }
                else -> {}
            }
        }

    }

}
