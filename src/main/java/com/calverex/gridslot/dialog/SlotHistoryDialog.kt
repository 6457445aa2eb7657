/*
 * Shows a bottom sheet listing past rounds for one of two game types, picked by isSlot. initView
 * connects the recycler view to mAdapter, then starts initList. initList fetches the history over
 * HTTP, flattens it into mData and refreshes the adapter, or shows a toast if anything throws.
 */
package com.calverex.gridslot.dialog

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.ext.second
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.calverex.gridslot.adapter.SlotHistoryAdapter
import com.calverex.gridslot.repository.APIService
import com.calverex.gridslot.repository.Resp
import kotlinx.android.synthetic.main.dialog_slot_history.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.HttpManager

class SlotHistoryDialog(context: Context, val isSlot: Boolean = true) :
	BaseBottomSheetDialog(context) {

	/**
	 * Flat mixed list shared with mAdapter and changed in place, so the adapter only shows changes
	 * after notifyDataSetChanged.
	 */
	private val mData = ArrayList<MultiItemEntity>()
	internal val mAdapter = SlotHistoryAdapter(mData)

	override fun getContentView(): Int {
		return R.layout.dialog_slot_history
	}

	override fun initView() {
		findViewById<ImageView>(R.id.id_image_view)?.setOnClickListener { dismiss() }
		recycler_view.layoutManager = LinearLayoutManager(context)
		recycler_view.adapter = mAdapter
		mAdapter.bindToRecyclerView(recycler_view)
		mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_view_slot, null))
		recycler_view.setHasFixedSize(true)
		initList()
	}

	private fun initList() {
		MainScope().launch {
			try {
				val ret = HttpManager.get().create(APIService::class.java)
					.history2(if (isSlot) {
						"DOUBLE_LAYER_FRUIT"
					} else {
						"DOUBLE_LAYER_BARBECUE"
					}).APIData
				// Cleared only after the request returns, so a failed fetch leaves the earlier
				// rows on screen.
				mData.clear()
				// While a game is running or stopping, drop the first record created more than 20s after now
				if ((GridSlot.get().isGameRunning) || GridSlot.get().isTryToStop) {
					val firstOrNull =
						ret.firstOrNull { (it.createTime - System.currentTimeMillis()) > 20L.second() }
					if (firstOrNull != null) {
						ret.remove(firstOrNull)
					}
				}
				// Each game adds its entry, one header item, then its bet types. For example,
				// games with 3 and 1 bet types give 5 + 3 = 8 rows.
				ret.forEach { games ->
					mData.add(games)
					mData.add(Resp.HistoryListHead("一个头部View"))
					// Copies the game's type into every bet type's winFruit before those bet types
					// are appended after the header.
					games.betTypes.forEach { types ->
						types.winFruit = games.type
					}
					mData.addAll(games.betTypes)
				}
				withContext(Dispatchers.Main) {
					mAdapter.notifyDataSetChanged()
				}
			} catch (e: Exception) {
				withContext(Dispatchers.Main) {
					SmartToast.showInCenter(R.string.request_failed)
				}
			}
		}
	}
}
