/*
 * Shows an explore screen with a banner carousel, a grid of country tiles and a two-column grid of
 * voice rooms, all fed by HomeExploreVM live data. initView wires the views and listeners, builds
 * the three lists and requests banners. observe copies each emitted list into a backing ArrayList
 * that an adapter holds, then redraws it. Choosing a country or pulling to refresh asks for that
 * country's rooms, and room results go into RoomCache so later setup can restore countries and
 * rooms without a request.
 */
package me.redcircle.yahlla.attach.main.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.entity.HomeBanner
import com.calverex.common.ext.dp
import com.calverex.common.ext.getStatusBarHeight
import com.calverex.common.ext.launchActivity

import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.isGone
import me.redcircle.yahlla.R
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.attach.RoomCache
import me.redcircle.yahlla.attach.adapter.ExploreCountryAdapter
import me.redcircle.yahlla.attach.adapter.HomeExploreAdapter
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.home.vm.HomeExploreVM
import me.redcircle.yahlla.mvp.model.entity.CountryModel
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.ui.activity.main.home.CountriesActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

class ExploreFragment: BaseVMFragment<HomeExploreVM>() {

    /**
     * Backing list handed to HomeExploreAdapter; it is changed in place with clear and addAll
     * rather than replaced, so the adapter keeps seeing the same instance.
     */
    private val mList = arrayListOf<RoomDetailResponse>()
    private val mAdapter by lazy {
        HomeExploreAdapter(mList).apply {
            setOnItemClickListener { _, _, position ->
                VoiceRoom.get().setupEnterRoomId(mList[position].id) {
                    activity?.startActivity(Intent(activity, LoadingRoomActivity::class.java))
                }
            }
        }
    }
    private val mBannerList = arrayListOf<HomeBanner>()
    private val mCountryList = arrayListOf<CountryModel>()
    private val mCountryAdapter by lazy {
        ExploreCountryAdapter(mCountryList).apply {
            // A click requests that country's rooms, then leaves exactly one entry flagged:
            // clicking position 2 clears isSelected everywhere and sets it on index 2, which later
            // refreshes use to know what to reload.
            setOnItemClickListener { _, _, position ->
                // Do filter
                filterByCountry(mCountryList[position])
                // Tag position
                mCountryList.forEach { it.isSelected = false }
                mCountryList[position].isSelected = true
                this.notifyDataSetChanged()
            }
            isFirstOnly(false)
        }
    }

    override fun observe() {
        mViewModel.bannerLive.observe(this) {
            mBannerList.clear()
            mBannerList.addAll(it)
            // An empty banner list hides the banner view, but the data is still set on it.
            requireView().findViewById<View>(R.id.view_banner_main_explore).isGone(it.isEmpty())
            requireView().findViewById<BGABanner>(R.id.view_banner_main_explore).setData(R.layout.adapter_home_banner, mBannerList, null)
        }

        mViewModel.topCountryLive.observe(this) {
            mCountryList.clear()
            mCountryList.addAll(it)
            mCountryAdapter.notifyDataSetChanged()
            // If an entry in the new country list is already flagged selected, its rooms are
            // reloaded by alphaTwo; with none selected, no room request is made here.
            mCountryList.firstOrNull{ info -> info.isSelected }?.let { selected ->
                mViewModel.getRoomListByCountry(selected.alphaTwo)
            }
        }

        mViewModel.roomListLive.observe(this) {
            mList.clear()
            mList.addAll(it)
            // The empty view is inflated only on the first empty result and then stays set on the
            // adapter.
            if (mList.isEmpty() && mAdapter.emptyView == null) {
                mAdapter.emptyView = layoutInflater.inflate(R.layout.layout_empty_common, null)
            }
            // Ends the spinner that pull-to-refresh started.
            requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh).isRefreshing = false
            mAdapter.notifyDataSetChanged()
            // Set cache
            RoomCache.explorerRoomList = it
        }
    }

    private fun filterByCountry(info: CountryModel) {
        mViewModel.getRoomListByCountry(info.alphaTwo)
    }

    override fun initView() {
        // Refresh is allowed only while the app bar is fully expanded (offset 0), so a downward
        // swipe while collapsed scrolls the bar instead of refreshing.
        requireView().findViewById<AppBarLayout>(R.id.id_appbar_layout).addOnOffsetChangedListener { _, verticalOffset ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh).setEnabled(verticalOffset == 0)
        }

        requireView().findViewById<View>(R.id.id_appbar_layout).apply {
            val statusInset = requireActivity().getStatusBarHeight()
            // Top padding equals the status bar height so the app bar content starts below it.
            this.updatePadding(top = statusInset)
        }

        requireView().findViewById<TextView>(R.id.tv_explorer_country_more).setOnClickListener {
            activity?.startActivity(Intent(activity, CountriesActivity::class.java))
        }

        // initRoomList runs before initCountryList, so the room grid already has its adapter when
        // initCountryList fills it from the cache.
        initBannerView()
        initRoomList()
        initCountryList()
        mViewModel.initBannerList()

        requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh).setOnRefreshListener {
            // Reloads rooms only when a country is selected, plus countries and banners; the
            // spinner is cleared in the room observer.
            mCountryList.firstOrNull{ it.isSelected }?.let { selected ->
                mViewModel.getRoomListByCountry(selected.alphaTwo)
            }
            mViewModel.initTopCountry()
            mViewModel.initBannerList()
        }

        requireView().findViewById<ImageView>(R.id.iv_main_search).setOnClickListener {
            // The search screen is opened through launchActivity with a string action.
            launchActivity("com.calverex.yahlla.app.search")
        }
    }

    private fun initRoomList() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = GridLayoutManager(context, 2)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_country).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
    }

    private fun initCountryList() {
        // Guard so repeated calls from onResume do not replace the layout manager and rebind the
        // adapter.
        if (requireView().findViewById<RecyclerView>(R.id.recycler_view_country).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_country).run {
                layoutManager = GridLayoutManager(context, 3)
                setHasFixedSize(true)
                adapter = mCountryAdapter
            }
        }
        // If has cache
        val cache = RoomCache.countryList
        // With an empty country cache the countries are fetched; otherwise countries come from
        // RoomCache.countryList and rooms from explorerRoomList, which the room observer writes,
        // with no request.
        if (cache.isEmpty()) {
            mViewModel.initTopCountry()
        } else {
            mCountryList.clear()
            mCountryList.addAll(cache)
            mCountryAdapter.notifyDataSetChanged()
            mList.clear()
            mList.addAll(RoomCache.explorerRoomList)
            mAdapter.notifyDataSetChanged()
        }

    }

    private fun initBannerView() {
        // Each page loads the cover at its position, centre-cropped with corners rounded by 14 dp
        // in pixels, showing the avatar placeholder while loading and on error.
        requireView().findViewById<BGABanner>(R.id.view_banner_main_explore).setAdapter { _, itemView, model, position ->
            Glide.with(itemView)
                .load(mBannerList[position].cover)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(14.dp.toInt())))
                .placeholder(R.mipmap.ic_avatar_placeholder)
                .error(R.mipmap.ic_avatar_placeholder)
                .into(itemView.findViewById<ImageView>(com.calverex.game.R.id.id_image_view))
        }

        requireView().findViewById<BGABanner>(R.id.view_banner_main_explore).setDelegate { banner, itemView, model, position ->
            if ("H5" == mBannerList[position].type) {
                activity?.startActivity(Intent(activity, ExploreWebActivity::class.java).also {
                    it.putExtra("key_link", mBannerList[position].content)
                })
            } else if ("APP" == mBannerList[position].type) {
                when (mBannerList[position].content) {
                    "GIFT_PACK_BUY" -> {
                        // WalletActivity
                        activity?.startActivity(Intent(activity, WalletActivity::class.java).also {
                            it.putExtra("position", 2)
                        })
                    }
                    "ENTER_ROOM" -> {
                        VoiceRoom.get().setupEnterRoomId(mBannerList[position].params) {
                            activity?.startActivity(Intent(activity, LoadingRoomActivity::class.java))
                        }
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, countries are restored from cache or refetched, and banners are
        // requested again.
        initCountryList()
        mViewModel.initBannerList()
    }

    override fun getLayoutId() = R.layout.fragment_home_explore

    override fun getViewModelClass(): Class<HomeExploreVM> = HomeExploreVM::class.java

}
