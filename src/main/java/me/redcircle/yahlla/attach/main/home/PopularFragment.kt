/*
 * Runs the home "popular" tab, which has a banner carousel, a horizontal strip of head rooms and a
 * two-column grid of rooms. initView sets up the views and fills the grid from RoomCache, or asks
 * PopularVM to load it when the cache is empty, and fills the head strip from the cached history.
 * observe then pushes each LiveData emission from PopularVM into the matching adapter. Data
 * reloads on swipe-to-refresh, on RefreshHome EventBus events and once when the fragment resumes.
 * mBannerList is shared by the banner observer and the banner bind and click callbacks, which
 * index into it by position.
 */
package me.redcircle.yahlla.attach.main.home

import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.entity.HomeBanner
import com.calverex.common.event.RefreshHome
import com.calverex.common.ext.dp
import com.calverex.common.instance.MainInstance
import kotlinx.android.synthetic.main.fragment_home_popular.*
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.isGone
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.RoomCache
import me.redcircle.yahlla.attach.adapter.HomePopularAdapter
import me.redcircle.yahlla.attach.adapter.HomePopularHeadAdapter
import me.redcircle.yahlla.attach.family.FamilyRankActivity
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.home.vm.PopularVM
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import org.greenrobot.eventbus.Subscribe

class PopularFragment : BaseVMFragment<PopularVM>() {

    /**
     * Backing list for banner binding and clicks. It is cleared and refilled on each emission, so
     * callback positions match the data passed to setData.
     */
    private val mBannerList = ArrayList<HomeBanner>()

    private val mHeadAdapter by lazy {
        HomePopularHeadAdapter()
    }

    private val mAdapter by lazy {
        HomePopularAdapter()
    }

    override fun observe() {
        mViewModel.bannerLive.observe(this) {
            mBannerList.clear()
            mBannerList.addAll(it)

            // An empty list hides the banner, but setData still runs so the stale items are
            // dropped.
            view_banner_main_explore.isGone(it.isEmpty())
            view_banner_main_explore.setData(R.layout.adapter_home_banner, mBannerList, null)
        }

        mViewModel.roomListLive.observe(this) {
            mAdapter.replaceData(it)
        }

        mViewModel.mHeadRoomListLD.observe(this) {
            // The spinner is cleared only when head data arrives, not when the grid list arrives.
            id_swipe_refresh.isRefreshing = false
            mHeadAdapter.replaceData(it)
        }

        mViewModel.createRoomLive.observe(this) {
            // The newly created room replaces the first item of the head strip.
            mHeadAdapter.setData(0, it)
        }
    }

    override fun initView() {
        // Refresh is enabled only at offset 0, when the app bar is fully expanded. In any other
        // state a pull-down moves the bar instead of refreshing.
        id_appbar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            id_swipe_refresh.isEnabled = i == 0
        })

        initBannerView()

        // Needed so refreshEvent receives RefreshHome posts.
        registerEventBus()

        recycler_view_head.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recycler_view_head.setHasFixedSize(true)
        recycler_view_head.adapter = mHeadAdapter

        mHeadAdapter.setOnItemClickListener { _, _, position ->
            val roomProfile = mHeadAdapter.data[position].roomProfile

            // A head item without a roomProfile acts as the create-room entry. The created room
            // comes back through createRoomLive.
            roomProfile ?: run {
                //创建房间
                mViewModel.createRoom()
                return@setOnItemClickListener
            }

            // The room id is set first, and LoadingRoomActivity is started from the callback.
            // activity?.let skips the start if the fragment has detached by then.
            VoiceRoom.get().setupEnterRoomId(roomProfile.id) {
                activity?.let { it.startActivity(Intent(it, LoadingRoomActivity::class.java)) }
            }
        }

        recycler_view.layoutManager = GridLayoutManager(requireContext(), 2)
        recycler_view.adapter = mAdapter
        recycler_view.setHasFixedSize(true)

        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.data[position]

            VoiceRoom.get().setupEnterRoomId(model.id) {
                activity?.let { it.startActivity(Intent(it, LoadingRoomActivity::class.java)) }
            }
        }

        // A non-empty cache is shown without a network call. Only an empty cache triggers
        // getRoomDetail here.
        val cacheList = RoomCache.getHotRoomList()
        if (cacheList.isEmpty()) {
            //加载数据
            mViewModel.getRoomDetail()
        } else {
            initCacheRoom(cacheList)
        }

        // The cached history is shown at once and is replaced when mHeadRoomListLD emits.
        mHeadAdapter.replaceData(RoomCache.getHistoryRoomList())

        // A refresh reloads both lists. Only the head result stops the spinner.
        id_swipe_refresh.setOnRefreshListener {
            mViewModel.getHeadData()
            mViewModel.getRoomDetail()
        }

        iv_home_popular_cp.setOnClickListener {
            activity?.let {
                val intent = Intent(it, ExploreWebActivity::class.java)
                intent.putExtra("key_link", "https://web.example/#/week-cp-user-gift")
                it.startActivity(intent)
            }
        }

        iv_home_popular_family.setOnClickListener {
            activity?.let {
                val intent = Intent(it, FamilyRankActivity::class.java)
                // The family id extra is added only when the user has family info.
                MainInstance.get().familyInfo?.let { familyInfo ->
                    intent.putExtra("family_id", familyInfo.familyId)
                }
                it.startActivity(intent)
            }
        }

        mViewModel.initBannerList()
        // launchWhenResumed suspends until the fragment reaches RESUMED, so head data is requested
        // only once the tab is visible.
        lifecycleScope.launchWhenResumed {
            mViewModel.getHeadData()
        }
    }

    private fun initBannerView() {
        // Each page loads mBannerList[position].cover with center crop and 14dp rounded corners.
        // The placeholder is also used on error.
        view_banner_main_explore.setAdapter { _, itemView, _, position ->
            Glide.with(itemView)
                .load(mBannerList[position].cover)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(14.dp.toInt())))
                .placeholder(R.mipmap.ic_avatar_placeholder)
                .error(R.mipmap.ic_avatar_placeholder)
                .into(itemView.findViewById<ImageView>(com.calverex.game.R.id.id_image_view))
        }

        // Clicks are routed by type, then by content. Unmatched types or contents do nothing.
        view_banner_main_explore.setDelegate { _, itemView, _, position ->
            val bannerBean = mBannerList[position]
            when {
                ("H5" == bannerBean.type) -> {
                    activity?.let {
                        val intent = Intent(it, ExploreWebActivity::class.java)
                        intent.putExtra("key_link", bannerBean.content)
                        it.startActivity(intent)
                    }
                }
                ("APP" == bannerBean.type) -> {
                    when {
                        ("GIFT_PACK_BUY" == bannerBean.content) -> {
                            activity?.let {
                                val intent = Intent(it, WalletActivity::class.java)
                                // Opens the wallet with the extra "position" set to 2.
                                intent.putExtra("position", 2)
                                it.startActivity(intent)
                            }
                        }
                        ("ENTER_ROOM" == bannerBean.content) -> {
                            // For this action, params is used as the room id.
                            VoiceRoom.get().setupEnterRoomId(bannerBean.params) {
                                activity?.let { it.startActivity(Intent(it, LoadingRoomActivity::class.java)) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initCacheRoom(hotList: List<RoomDetailResponse>) {
        mAdapter.replaceData(hotList)
    }

    @Subscribe
    fun refreshEvent(event: RefreshHome) {
        // For example, flag 1 while paused is dropped, while flag 3 goes ahead in any state.
        if (lifecycle.currentState != Lifecycle.State.RESUMED && event.flag != 3) {
            //非显示状态下，只处理 flag 3 的刷新
            return
        }

        // Flags 1 and 3 also reload the grid and show the spinner. Any other flag, such as 2 while
        // resumed, reloads only the head data.
        if (event.flag == 1 || event.flag == 3) {
            id_swipe_refresh.isRefreshing = true
            mViewModel.getRoomDetail()
        }

        //状态更新后，头部数据要及时更新显示出来
        mViewModel.getHeadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_popular
    }

    override fun getViewModelClass(): Class<PopularVM> {
        return PopularVM::class.java
    }
}
