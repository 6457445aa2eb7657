/*
 * Shows a two-column grid of every badge and a horizontal row of five slots holding the images of
 * the user's own badges. The full badge list is fetched once in initViews. The user's badges are
 * fetched again on every onResume, so the slots reflect changes made in MyMedalActivity when the
 * user returns. Each request runs in a liveData block observed by this activity. On any failure
 * the block shows a toast and emits an empty list, so the observer still calls dismissLoading and
 * the view is emptied.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent

import androidx.core.view.updatePadding
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseActivity
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.utils.APIException

import kotlinx.android.synthetic.main.activity_medal.*

import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getApiException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Badge
import me.redcircle.yahlla.mvp.ui.adapter.BadgeAdapter
import me.redcircle.yahlla.mvp.ui.adapter.MedalSeatAdapter
import me.redcircle.yahlla.mvp.ui.dialogs.MedalDialog

import retrofit2.HttpException

class MedalActivity : BaseActivity() {
    private val badgeList = ArrayList<Badge>()
    /**
     * Five slots, each holding an image URL or an empty string. MedalSeatAdapter renders this same
     * list object, so its contents are changed in place and the list is never reassigned.
     */
    private val medal = arrayListOf("", "", "", "", "")
    private val mAdapter by lazy { BadgeAdapter(badgeList) }
    private val medalSeatAdapter by lazy { MedalSeatAdapter(medal) }

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener { onBackPressed() }
        id_text_view.setOnClickListener {
            startActivity(Intent(this, MyMedalActivity::class.java))
        }
        id_constraint_layout.updatePadding(bottom = getNavigationBarHeight())
        recycler_view.setHasFixedSize(true)
        recycler_view.layoutManager = GridLayoutManager(this, 2)
        recycler_view.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, i ->
            val badge = badgeList.getOrNull(i)?.badgeTables?.let { MedalDialog(it) }
            badge?.show(supportFragmentManager, "")
        }

        mRecyclerViewSeat.setHasFixedSize(true)
        mRecyclerViewSeat.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerViewSeat.adapter = medalSeatAdapter
        medalSeatAdapter.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(this, MyMedalActivity::class.java))
        }

        /*请求全部徽章*/
        liveData<ArrayList<Badge>> {
            showLoading(false)
            try {
                val apiService = HttpManager.get().create(APIService::class.java)
                emit(apiService.getBadge().getAPIData())
            } catch (e: APIException) {
                emit(arrayListOf())
                SmartToast.show(e.errorMsg)
            } catch (e: HttpException) {
                emit(arrayListOf())
                // Uses the error message parsed from the response body when one exists, otherwise
                // the HTTP status message.
                SmartToast.show(e.getApiException()?.errorMsg ?: e.message())
            } catch (e: Throwable) {
                SmartToast.show(HttpUtils.getErrorText(e))
                emit(arrayListOf())
            }
        }.observe(this) {
            dismissLoading()
            // badgeList is the list BadgeAdapter holds, so it is cleared and refilled rather than
            // replaced, and then the whole adapter is notified.
            badgeList.clear()
            badgeList.addAll(it)
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun onResume() {
        super.onResume()
        /*请求自己的*/
        liveData<ArrayList<BadgeConfig>> {
            // Each resume builds a new liveData with a new observer tied to this activity's
            // lifecycle.
            showLoading(false)
            try {
                val apiService = HttpManager.get().create(APIService::class.java)
                emit(apiService.getMyBadge().getAPIData())
            } catch (e: APIException) {
                emit(arrayListOf())
                SmartToast.show(e.errorMsg)
            } catch (e: HttpException) {
                emit(arrayListOf())
                SmartToast.show(e.getApiException()?.errorMsg ?: e.message())
            } catch (e: Throwable) {
                SmartToast.show(HttpUtils.getErrorText(e))
                emit(arrayListOf())
            }
        }.observe(this) {
            dismissLoading()
            setMyBadge(it)
        }
    }

    private fun setMyBadge(data: ArrayList<BadgeConfig>) {
        // Blanks all five slots first, so badges missing from the latest response do not stay on
        // screen.
        medal.indices.forEach { medal[it] = "" }
        data.apply {
            if (this.isNotEmpty()) {
                // Config n fills slot n. For example, three configs fill slots 0 to 2 and leave
                // slots 3 and 4 empty. A null selectUrl leaves its slot as an empty string.
                forEachIndexed { index, badgeConfig ->
                    medal[index] = badgeConfig.selectUrl.orEmpty()
                }
            }
        }
        medalSeatAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId() = R.layout.activity_medal
}
