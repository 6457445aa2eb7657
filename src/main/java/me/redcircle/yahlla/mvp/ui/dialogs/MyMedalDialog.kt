/*
 * Shows a bottom-anchored dialog that lists the current user's badges in a two-column grid and
 * reports the badge the user taps. Window style and layout are set across onCreate,
 * onActivityCreated and onViewCreated. onViewCreated then fetches the badges inside a liveData
 * coroutine that emits each BadgeConfig separately, and the observer appends each non-null one to
 * the adapter. A tap passes the badge, with the integer intExtra returns for KEY_POSITION, to the
 * callback from setMedalSelectedBack. Request failures only produce a toast.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.entity.BadgeTables
import com.calverex.common.ext.intExtra
import com.calverex.common.utils.APIException
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.ext.apiException
import me.redcircle.utils.http.CommonResponse
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.callback.IMedalSelectedBack
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.ui.adapter.BadgeFragmentAdpter
import retrofit2.HttpException

class MyMedalDialog : BaseDialogFragment() {

	/**
	 * Stays null until setMedalSelectedBack is called; until then taps are ignored.
	 */
	private var iMedalSelectedBack: IMedalSelectedBack? = null

	/**
	 * Created on first use in onViewCreated, where layoutInflater is available; it starts empty
	 * and shows the common empty layout until badges arrive.
	 */
	private val mAdapter: BadgeFragmentAdpter by lazy {
		BadgeFragmentAdpter(arrayListOf()).apply {
			setEmptyView(
				layoutInflater.inflate(
					R.layout.layout_empty_common,
					null,
					false
				)
			)
		}
	}

	fun setMedalSelectedBack(iMedalSelectedBack: IMedalSelectedBack) {
		this.iMedalSelectedBack = iMedalSelectedBack
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must run before the dialog is built so the frameless bottom style applies to it.
		setStyle(STYLE_NO_FRAME, R.style.BottomDialogStyle)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Full width, content height, pinned to the bottom, with a transparent window background
		// so only the inflated layout's own shape shows.
		dialog?.window?.also {
			it.setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			it.setGravity(Gravity.BOTTOM)
			it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}
		dialog?.setCanceledOnTouchOutside(true)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.dialog_audience, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<TextView>(R.id.id_title_text).text = getString(R.string.already_have)
		requireView().findViewById<ImageView>(R.id.id_image_view).setOnClickListener {
			dismissAllowingStateLoss()
		}

		requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
			this.setHasFixedSize(true)
			this.layoutManager = GridLayoutManager(requireContext(), 2)
			this.adapter = mAdapter
		}

		// position indexes mAdapter.data, which holds only the BadgeConfig items added by the
		// observer below.
		mAdapter.setOnItemClickListener { _, _, position ->
			iMedalSelectedBack?.also { iMedalCallBack ->
				iMedalCallBack.selectedMedal(
					intExtra(KEY_POSITION, 0),
					(mAdapter.data[position] as BadgeConfig)
				)
			}
		}

		// Each badge is emitted on its own, so three badge rows give three emits and three addData
		// calls. Any exception stops emission and keeps the items added so far.
		liveData<BadgeConfig?> {
			try {
				val createService = HttpManager.get().create(APIService::class.java)
				val response = createService.getUserBadgeById(InfoUtils.getUserId())
				val datas = (response as CommonResponse<ArrayList<BadgeTables>>)
					.getAPIData()
				datas.forEach {
					emit(it.badgeConfig)
				}
			} catch (e: APIException) {
				SmartToast.show(e.errorMsg)
			} catch (e: HttpException) {
				// Prefers the server error message parsed from the HTTP error and falls back to
				// the HTTP status message.
				SmartToast.show(e.apiException?.errorMsg ?: e.message())
			} catch (e: Throwable) {
				SmartToast.show(HttpUtils.getErrorText(e))
			}
		}.observe(this) {
			it?.also { badgeConfig ->
				mAdapter.addData(badgeConfig)
			}
		}
	}

	companion object {
		const val KEY_POSITION = "position"
	}
}
