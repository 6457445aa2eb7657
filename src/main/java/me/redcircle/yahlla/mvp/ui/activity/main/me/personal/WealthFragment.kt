/*
 * Shows the wealth-level page inside the host LevelActivity and lets the user open the store for
 * avatar frames or rides. After Dagger injects the presenter, initData builds the views and a
 * scroll listener that fades in the activity's title bar. onLazyInitView then asks the presenter
 * for the level icons and the "WEALTH" level, which come back through getStaticConfig and
 * getUserLevel. The alpha field links the scroll listener and themeEvent, so a theme change can
 * reapply the last computed tint.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.jess.arms.di.component.AppComponent

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.ThemeEvent
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.app.utils.setHight
import me.redcircle.yahlla.app.utils.showRoundAvatar
import me.redcircle.yahlla.app.weight.LevelPersonView
import me.redcircle.yahlla.app.weight.MyScrollView
import me.redcircle.yahlla.attach.store.CommodityActivity
import me.redcircle.yahlla.di.component.main.me.personal.DaggerWealthComponent
import me.redcircle.yahlla.di.module.main.me.personal.WealthModule
import me.redcircle.yahlla.mvp.contract.main.me.personal.WealthContract
import me.redcircle.yahlla.mvp.model.entity.LevelResources
import me.redcircle.yahlla.mvp.presenter.main.me.personal.WealthPresenter
import me.redcircle.yahlla.mvp.ui.BaseFragment
import me.redcircle.yahlla.mvp.ui.adapter.WealthAdapter

import org.greenrobot.eventbus.Subscribe

class WealthFragment : BaseFragment<WealthPresenter>(), WealthContract.View {

    companion object {
        fun newInstance(): WealthFragment = WealthFragment()
    }

    /**
     * Scroll distance in pixels over which the title bar fades from clear to opaque; it stays 0
     * until initData measures the action bar.
     */
    private var imageHeight = 0
    /**
     * Last title-bar alpha (0..255) computed from scrolling; themeEvent reuses it.
     */
    private var alpha:Float ?= 0f

    protected val userAvatar by lazy { CacheUtil.getUser().userAvatar }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerWealthComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .wealthModule(WealthModule(this))
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wealth, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<View>(R.id.ll_actionBar_h).setHight(StatusBarUtil.getActionBarHight(_mActivity))

        // measure(0,0) passes an UNSPECIFIED spec, so measuredHeight can be read before the first
        // layout pass has run.
        requireView().findViewById<LinearLayout>(R.id.ll_actionBar).measure(0,0)
        imageHeight = requireView().findViewById<LinearLayout>(R.id.ll_actionBar).measuredHeight
        // Fade the title bar background in as the content scrolls past the action bar height
        requireView().findViewById<MyScrollView>(R.id.mScrollView).setOnScrollChanged { _, t, _, _ ->
            if (t <= 0) {
                (activity as LevelActivity).getTitleBar().setBackgroundColor(Color.argb(0, 255, 176, 17))
            } else if (t in 1..imageHeight) {
                // Alpha grows linearly with scroll offset: with imageHeight 200 and t 50, alpha is
                // 255 * 0.25 = 63.75, and toInt gives 63.
                alpha = (255.toFloat() * (t.toFloat() / imageHeight))
                (activity as LevelActivity).getTitleBar().setBackgroundColor(Color.argb(alpha!!.toInt(), 255, 176, 17))
            } else {
                (activity as LevelActivity).getTitleBar().setBackgroundColor(Color.argb(255, 255, 176, 17))
            }
        }

        // userAvatar is read lazily from the cached user on first access here, and !! throws if it
        // is null.
        requireView().findViewById<ImageView>(R.id.iv_avater).showRoundAvatar(userAvatar!!)

        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_list).setHasFixedSize(true)
        // The lazy adapter wraps resourcesList itself, so items added later by getStaticConfig
        // appear after notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

        requireView().findViewById<TextView>(R.id.tv_frames).setOnClickListener {
            activity?.let {
                val intent = Intent(activity, CommodityActivity::class.java)
                // Both store buttons open the same activity and differ only in the "title" extra:
                // "AVATAR_FRAME" here and "RIDE" below.
                intent.putExtra("title","AVATAR_FRAME")
                it.startActivity(intent)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_car).setOnClickListener {
            activity?.let {
                val intent = Intent(activity, CommodityActivity::class.java)
                intent.putExtra("title","RIDE")
                it.startActivity(intent)
            }
        }
        
    }

    override fun getUserLevel(json: JsonObject) {
        requireView().findViewById<TextView>(R.id.tv_thatExperience).text = json["thatExperience"].asString
        requireView().findViewById<TextView>(R.id.tv_nextExperience).text = json["nextExperience"].asString
        requireView().findViewById<TextView>(R.id.tv_curr_level).text = String.format("Lv.%s",json["level"].asString)

        requireView().findViewById<LevelPersonView>(R.id.mLevelPersonView).setCurrentLevel("Lv."+json["level"].asString)
        // The next level label is the current level plus one, so level "5" becomes "Lv.6".
        requireView().findViewById<LevelPersonView>(R.id.mLevelPersonView).setNextLevel("Lv."+(json["level"].asInt+1).toString())
        requireView().findViewById<LevelPersonView>(R.id.mLevelPersonView).setNeedExperience(String.format(getString(R.string.need_exper),json["nextExperience"].asString))

        // Progress is the share of the level span already earned: thatExperience 30 and
        // nextExperience 70 give 30 / 100 = 0.3.
        val all = json["thatExperience"].asInt + json["nextExperience"].asInt
        val progress = json["thatExperience"].asFloat / all
        requireView().findViewById<LevelPersonView>(R.id.mLevelPersonView).setProgressWithAnim(progress)
    }

    /**
     * Only ThemeEvent type 0 is handled. It restores the title-bar tint from the stored alpha, so
     * the bar keeps its scroll-based transparency.
     */
    @Subscribe
    fun themeEvent(event: ThemeEvent) {
        if (event.type == 0) {
            (activity as LevelActivity).getTitleBar().setBackgroundColor(Color.argb(alpha!!.toInt(), 255, 176, 17))
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Both requests start together. Their results arrive separately through getStaticConfig
        // and getUserLevel, in no fixed order.
        mPresenter?.staticConfig()
        mPresenter?.userLevel("WEALTH")
    }

    override fun getStaticConfig(datas: List<LevelResources.Resources.LevelIcon>) {
        // New icons are appended to the existing list and nothing is cleared first, so each call
        // adds to the shown rows.
        resourcesList.addAll(datas)
        adapter.notifyDataSetChanged()
    }

    /**
     * Backing list shared by reference with the adapter, which must not be given a different list.
     */
    private var resourcesList = ArrayList<LevelResources.Resources.LevelIcon>()

    private val adapter by lazy {
        return@lazy WealthAdapter(resourcesList)
    }


}
