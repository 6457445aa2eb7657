/*
 * Drives a discover screen with three lists, all filled from PopularVM: a horizontal row of new
 * rooms, a three-column grid of countries and a vertical list of hot rooms. observe pushes each
 * LiveData list into its adapter by replacing the whole contents, and lazyLoad and pull-to-refresh
 * both reload through initDiscoverFragment. Tapping a country marks it selected and asks the view
 * model for rooms by its alphaTwo code. Tapping a room passes its id to VoiceRoom and opens
 * LoadingRoomActivity from the callback.
 */
package me.redcircle.yahlla.main.home

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calverex.common.base.BaseVMViewBindingFragment
import com.calverex.common.entity.LoadStatus
import com.calverex.common.view.LinearLayoutItemDecoration
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.attach.adapter.ExploreCountryAdapter
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.home.vm.PopularVM
import me.redcircle.yahlla.databinding.FragmentHomeDiscoverBinding
import me.redcircle.yahlla.main.adapter.HomeDiscoverRoomAdapter
import me.redcircle.yahlla.main.adapter.NewRoomsAdapter
import me.redcircle.yahlla.mvp.ui.activity.main.home.CountriesActivity

class HomeDiscoverFragment :
		BaseVMViewBindingFragment<PopularVM, FragmentHomeDiscoverBinding>() {
	override fun getViewModelClass(): Class<PopularVM> {
		return PopularVM::class.java;
	}

	override fun getViewBinding(inflater: LayoutInflater): FragmentHomeDiscoverBinding {
		return FragmentHomeDiscoverBinding.inflate(inflater);
	}

	/**
	 * Each observer uses the fragment as its lifecycle owner, so updates stop while the fragment
	 * is inactive.
	 */
	override fun observe() {
		mViewModel.topCountryLive.observe(this) {
			mCountryAdapter.replaceData(it);
		}
		mViewModel.newRoomList.observe(this) {
			mNewRoomsAdapter.replaceData(it);
		}
		mViewModel.hotRoomList.observe(this) {
			mAdapter.replaceData(it);
		}
		// Every status except LOADING, including a failed load, stops the refresh spinner, so a
		// failed reload does not leave it spinning.
		mViewModel.loadStatusLiveData.observe(this) {
			if (it != LoadStatus.LOADING) {
				mBinding.idSwipeRefresh.isRefreshing = false;
			}
		}
	}

	override fun lazyLoad() {
		super.lazyLoad();
		mViewModel.initDiscoverFragment();
	}

	override fun initView() {
		// Pull-to-refresh only while the app bar is fully expanded
		mBinding.idAppbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
			mBinding.idSwipeRefresh.isEnabled = verticalOffset == 0;
		}
		initNewRoomsList();
		initCountriesList();
		initDiscoverRoomList();

		initEvents();
	}

	private fun initDiscoverRoomList() {
		mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
		mBinding.recyclerView.addItemDecoration(LinearLayoutItemDecoration(6.0f))
		mBinding.recyclerView.setHasFixedSize(true)
		mBinding.recyclerView.adapter = mAdapter;

		// getOrNull yields null for a position that is no longer in the data after a replaceData,
		// and handleAdapterClickEvent then drops the null id.
		mAdapter.setOnItemClickListener { adapter, view, position ->
			handleAdapterClickEvent(mAdapter.data.getOrNull(position)?.id);
		}
	}

	private fun initEvents() {
		mBinding.tvDiscoverCountriesMore.setOnClickListener {
			activity?.run {
				startActivity(Intent(this, CountriesActivity::class.java));
			}
		}
		mBinding.idSwipeRefresh.setOnRefreshListener {
			mViewModel.initDiscoverFragment();
		}
	}

	private fun initCountriesList() {
		mBinding.recyclerViewDiscoverCountry.layoutManager =
                GridLayoutManager(mBinding.root.context, 3)
		mBinding.recyclerViewDiscoverCountry.setHasFixedSize(true)
		mBinding.recyclerViewDiscoverCountry.adapter = mCountryAdapter
		// A position outside the country data ends the click before the selection changes or a
		// request is made.
		mCountryAdapter.setOnItemClickListener { adapter, view, position ->
			val data = mCountryAdapter.data.getOrNull(position) ?: return@setOnItemClickListener;
			mCountryAdapter.select(position);
			mViewModel.getRoomListByCountry(data.alphaTwo);
		}
	}

	private fun initNewRoomsList() {
		mBinding.recyclerViewDiscoverNewRooms.setHasFixedSize(true)
		mBinding.recyclerViewDiscoverNewRooms.layoutManager = LinearLayoutManager(requireContext(),
				LinearLayoutManager.HORIZONTAL, false)
		mBinding.recyclerViewDiscoverNewRooms.adapter = mNewRoomsAdapter;
		mNewRoomsAdapter.setOnItemClickListener { adapter, view, position ->
			handleAdapterClickEvent(mNewRoomsAdapter.data.getOrNull(position)?.id);
		}
	}

	/**
	 * Null or blank ids return early. The activity starts only inside the setupEnterRoomId
	 * callback, and activity?.let skips the start if the fragment has detached by then.
	 */
	private fun handleAdapterClickEvent(roomId: String?) {
		if (roomId.isNullOrBlank()) return;
		VoiceRoom.get().setupEnterRoomId(roomId) {
			activity?.let {
				it.startActivity(Intent(it, LoadingRoomActivity::class.java));
			}
		}
	}

	/**
	 * Each adapter starts empty and is created on first use by initView or observe.
	 */
	private val mNewRoomsAdapter by lazy {
		NewRoomsAdapter(arrayListOf());
	}

	private val mCountryAdapter by lazy {
		ExploreCountryAdapter(arrayListOf());
	}

	private val mAdapter by lazy { HomeDiscoverRoomAdapter(arrayListOf()) }
}
