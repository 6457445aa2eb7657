/*
 * Shows a two-column grid of props priced in gold or diamonds, with the prop type and currency
 * taken from the fragment arguments. initView asks BadgeVM for data, and observe connects its
 * LiveData to the adapter, the refresh spinner and the purchase result. A successful purchase
 * posts refresh events and opens BadgeActivity. Tapping an item previews its resource, while the
 * item's child views start a purchase, a gift to a friend, or a duration picker that changes the
 * selected price. Each purchase or gift first checks the locally stored user balance, and a
 * shortfall leads to the wallet dialog for gold or a toast for diamonds.
 */
package me.redcircle.yahlla.attach.store

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.request.RequestOptions
import com.coder.zzq.smartshow.toast.SmartToast
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.calverex.common.entity.LoadStatus
import com.calverex.common.entity.PropsItem
import com.calverex.common.enum_.Currency
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.fragment_user_proper.*
import kotlinx.android.synthetic.main.fragment_user_proper.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.withIndex
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.utils.listener.SVGAParseCompletion
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.ProperEvent
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.app.utils.GlideCircleTransform
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.attach.store.adapter.CommodityAdapter
import me.redcircle.yahlla.attach.store.vm.BadgeVM
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.dialogs.AvatarShowDialog
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class CommodityFragment : BaseVMFragment<BadgeVM>() {

    companion object {
        const val KEY_TYPE = "prop_type"
        const val KEY_CURRENCY = "currency_type"

    }

    /**
     * Both getters read the fragment arguments again on every access, so each string comparison
     * below sees the current argument value.
     */
    private val mType get() = stringExtra(KEY_TYPE)
    private val mCurrentType get() = stringExtra(KEY_CURRENCY)
    /**
     * The gold flag is fixed when the adapter is first created, which happens in initView.
     */
    internal val mAdapter by lazy {
        CommodityAdapter(mCurrentType == "GOLD")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_proper
    }

    override fun getViewModelClass(): Class<BadgeVM> {
        return BadgeVM::class.java
    }

    override fun observe() {
        mViewModel.propsListLive.observe(this) {
            // A null or empty result leaves the current rows in place, so a refresh that returns
            // nothing does not clear the grid.
            if (!it.isNullOrEmpty()) {
                mAdapter.replaceData(it.toMutableList())
            }
            swipeRefreshLayout.isRefreshing = false
            // The empty view is inflated only once, the first time a list result arrives.
            if (mAdapter.emptyView == null) {
                mAdapter.emptyView = layoutInflater.inflate(R.layout.layout_empty_common, null)
            }
        }
        mViewModel.loadStatusLiveData.observe(this) {
            // The load animation stays on only while the status is LOADING and is closed on every
            // other status.
            if (it != LoadStatus.LOADING) {
                mAdapter.closeLoadAnimation()
            }
        }
        mViewModel.resultLive.observe(this) {
            // Events, the toast and navigation happen only when flag is 2 and errorCode is 0, but
            // the loading dialog is dismissed for every result.
            if (it.flag == 2 && it.errorCode == 0) {
                RefreshUserInfoEvent().post()
                ProperEvent(mType).post()
                SmartToast.show(R.string.successful)
                activity?.run {
                    val intent = Intent(this, BadgeActivity::class.java)
                    intent.putExtra("title", mType)
                    startActivity(intent)
                }
            }
            dismissLoading()
        }
    }

    override fun initView() {
        // The spinner is set before the first initData call, and the propsListLive observer is
        // what clears it.
        swipeRefreshLayout.isRefreshing = true
        recycler_view.run {
            layoutManager = GridLayoutManager(requireActivity(), 2)
            setHasFixedSize(true)
            adapter = mAdapter
        }
        swipeRefreshLayout.run {
            setColorSchemeColors(SettingUtil.getColor(requireActivity()))
            setOnRefreshListener {
                mViewModel.initData(mType, mCurrentType)
            }
        }
        mAdapter.openLoadAnimation()
        mViewModel.initData(mType, mCurrentType)

        // Dispatches on the child view id: tv_buy calls giveAway, tv_give calls buy, and tv_time
        // opens the duration picker for that row.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_buy -> {
                    giveAway(mAdapter.data[position] as PropsItem)
                }
                R.id.tv_give -> {
                    buy(mAdapter.data[position] as PropsItem)
                }

                R.id.tv_time -> {
                    selectData(position)
                }
                else -> {

                }
            }
        }
        // Items of type CHAT_BUBBLE have no preview; every other type passes its sourceUrl to
        // playSVGA.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mType != "CHAT_BUBBLE") {
                playSVGA((mAdapter.data[position] as PropsItem).propsResources.sourceUrl)
            }
        }

    }

    private fun buy(props: PropsItem) {
        props.apply {
            // Uses the days of the selected price in the active currency and returns silently if
            // no price is selected. Those days are the value passed to mViewModel.buy.
            val price = (if (mCurrentType == "GOLD") propsPrices else diamondPrices).firstOrNull { it.isSelected }?.days ?: return
            val check = checkMoney(props)
            if (check) {
                showLoading()
                mViewModel.buy(id, mCurrentType, mType, price)
            } else {
                if (mCurrentType == "GOLD") {
                    toRecharge()
                } else if (mCurrentType == "DIAMOND") {
                    showTip()
                }
            }

        }


    }

    private fun giveAway(props: PropsItem) {
        val check = checkMoney(props)

        if (!check) {
            showTip()
            return
        } else {
            val areEqual = mCurrentType == "GOLD"
            // If no price is selected, price is null and the friend list is not opened, even
            // though checkMoney passed by falling back to the first price.
            val price = if (areEqual) props.propsPrices.firstOrNull { it.isSelected } else props.diamondPrices.firstOrNull { it.isSelected }
            price?.run {
                activity?.run {
                    val intent = Intent(this, FriendListActivity::class.java)
                    intent.putExtra("propsId", props.id)
                    intent.putExtra("current::type", mCurrentType)
                    intent.putExtra("badge::type", mType)
                    intent.putExtra("orange", "PROPS")
                    // The amount and days of the selected price travel to FriendListActivity as
                    // extras.
                    intent.putExtra("candy", amount.toString())
                    intent.putExtra("prop_days", days)
                    intent.putExtra("list_type", "list_friend")
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * Compares the cached balance with the selected price, or with the first price when none is
     * selected. For example, a balance of 120 against a selected amount of 100 returns true. An
     * empty price list throws on index 0.
     */
    private fun checkMoney(props: PropsItem): Boolean = if (mCurrentType == Currency.GOLD.type) {
        InfoUtils.getUserCandy().toInt() >= (props.propsPrices.firstOrNull { it.isSelected } ?: props.propsPrices[0]).amount
    } else {
        InfoUtils.getUserDiamond().toInt() >= (props.diamondPrices.firstOrNull { it.isSelected } ?: props.diamondPrices[0]).amount
    }

    private fun showTip() {
        if (mCurrentType == Currency.GOLD.type) {
            toRecharge()
        } else {
            SmartToast.showInCenter(R.string.diamond_is_not_enough)
        }
    }

    /**
     * The positive button opens WalletActivity and the negative button only closes the dialog.
     */
    private fun toRecharge() {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.prompt)
            .setMessage(R.string.insufficient_gold)
            .setPositiveButton(R.string.ok) { _, _ ->
                val activity = requireActivity()
                activity.startActivity(Intent(activity, WalletActivity::class.java))
            }
            .setNegativeButton(R.string.canel) { _, _ ->
            }
            .create()
        dialog.show()
    }

    private fun playSVGA(sourceUrl: String) {
        // Types other than RIDE show the URL in AvatarShowDialog; only RIDE decodes and plays an
        // SVGA animation inline.
        if (mType != "RIDE") {
            val dialog = AvatarShowDialog(sourceUrl)
            dialog.show(childFragmentManager, "")
            return
        }
        try {
            showLoading()
            // The animation plays a single loop.
            id_svg_view.loops = 1
            val svgaParser = SVGAParser(requireActivity())
            svgaParser.decodeFromURL(
                URL(sourceUrl),
                SVGAParseCompletion(
                    {
                        dismissLoading()
                        val options = RequestOptions().transform(
                            GlideCircleTransform(
                                4,
                                Color.parseColor("#ffffff")
                            )
                        )
                        // The current user's avatar and nickname are loaded into the animation
                        // once decoding succeeds.
                        val avatar = InfoUtils.getUser().userAvatar
                        val name = InfoUtils.getUser().userNickname
                        // The view is looked up again through view?, so a callback arriving after
                        // the view is gone does nothing.
                        view?.id_svg_view?.context?.run {
                            loadAvatar(avatar, options, CommodityFragmentPlaySVGAClosure1x1(name, this@CommodityFragment, it))
                        }
                        view?.id_svg_view?.setImageDrawable(SVGADrawable(it))
                        view?.id_svg_view?.startAnimation()
                    },
                    {
                        // On decode failure the loading dialog is dismissed and nothing is played.
                        dismissLoading()
                    }
                )
            )
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog labels are built from propsPrices in both currencies, and the picked index is
     * passed back with the row position.
     */
    private fun selectData(position: Int) {
        val list = arrayListOf<String>()
        (mAdapter.data[position] as PropsItem).propsPrices.forEach { diamondPrice ->
            list.add(String.format(Locale.CHINA, "%dDays", diamondPrice.days))
        }
        MaterialDialog(requireContext())
            .listItems(items = list) { _, index, _ ->
                notifyAdapterItemPrice(position, index)
            }.show()
    }

    private fun notifyAdapterItemPrice(position: Int, index: Int) {
        // Runs only while the fragment is at least STARTED.
        lifecycleScope.launchWhenStarted {
            // getOrNull with a nullable cast means a stale position produces a null list, and then
            // nothing happens.
            val preList = if (mCurrentType == "GOLD") {
                (mAdapter.data.getOrNull(position) as PropsItem?)?.propsPrices
            } else (mAdapter.data.getOrNull(position) as PropsItem?)?.diamondPrices
            preList?.run {
                // The price list becomes an indexed flow on Main, with the picked index passed in;
                // on completion the row position is handed to the completion closure.
                CommodityFragmentNotifyAdapterItemPriceInvokeSuspendInlinedMapClosure1x1(
                    asFlow()
                        .buffer()
                        .withIndex(),
                    index
                )
                    .onCompletion(CommodityFragmentNotifyAdapterItemPriceClosure1x2(this@CommodityFragment, position))
                    .flowOn(Dispatchers.Main)
                    .collect()
            }

        }
    }
}
