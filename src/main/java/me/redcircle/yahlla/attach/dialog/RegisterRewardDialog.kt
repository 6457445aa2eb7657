/*
 * Non-cancelable dialog that shows reward pack contents in a horizontal list. Callers go through
 * show(func). It calls create() first so onCreate has inflated the layout, then runs func, which
 * can call initRecyclerView once the views exist, and only then shows the dialog.
 */
package me.redcircle.yahlla.attach.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.RegisterRewardAdapter
import me.redcircle.yahlla.mvp.model.entity.GroupGift
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse

class RegisterRewardDialog(val mContext: Context): Dialog(mContext, R.style.customDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reward_register)
        // Back press and outside touches are blocked, so the button is the only way to close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            it.setHasFixedSize(true)
        }

        findViewById<Button>(R.id.id_button).setOnClickListener {
            dismiss()
        }
    }

    private val mList = arrayListOf<GroupGift>()
    private val mAdapter by lazy { RegisterRewardAdapter(mList) }
    /**
     * Replaces the list contents with the response's pack items and attaches the adapter here, not
     * in onCreate.
     */
    fun initRecyclerView(info: GroupGiftResponse){
        mList.clear()
        mList.addAll(info.packContents)

        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.adapter = mAdapter
        }

        println(info)
    }

    fun show(func: (RegisterRewardDialog) -> Unit){
        // create() runs onCreate without showing, so views are found before func fills them.
        create()
        func(this)
        show()
    }
}
