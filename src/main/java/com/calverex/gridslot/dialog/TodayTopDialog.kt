/*
 * Shows a bottom sheet with today's top list for gameType, which defaults to DOUBLE_LAYER_FRUIT.
 * initView attaches mAdapter with an empty-state layout, then calls initTodayTop. That call
 * fetches the list over HTTP, replaces the contents of mData and refreshes the adapter. On failure
 * it logs the exception under a debug tag and shows a toast.
 */
package com.calverex.gridslot.dialog

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.gridslot.R
import com.calverex.gridslot.adapter.TodayTopListAdapter
import com.calverex.gridslot.repository.APIService
import com.calverex.gridslot.repository.Resp
import kotlinx.android.synthetic.main.dialog_slot_today_top.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.HttpManager
import timber.log.Timber

class TodayTopDialog(
	context: Context,
	private val gameType: String = "DOUBLE_LAYER_FRUIT"
) : BaseBottomSheetDialog(context) {

	/**
	 * Backing list held by mAdapter. It is cleared and refilled rather than reassigned, so the
	 * adapter keeps the same reference.
	 */
	private val mData = ArrayList<Resp.TodayTop>()
	internal val mAdapter = TodayTopListAdapter(mData)

	override fun getContentView(): Int {
		return R.layout.dialog_slot_today_top
	}

	override fun initView() {
		recycler_view.layoutManager = LinearLayoutManager(context)
		recycler_view.adapter = mAdapter
		recycler_view.setHasFixedSize(true)
		mAdapter.bindToRecyclerView(recycler_view)
		// The empty view is shown while mData has no rows, which includes the time before the
		// request finishes.
		mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_view_slot, null))
		findViewById<ImageView>(R.id.id_image_view)?.setOnClickListener { dismiss() }
		initTodayTop()
	}

	private fun initTodayTop() {
		MainScope().launch {
			try {
				val ret = HttpManager.get().create(APIService::class.java)
					.todayTop(gameType).APIData
				// Cleared only after a successful response, so a failed request keeps whatever
				// rows were shown before.
				mData.clear()
				mData.addAll(ret)
				withContext(Dispatchers.Main) {
					mAdapter.notifyDataSetChanged()
				}
			} catch (e: Exception) {
				Timber.tag("TAG_Debug_Slot").e(e)
				withContext(Dispatchers.Main) {
					SmartToast.showInCenter(R.string.request_failed)
				}
			}
		}
	}
}
