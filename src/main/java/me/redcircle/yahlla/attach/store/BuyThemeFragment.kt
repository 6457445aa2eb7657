/*
 * Shows a two-column grid of room themes for sale, backed by MyThemeVM. The first load and every
 * pull-to-refresh call getRoomBackgroundStore, and roomBackgroundLive then replaces the adapter's
 * data and stops the refresh spinner. Tapping an item opens a full-image preview with a
 * shared-element transition, and its child buttons let the user pick a duration, buy, or send the
 * theme to a friend. The chosen duration is kept as the isSelected flag on the item's propsPrices
 * entries, set by refreshAdapterItemPrice and read by the buy and gift paths, which use 7 days
 * when no entry is selected.
 */
package me.redcircle.yahlla.attach.store

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.calverex.common.entity.PropsItem
import com.calverex.common.ext.dp
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils

import java.util.Locale

import kotlinx.android.synthetic.main.layout_recyclerview.*

import me.redcircle.utils.PreviewImgActivity
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.StoreThemeAdapter
import me.redcircle.yahlla.attach.store.vm.MyThemeVM
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity

class BuyThemeFragment : BaseVMFragment<MyThemeVM>() {

    companion object {
        fun getInstance(): BuyThemeFragment = BuyThemeFragment()
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun getViewModelClass(): Class<MyThemeVM> = MyThemeVM::class.java

    /**
     * Created on first use with an empty list; the observer and all click handlers read and mutate
     * this same instance.
     */
    private val mAdapter: StoreThemeAdapter by lazy { StoreThemeAdapter(arrayListOf()) }

    override fun observe() {
        mViewModel.useThemeLive.observe(this) {
        }
        mViewModel.roomBackgroundLive.observe(this) {
            // Runs for both the initial load and pull-to-refresh, so the spinner is cleared in
            // either case.
            id_swipe_refresh.isRefreshing = false
            mAdapter.replaceData(it)
        }
    }

    override fun initView() {

        id_swipe_refresh.setOnRefreshListener {
            mViewModel.getRoomBackgroundStore()
        }
        id_swipe_refresh.setColorSchemeColors(
            id_swipe_refresh.getColor(R.color.color_main_color),
            id_swipe_refresh.getColor(R.color.color_main_color)
        )

        recycler_view.layoutManager = GridLayoutManager(context, 2)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = mAdapter
        recycler_view.setPadding(7.dp().toInt(), 0, 7.dp().toInt(), 0)

        mAdapter.setOnItemClickListener { _, view, i ->
            val pair = Pair<View, String>(view.findViewById(com.calverex.game.R.id.id_image_view), "anim:image")
            activity?.let {
                val intent = Intent(it, PreviewImgActivity::class.java)
                intent.putExtra(
                    "image_original", mAdapter.data[i].propsResources.cover
                )
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(it, pair)
                ActivityCompat.startActivity(it, intent, optionsCompat.toBundle())
            }
        }

        mAdapter.setOnItemChildClickListener { _, view, i ->
            val data = mAdapter.data
            val orNull = data.getOrNull(i)
            // getOrNull skips clicks whose position no longer exists in the current data.
            if (null != orNull) {
                when (view.id) {
                    R.id.tv_adapter_store_theme_time -> {
                        selectData(i)
                    }
                    R.id.tv_adapter_store_theme_buy -> {
                        val id1 = orNull.id
                        val price = orNull.propsPrices.firstOrNull { it.isSelected }
                        // Buys the duration of the first selected price entry; if none is selected
                        // the purchase uses 7 days.
                        showBuyDialog(id1, price?.days ?: 7)
                    }
                    R.id.tv_adapter_store_theme_give -> {
                        giveAway(orNull)
                    }
                }
            }
        }

        // Set only once, so repeated initView calls do not inflate a new empty view each time.
        if (mAdapter.emptyView == null) mAdapter.emptyView =
            layoutInflater.inflate(R.layout.layout_empty_common, null)

        mViewModel.getRoomBackgroundStore()
    }

    private fun showBuyDialog(resourceId: String, day: Int) {
        val dialog = MaterialDialog(requireContext())
        dialog.message(R.string.are_you_sure_to_buy)
        dialog.negativeButton(R.string.cancel)
        dialog.positiveButton(R.string.purchase) {
            // Sends the item id and chosen days to the view model with the currency string "GOLD".
            mViewModel.buy(resourceId, day, null, "GOLD")
        }
        dialog.show()
    }

    private fun giveAway(props: PropsItem) {
        val price = props.propsPrices.firstOrNull { it.isSelected }
        // With no selected entry the amount is 0, so checkMoney passes for any balance of 0 or
        // more.
        val amount = price?.amount ?: 0
        val days = props.propsPrices.firstOrNull { it.isSelected }?.days ?: 7
        // Not enough balance shows the recharge prompt and stops before the friend list opens.
        if (!checkMoney(amount)) {
            toRecharge()
            return
        }
        activity?.let {
            // The friend list receives everything needed to send the gift: item id, currency,
            // days, price as text and a fixed list type.
            val intent = Intent(it, FriendListActivity::class.java)
            intent.putExtra("propsId", props.id)
            intent.putExtra("current::type", "GOLD")
            intent.putExtra("badge::type", stringExtra("flag"))
            intent.putExtra("prop_days", days)
            intent.putExtra("orange", "PROPS")
            intent.putExtra("candy", amount.toString())
            intent.putExtra("list_type", "list_friend")
            it.startActivity(intent)
        }
    }

    private fun checkMoney(props: Int): Boolean {
        // For example, a balance of 50 against an amount of 80 returns false and leads to the
        // recharge prompt.
        val candy = InfoUtils.getUserCandy().toInt()
        if (candy >= props) return true
        return false
    }

    private fun toRecharge() {
        // The positive button opens the wallet; the negative button only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.prompt)
            .setMessage(R.string.insufficient_gold)
            .setPositiveButton(R.string.ok) { _, _ ->
                requireActivity().let { it.startActivity(Intent(it, WalletActivity::class.java)) }
            }
            .setNegativeButton(R.string.canel) { _, _ ->

            }
            .create()
            .show()
    }

    private fun selectData(position: Int) {
        // Builds one label per price entry in the same order, so the dialog's index i maps
        // straight to propsPrices[i]; entries of 7 and 30 days give "7Days" and "30Days".
        val shipPriceList = arrayListOf<String>()
        mAdapter.data[position].propsPrices.forEach {
            val format = String.format(Locale.CHINA, "%dDays", it.days)
            shipPriceList.add(format)
        }
        val materialDialog = MaterialDialog(requireContext())
        materialDialog.listItems(items = shipPriceList) { _, i, _ ->
            refreshAdapterItemPrice(position, i)
        }
        materialDialog.show()
    }

    private fun refreshAdapterItemPrice(position: Int, index: Int) {
        val data = mAdapter.data
        val orNull = data.getOrNull(position)
        if (null != orNull) {
            val propsPrices = orNull.propsPrices
            if (null != propsPrices) {
                // Clearing every flag before setting one keeps at most one entry selected, so
                // firstOrNull in the buy and gift paths finds the user's latest choice.
                propsPrices.forEach {
                    it.isSelected = false
                }
                propsPrices.getOrNull(index)?.let {
                    it.isSelected = true
                }
            }
        }
        // Redraws only this cell so its shown price and duration follow the new selection.
        mAdapter.notifyItemChanged(position)
    }

}
