/*
 * Lets the user pick a ticket amount from a list fetched from the server and start a paid round
 * with it. onCreate sizes the window and starts a background fetch that fills mData. It also binds
 * mData to a three-column grid whose click listener keeps a single item checked. The play button
 * turns the checked ticket into a Consumption event, unless a game is already running or the
 * balance is too low. Back presses and outside taps don't close the dialog; its own buttons and a
 * failed fetch do.
 */
package com.calverex.pan

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.utils.InfoUtils
import com.calverex.pan.adapter.TicketsAdapter
import com.calverex.pan.entity.TicketsBean
import com.calverex.pan.event.Data
import com.calverex.pan.event.PanViewEvent
import com.calverex.pan.event.ShowRechargeDialog
import com.calverex.pan.repository.APIService
import com.calverex.pan.view.PolicyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.redcircle.utils.ext.isGone
import me.redcircle.utils.http.HttpManager

class SettingTicketsDialog(context: Context, private val owner: Boolean) : Dialog(context, R.style.customDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tickets)
        window?.also {
            it.attributes = it.attributes?.apply {
                gravity = Gravity.CENTER
                // The width is 85% of the physical screen width, so a 1080 px wide screen gives
                // 918 px.
                width = (Resources.getSystem().displayMetrics.widthPixels * .85).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        setCancelable(false)

        // The fetch starts before the adapter is attached, but its main-thread block can't run
        // until onCreate returns, so the adapter is in place by the time it calls
        // notifyDataSetChanged.
        initTickets()

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter.setOnItemClickListener(itemListen)

        // The checkbox is hidden unless the user is the owner or a manager.
        findViewById<CheckBox>(R.id.id_checkbox).isGone(!Pan.instance.isOwner && !Pan.instance.isManager)
        findViewById<ImageView>(R.id.iv_tickets_play).setOnClickListener {
            // If no ticket is checked, for example because the list came back empty, nothing is
            // posted and the dialog just closes.
            mData.firstOrNull { it.isChecked }?.let {
                System.out.println("TAG_Debug_tickets_Play : ${it.num} and me too ? ${findViewById<CheckBox>(R.id.id_checkbox).isChecked}")
                // A nonzero gameID means a round is already in progress, so nothing is charged and
                // the dialog closes with Show(true) posted.
                if (Pan.instance.gameID != 0L) {
                    SmartToast.showInCenter(R.string.in_the_game)
                    dismiss();PanViewEvent.Show(true).post();return@setOnClickListener
                }

                // On low balance the handler returns before dismiss, so the dialog stays open
                // while the recharge dialog is requested.
                if (InfoUtils.userCandy.toFloat() < it.num.toInt()) {
                    SmartToast.showInCenter(R.string.insufficient_balance);ShowRechargeDialog("recharge_pan").post();return@setOnClickListener
                }
                // 200 when the checkbox is ticked, 201 otherwise
                if (findViewById<CheckBox>(R.id.id_checkbox).isChecked)
                    Data.Consumption(it.num.toFloat(), 200).post()
                else Data.Consumption(it.num.toFloat(), 201).post()

                PanViewEvent.Refresh().post()
            }
            dismiss()

        }
        findViewById<ImageView>(R.id.id_question).setOnClickListener {
            context.startActivity(Intent(context, PolicyActivity::class.java))
        }

        findViewById<ImageView>(R.id.id_image_view).setOnClickListener { dismiss() }
    }


    fun show(block: SettingTicketsDialog.() -> Unit) {
        // The block runs with this dialog as its receiver before show(), so whatever it sets is
        // already in place when onCreate runs.
        block()
        show()
    }

    private val mData = ArrayList<TicketsBean>()
    private val mAdapter by lazy {
        // The adapter wraps the same list instance that initTickets fills, so items added later
        // appear once notified.
        TicketsAdapter(mData)
    }

    // Single selection: uncheck the previous ticket, check the tapped one
    private val itemListen = BaseQuickAdapter.OnItemClickListener { _, _, i ->

        mData.firstOrNull { it.isChecked }?.also {
            // If the user taps the ticket that is already selected, it is unchecked here and
            // checked again below, so it stays selected.
            it.isChecked = false
            mAdapter.notifyItemChanged(mData.indexOf(it))
        }
        mData[i].isChecked = true
        mAdapter.notifyItemChanged(i)

    }

    private fun initTickets() {
        GlobalScope.launch {
            try {
                val arr = HttpManager.get().create(APIService::class.java).getTickets().getAPIData<Array<String>>()
                for (s in arr) mData.add(TicketsBean(s))
                withContext(Dispatchers.Main) {
                    // Preselect the second ticket when more than two are offered, else the first
                    if (mData.size > 2)
                        mData[1].isChecked = true
                    else
                        mData.firstOrNull()?.isChecked = true

                    mAdapter.notifyDataSetChanged()
                }
                println("TAG_Debug_Pan_TicketsList -> $arr")
            } catch (e: Exception) {
                println("TAG_Debug_Pan_TicketsList -> ${e.message}")
                withContext(Dispatchers.Main) {
                    dismiss()
                    SmartToast.showInCenter(R.string.request_failed)
                }
            }
        }
    }
}
