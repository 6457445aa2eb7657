/*
 * Shows the first-recharge pack and lets the user buy it. show(func) calls create() so onCreate
 * binds the views and adapter, then runs the caller's setup block (typically initRecyclerView and
 * setOnDone), then shows. initRecyclerView keeps the pack and refills the shared list the
 * horizontal adapter displays. The buy button posts (productPackage, id) on the "recharge"
 * LiveEventBus channel, runs the done callback and dismisses.
 */
package me.redcircle.yahlla.attach.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.FirstRechargeAdapter
import me.redcircle.yahlla.databinding.DialogRechargeFirstBinding
import me.redcircle.yahlla.mvp.model.entity.GroupGift
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse

/**
 * The first-recharge pack: its contents, and a button that buys it through Google Play (the wallet's "recharge").
 */
class FirstRechargeDialog(val mActivity: Activity) : Dialog(mActivity, R.style.customDialog) {

    private val mBinding by lazy { DialogRechargeFirstBinding.inflate(layoutInflater) }

    /**
     * The adapter holds this same list, so it is refilled in place and notified rather than
     * replaced.
     */
    private val mList = arrayListOf<GroupGift>()
    private val mAdapter by lazy { FirstRechargeAdapter(mList) }

    private var mGroupGift: GroupGiftResponse? = null
    /**
     * Does nothing until setOnDone gives it a callback.
     */
    private var mOnDone: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mAdapter

        mBinding.idTool1.setOnClickListener { dismiss() }
        mBinding.idButton.setOnClickListener {
            // If no pack has been set, nothing is posted, but onDone still runs and the dialog
            // still closes.
            mGroupGift?.let {
                LiveEventBus.get<Pair<String, String>>("recharge").post(it.productPackage to it.id)
            }
            mOnDone()
            dismiss()
        }
    }

    fun initRecyclerView(info: GroupGiftResponse) {
        mGroupGift = info
        mList.clear()
        // Replaces the previous contents, so calling it twice does not duplicate items.
        mList.addAll(info.packContents)
        mAdapter.notifyDataSetChanged()
    }

    fun setOnDone(onDone: () -> Unit) {
        mOnDone = onDone
    }

    fun show(func: FirstRechargeDialog.() -> Unit) {
        // create() runs onCreate first, so the adapter is already attached when the setup block
        // fills the list.
        create()
        func()
        show()
    }
}
