/*
 * Shows the user's owned props of one kind in a two-column grid, where items can be previewed and
 * switched in or out of use. The ViewModel loads the list on start and on pull-to-refresh;
 * propListLive refills propertyList, and switchLive posts a user-info refresh. A switch updates
 * the local list and the shared caches (MainConst and InfoUtils) right away, without waiting for
 * switchLive.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import androidx.recyclerview.widget.GridLayoutManager

import com.calverex.common.entity.PropsItem
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils

import kotlinx.android.synthetic.main.fragment_user_proper.*

import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.showLinkRide
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.app.event.UsePropsEvent
import me.redcircle.yahlla.attach.vm.UserProperVM
import me.redcircle.yahlla.mvp.ui.adapter.MyPropertyAdapter
import me.redcircle.yahlla.mvp.ui.dialogs.AvatarShowDialog

class UserProperFragment : BaseVMFragment<UserProperVM>() {

    /**
     * The props kind; it picks the list to load, goes to switchProp, and chooses which cache
     * switch_ updates.
     */
    private var currType = "RIDE"
    private var propertyList = ArrayList<PropsItem>()
    /**
     * Built on first use, wrapping the same list that the observer refills.
     */
    private val mAdapter: MyPropertyAdapter by lazy {
        MyPropertyAdapter(propertyList)
    }

    companion object {
        fun newInstance(type: String): UserProperFragment {
            val fragment = UserProperFragment()
            fragment.currType = type
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_proper
    }

    override fun getViewModelClass(): Class<UserProperVM> {
        return UserProperVM::class.java
    }

    override fun observe() {
        mViewModel.apply {
            propListLive.observe(this@UserProperFragment) {
                // Stops the pull-to-refresh spinner after the data arrives.
                swipeRefreshLayout.isRefreshing = false
                propertyList.clear()
                propertyList.addAll(it)
                mAdapter.notifyDataSetChanged()
            }
            switchLive.observe(this@UserProperFragment) {
                RefreshUserInfoEvent().post()
            }
        }
    }

    override fun initView() {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            switch_(propertyList[position])
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            showSVG(propertyList[position])
        }
        swipeRefreshLayout.apply {
            setColorSchemeColors(getColor(R.color.colorPrimary))
            setOnRefreshListener { refresh() }
        }
        recycler_view.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            setHasFixedSize(true)
            adapter = mAdapter
        }
        mViewModel.getProps(currType)
    }

    private fun showSVG(entity: PropsItem) {
        // Props other than RIDE open a dialog with their source URL; a RIDE plays in id_svg_view
        // with the current user's avatar and nickname, and is skipped if that view is null.
        if (entity.propsResources.type != "RIDE") {
            val dialog = AvatarShowDialog(entity.propsResources.sourceUrl)
            dialog.show(childFragmentManager, "")
            return
        }
        id_svg_view?.apply {
            showLinkRide(entity.propsResources.sourceUrl, 1, InfoUtils.user.avatar, InfoUtils.user.userNickname)
        }
    }

    fun switch_(props: PropsItem) {
        // Only one item of a kind can be in use, so turning one on turns the others off
        if (!props.useProps) {
            for (item in propertyList) {
                item.useProps = false
            }
        }
        // The state from before the toggle is passed here: for example, an item that is off sends
        // false, and only after that becomes true.
        mViewModel.switchProp(props.propsResources.id, currType, props.useProps)
        props.useProps = !props.useProps
        mAdapter.notifyDataSetChanged()
        // NOBLE_VIP caches the resource object or null, RIDE and AVATAR_FRAME cache the URL or an
        // empty string, AVATAR_FRAME also posts UsePropsEvent, and other kinds touch no cache.
        when (currType) {
            "NOBLE_VIP" -> {
                MainConst.Props.Cache.nobleVIP = if (props.useProps) props.propsResources else null
            }
            "RIDE" -> {
                InfoUtils.userRide = if (props.useProps) props.propsResources.sourceUrl else ""
            }
            "AVATAR_FRAME" -> {
                InfoUtils.avatarFrame = if (props.useProps) props.propsResources.sourceUrl else ""
                UsePropsEvent(props.useProps, props.propsResources.sourceUrl).post()
            }
        }
    }

    private fun refresh() {
        mViewModel.getProps(currType)
    }


}
