/*
 * Shows open countries in a three-column grid, and a tap either returns that country to the caller
 * or opens a list filtered by it. initViews wires up the LoadSir state view, pull-to-refresh and
 * the click handler, then calls initTopList. Reload and refresh call the same method. Each call
 * fetches getCountryList and, when a result is emitted, replaces the adapter's data with its
 * openCountry list. The is_selected extra decides whether a tap sets a result and closes the
 * screen or starts FilterVoiceActivity.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import com.coder.zzq.smartshow.toast.SmartToast
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.boolExtra
import kotlinx.android.synthetic.main.activity_countries.*
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.CountryObjectModel
import me.redcircle.yahlla.mvp.ui.adapter.CountriesListAdapter

class CountriesActivity : BaseActivity() {
    lateinit var emptyView: LoadService<Any>
    private val mAdapter by lazy { CountriesListAdapter(ArrayList()) }
    /**
     * Read once from the launching intent; when the extra is absent this is false, so taps start
     * FilterVoiceActivity.
     */
    private val isSelected: Boolean by lazy { boolExtra(KEY_IS_SELECTED, false) }

    companion object {
        const val KEY_IS_SELECTED = "is_selected"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_countries
    }

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener { onBackPressed() }

        // Tapping the error or empty state shows loading again and refetches the list.
        emptyView = LoadSir.getDefault()
            .register(swipeRefreshLayout, object : Callback.OnReloadListener {
                override fun onReload(v: View) {
                    emptyView.showCallback(LoadingCallback::class.java)
                    initTopList()
                }
            })
        swipeRefreshLayout.setColorSchemeColors(SettingUtil.getColor(this))
        // Pull-to-refresh refetches without the loading state; the observer later stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener { initTopList() }

        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.getOrNull(position)?.let { bean ->

                if (isSelected) {
                    // The caller receives alphaTwo and aliasName with RESULT_OK, then this screen
                    // finishes.
                    setResult(Activity.RESULT_OK,Intent().apply {
                        putExtra("alphaTwo",bean.alphaTwo)
                        putExtra("aliasName",bean.aliasName)
                    })
                    finish()
                } else {
                    // Opens the filtered list with type 2, the English name as title and the
                    // two-letter code as words.
                    startActivity(Intent(this, FilterVoiceActivity::class.java).apply {
                        putExtra("title", bean.enName)
                        putExtra("type", 2)
                        putExtra("words", bean.alphaTwo)
                    })
                }
            }

        }

        swiperecyclerview.apply {
            layoutManager = GridLayoutManager(this@CountriesActivity, 3)
            setHasFixedSize(true)
            loadMoreFinish(false, true)
            adapter = mAdapter
        }

        emptyView.showCallback(LoadingCallback::class.java)
        initTopList()
    }

    private fun initTopList() {
        // Each call builds and observes a new liveData, which runs its fetch once.
        liveData<CountryObjectModel> {
            try {
                val userList =
                    HttpManager.get().create(APIService::class.java).getCountryList().getAPIData()
                emit(userList)
            } catch (e: Exception) {
                // Exceptions go to handleException; any other Throwable is shown as a toast. In
                // both cases nothing is emitted, so the spinner and loading state remain.
                e.handleException()
            } catch (e: Throwable) {
                SmartToast.show(HttpUtils.getErrorText(e))
            }
        }.observe(this) {

            // Runs only after a successful fetch, so it is the only place the refresh spinner is
            // turned off.
            swipeRefreshLayout.isRefreshing = false
            emptyView.showSuccess()
            // Clearing first makes each refresh replace the grid rather than append to it.
            mAdapter.data.clear()
            mAdapter.addData(it.openCountry)
        }
    }
}
