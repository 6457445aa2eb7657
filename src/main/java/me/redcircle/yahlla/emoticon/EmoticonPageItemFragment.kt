/*
 * Shows one page of an emoticon pack in a five-column grid and, on tap, either posts the chosen
 * emoticon on the event bus or offers to buy the pack. onViewCreated finds the pack in the cached
 * emoticon list by the "emoticonId" argument, slices at most fifteen items from "start", and
 * records ownership and price. The isHave flag is read by both the adapter binding and the click
 * handler. A purchase-success event sets it and rebinds every row.
 */
package me.redcircle.yahlla.emoticon

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseDialogFragment2
import com.calverex.common.entity.EmoticonItem
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.ext.boolExtra
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.SimpleRecyclerViewAdapter
import com.calverex.common.view.GridItemDecoration

import kotlin.math.min
import kotlin.math.roundToInt

import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity

/**
 * Converts dp to px using the system display metrics.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun Int.dp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

class EmoticonPageItemFragment : BaseDialogFragment2<EmoticonVM>() {
    override fun getContentView() = R.layout.fragment_aristocracy

    override fun getViewModelClass() = EmoticonVM::class.java

    private val mEmoticonId by lazy { stringExtra("emoticonId") }

    override fun observe() {
        // The event carries a pack id, and only a match with this page's pack counts; the cached
        // entity is also marked owned, so pages built later read have as true.
        LiveEventBus.get<String>("event_buy_emoticon_success").observe(this) {
            if (it == stringExtra("emoticonId")) {
                val entity = MainConst.ListCache.mEmoticonList.find { emoticon -> emoticon.id == it }
                entity?.have = true
                isHave = true
                // Rebinding every row hides the not-owned marker on all items at once.
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            }
        }
    }

    // Stays false if the pack is not in the cache. Price then stays 0, so taps neither post nor
    // show a dialog.
    var isHave = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val i = intExtra("start")
        var price = 0
        MainConst.ListCache.mEmoticonList.find { emoticon -> emoticon.id == mEmoticonId }?.let { entity ->
            val end = min(i + 14, entity.emojis.lastIndex)
            val e = entity.emojis.slice(i..end)
            mAdapter.replaceData(e)
            isHave = entity.have
            price = entity.amount
        }

        val recyclerView: RecyclerView? = view.findViewById(com.calverex.game.R.id.recycler_view)
        recyclerView?.apply {
            // Five columns, so a full fifteen-item page fills three rows.
            layoutManager = GridLayoutManager(requireContext(), 5)
            setHasFixedSize(true)
            adapter = mAdapter
            addItemDecoration(
                GridItemDecoration(
                    7.dp().roundToInt(),
                    8.dp().roundToInt()
                )
            )
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            if (!isHave) {
                showRemindDialog(price)
                return@setOnItemClickListener
            }
            // The "isSeat" argument picks the target. The seat event gets the item itself, while
            // the room event gets a FACE message whose text is the item's sourceUrl.
            if (boolExtra("isSeat")) {
                LiveEventBus.get<EmoticonItem>("show_face_to_seat").post(bean)
            } else {
                LiveEventBus.get<RoomMessage>("show_room_message")
                    .post(RoomMessage(RoomMessageType.FACE).apply {
                        data.text = bean.sourceUrl
                    })

            }
        }
    }

    /**
     * 提醒购买
     */
    private fun showRemindDialog(price: Int) {
        // A price of zero or less, including a pack that was not found, returns with no prompt.
        if (price <= 0) return
        // The balance is converted through Float and truncated, so 12.9 counts as 12. Any balance
        // below the price offers to open the wallet instead of buying.
        if (InfoUtils.getUserCandy().toFloat().toInt() < price) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.prompt)
                .setMessage(R.string.insufficient_gold)
                .setPositiveButton(R.string.ok) { _, _ ->
                    activity?.run {
                        val intent = Intent(this, WalletActivity::class.java)
                        startActivity(intent)
                    }
                }
                .setNegativeButton(R.string.canel) { _, _ ->
                }
                .create()
                .show()
        } else {
            MaterialDialog(requireContext())
                .message(text = getString(R.string.remind_buy_emoticon, price))
                .positiveButton(R.string.purchase) {
                    // Ownership does not change here. It flips only when the purchase-success
                    // event handled in observe arrives.
                    mViewModel.buyEmoticon(stringExtra("emoticonId"))
                }
                .negativeButton(R.string.refuse)
                .show()
        }
    }

    private val mAdapterItemBackground by lazy {
        // The eight values are x/y radius pairs for the four corners, each 8dp rounded to whole
        // pixels.
        val outerRadius = floatArrayOf(
            8.dp().roundToInt().toFloat(),
            8.dp().roundToInt().toFloat(),
            8.dp().roundToInt().toFloat(),
            8.dp().roundToInt().toFloat(),
            8.dp().roundToInt().toFloat(),
            8.dp().roundToInt().toFloat(),
            8.dp().roundToInt().toFloat(),
            8.dp().roundToInt().toFloat(),
        )
        RoundRectShape(outerRadius, null, null).let {
            // One drawable is created lazily and assigned to every item view.
            ShapeDrawable(it).apply { paint.color = Color.parseColor("#29515151") }
        }
    }

    private val mAdapter by lazy {
        SimpleRecyclerViewAdapter<EmoticonItem>(
            ArrayList<EmoticonItem>(),
            R.layout.adapter_emoticon
        ) { holder, item ->
            holder.getView<ImageView>(com.calverex.game.R.id.id_image_view)?.load(item.coverUrl)
            holder.getView<ImageView>(com.calverex.pan.R.id.id_tool_1)?.also {
                // The marker is visible only while the pack is not owned.
                it.visibility = if (isHave) View.GONE else View.VISIBLE
            }
            holder.itemView.background = mAdapterItemBackground
        }
    }

}
