/*
 * Shows the user's charm level screen, tinting the host LevelActivity's title bar as the content
 * scrolls. During view setup, the action bar is measured to get the fade distance, and the scroll
 * listener is installed. On lazy init, the presenter is asked for static icon config and the
 * "CHARM" level. Its callbacks fill the icon list and then the level texts and progress view. The
 * last computed alpha is kept in a field so a ThemeEvent of type 1 can reapply the same tint.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.jess.arms.di.component.AppComponent
import com.calverex.common.utils.InfoUtils

import kotlinx.android.synthetic.main.fragment_charm.*

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.ThemeEvent
import me.redcircle.yahlla.app.utils.setHight
import me.redcircle.yahlla.app.utils.showRoundAvatar
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.di.component.main.me.personal.DaggerCharmComponent
import me.redcircle.yahlla.di.module.main.me.personal.CharmModule
import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract
import me.redcircle.yahlla.mvp.model.entity.LevelResources
import me.redcircle.yahlla.mvp.presenter.main.me.personal.CharmPresenter
import me.redcircle.yahlla.mvp.ui.BaseFragment
import me.redcircle.yahlla.mvp.ui.adapter.CharmAdapter

import org.greenrobot.eventbus.Subscribe

class CharmFragment : BaseFragment<CharmPresenter>(), CharmContract.View {

    companion object {
        fun newInstance(): CharmFragment {
            return CharmFragment()
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerCharmComponent
            .builder()
            .appComponent(appComponent).charmModule(CharmModule(this))
            .build().inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_charm, container, false)
    }

    private var imageHeight = 0
    /**
     * Backing list handed to the adapter; getStaticConfig appends to it rather than replacing it,
     * then tells the adapter to redraw.
     */
    private var resourcesList = ArrayList<LevelResources.Resources.LevelIcon>()
    private val adapter by lazy {
        CharmAdapter(
            resourcesList
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        ll_actionBar_h.setHight(StatusBarUtil.getActionBarHight(_mActivity))
        // Measuring with zero (UNSPECIFIED) specs gives the action bar's natural height before
        // layout; that height is the scroll distance over which the title bar fades from
        // transparent to opaque.
        ll_actionBar.measure(0, 0)
        imageHeight = ll_actionBar.measuredHeight
        // Fade the title bar in as the content scrolls past the action bar height
        mScrollView.setOnScrollChanged { l, t, oldl, oldt ->
            when {
                t <= 0 -> {
                    (activity as LevelActivity).titleBar.setBackgroundColor(
                        Color.argb(
                            0,
                            255, 71, 150
                        )
                    )
                }
                0 < t && t <= imageHeight -> {
                    // Opacity grows linearly with scroll offset, e.g. imageHeight 200 and t 50
                    // give 63.75, applied as 63.
                    alpha = (t / imageHeight.toFloat()) * 255
                    (activity as LevelActivity).titleBar.setBackgroundColor(
                        Color.argb(
                            alpha!!.toInt(),
                            255, 71, 150
                        )
                    )
                }
                else -> {
                    (activity as LevelActivity).titleBar.setBackgroundColor(
                        Color.argb(
                            255,
                            255, 71, 150
                        )
                    )
                }
            }
        }

        // The avatar is read from the stored user only on first access, here.
        iv_avater.showRoundAvatar(userAvatar!!)

        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.setHasFixedSize(true)
        rv_list.adapter = adapter
    }

    /**
     * Last title-bar opacity (0 to 255) from the scroll listener; starts at 0 so the bar begins
     * transparent.
     */
    private var alpha: Float? = 0f
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Icon config and level data are requested independently; each result arrives through its
        // own callback below.
        mPresenter?.staticConfig()
        mPresenter?.userLevel("CHARM")
    }

    @Subscribe
    fun themeEvent(event: ThemeEvent) {
        // Reapplies the current scroll-based tint, so the bar keeps the opacity matching the
        // present scroll position.
        if (event.type == 1)
            (activity as LevelActivity).titleBar.setBackgroundColor(
                Color.argb(
                    alpha!!.toInt(),
                    255, 71, 150
                )
            )
    }

    override fun getStaticConfig(datas: List<LevelResources.Resources.LevelIcon>) {
        resourcesList.addAll(datas)
        adapter.notifyDataSetChanged()
    }

    private val userAvatar by lazy {
        InfoUtils.getUser().avatar
    }

    override fun getUserLevel(json: JsonObject) {
        tv_thatExperience.text = json["thatExperience"].asString
        tv_nextExperience.text = json["nextExperience"].asString
        tv_curr_level.text =
            String.format(getString(R.string.lv_), json["level"].asString)

        mLevelPersonView.setCurrentLevel("Lv." + json["level"].asString)
        // The next-level label is the integer level plus one, e.g. level 4 shows "Lv.5".
        mLevelPersonView.setNextLevel("Lv." + (json["level"].asInt + 1))
        mLevelPersonView.setNeedExperience(
            String.format(getString(R.string.need_exper), json["nextExperience"].asString))
        // Progress is experience already earned over the sum of earned and still needed, e.g. 30
        // earned and 70 needed give 0.3.
        val total = json["thatExperience"].asInt + json["nextExperience"].asInt
        val progress = json["thatExperience"].asFloat / total
        mLevelPersonView.setProgressWithAnim(progress)
    }
}
