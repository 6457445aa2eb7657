/*
 * A betting tile reads its image and multiplier from XML attributes, maps the image to a BetType
 * and tracks the stake placed on it. When built from XML, it looks up any bet of its type in the
 * shared GridSlot bet list, subtracts that stake from the shared balance, posts it on
 * "slot_game_preload_balance" and shows it. Each click subtracts the current chip amount
 * GridSlot.get().money from the balance, adds it to the tile's total, and either grows the
 * matching bet entry or appends a new one. setFocus and reset come from SlotItemView and change
 * only this view's display and stake.
 */
package com.calverex.gridslot.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.calverex.gridslot.SlotItemView
import com.calverex.gridslot.repository.BetItem
import com.calverex.gridslot.repository.BetType

/**
 * GridSlot module
 * Description: 玩家可下注的元素
 */
class PanelItemView : FrameLayout, SlotItemView {

    /**
     * Multiplier read from item_times; it is shown in the label and stored in any new BetItem this
     * tile creates.
     */
    private var mItemIndex: Int = 0

    private var mBetType = BetType.WATERMELON

    /**
     * Running stake on this tile in whole units; seeded in initViews, raised by each click, zeroed
     * by reset.
     */
    private var mBetMoney = 0

    constructor(context: Context) : super(context)

    /**
     * This constructor inflates the layout and reads the attributes; the one-argument and
     * three-argument constructors do neither.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.view_panel_item, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PanelItemView)

        val img = typedArray.getResourceId(
            R.styleable.PanelItemView_item_img,
            6
        )

        // The image resource id picks the bet type; any id not listed becomes WATERMELON.
        mBetType = when (img) {
            R.mipmap.ic_slot_item_grape -> BetType.GRAPE
            R.mipmap.ic_slot_item_cherry -> BetType.CHERRY
            R.mipmap.ic_slot_item_strawberry -> BetType.STRAWBERRY
            R.mipmap.ic_slot_item_orange -> BetType.UGLY_ORANGE
            R.mipmap.ic_slot_item_mango -> BetType.BANANA
            R.mipmap.ic_slot_item_apple -> BetType.APPLE
            R.mipmap.ic_slot_item_pear -> BetType.PEAR
            else -> BetType.WATERMELON
        }

        findViewById<ImageView>(R.id.iv_slot_item_img).setImageResource(
            typedArray.getResourceId(R.styleable.PanelItemView_item_img, 0)
        )

        // For example, item_times 5 stores 5 and formats it into slot_item_times.
        mItemIndex = typedArray.getInt(R.styleable.PanelItemView_item_times, 0)

        findViewById<TextView>(R.id.tv_slot_item_times).text =
            context.getString(
                R.string.slot_item_times,
                mItemIndex
            )

        // Every attribute is read before the TypedArray is recycled, since it must not be used
        // afterwards.
        typedArray.recycle()

        // Runs after inflation because it looks up child views.
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun initViews() {
        setOnClickListener { clicked() }

        val item = GridSlot.get().mBetInfoList.find { it.type == mBetType }

        if (item != null) {
            // toInt drops any fraction, so a stake of 12.7 shows as 12.
            mBetMoney = item.goldsQuantity.toInt()
            GridSlot.get().mGoldsBalance = GridSlot.get().mGoldsBalance - mBetMoney
            LiveEventBus.get<Any>("slot_game_preload_balance").post(mBetMoney)
            findViewById<TextView>(R.id.tv_slot_item_clicked_text).text = mBetMoney.toString()
            findViewById<TextView>(R.id.tv_slot_item_clicked_text)?.visibility = VISIBLE
            findViewById<View>(R.id.view_slot_item_overlay_click)?.visibility = VISIBLE
            findViewById<View>(R.id.view_slot_item_frame)?.visibility = VISIBLE
        }

        else {
            // With no bet of this type, the label, click overlay and frame stay hidden.
            findViewById<TextView>(R.id.tv_slot_item_clicked_text)?.visibility = GONE
            findViewById<View>(R.id.view_slot_item_overlay_click)?.visibility = GONE
            findViewById<View>(R.id.view_slot_item_frame)?.visibility = GONE
        }
    }

    // region ⏩ 可點選匡 Start
    private fun clicked() {
        //禁止下注
        if (GridSlot.get().canBet.not()) return

        //餘額無法滿足下注 -> toast提醒
        if (GridSlot.get().mGoldsBalance - GridSlot.get().money < 0) {
            // Balance 30 with chip 50 gives -20, so the toast shows and nothing changes.
            SmartToast.showInCenter(R.string.gold_is_not_enough)
            return
        }

        // Bets may cover at most 6 types; a new seventh type is refused, but raising an
        // already-bet type still passes.
        if (GridSlot.get().mBetInfoList.size >= 6
            && GridSlot.get().mBetInfoList.none { it.type == mBetType }
        ) return //已有6個下注點且不含此項

        //更新USER可用餘額
        GridSlot.get().mGoldsBalance -= GridSlot.get().money
        // Posts only the chip amount, not the tile's new total.
        LiveEventBus.get<Any>("slot_game_preload_balance").post(GridSlot.get().money)

        // With a stake of 20 and a chip of 10, the label shows 30.
        mBetMoney += GridSlot.get().money.toInt()
        findViewById<TextView>(R.id.tv_slot_item_clicked_text).text = mBetMoney.toString()
        findViewById<TextView>(R.id.tv_slot_item_clicked_text)?.visibility = VISIBLE
        findViewById<View>(R.id.view_slot_item_overlay_click)?.visibility = VISIBLE
        findViewById<View>(R.id.view_slot_item_frame)?.visibility = VISIBLE

        // An existing entry grows by the chip; otherwise the new entry takes the tile total, which
        // equals the chip when the stake was 0.
        val findData = GridSlot.get().mBetInfoList.firstOrNull { it.type == mBetType }
        if (findData != null) findData.goldsQuantity += GridSlot.get().money
        else GridSlot.get().mBetInfoList.add(
            BetItem(
                mBetType,
                mBetMoney.toFloat(),
                mItemIndex
            )
        )
    }
    // region ⏩ 可點選匡 End

    // region ⏩ 覆蓋狀態, 是否可下注 Start
    /**
     * 是否 clickable
     * 覆蓋狀態或半透明
     * @param isFocused Boolean
     */
    override fun setFocus(isFocused: Boolean) {
        // Posting queues the change on the view's UI-thread message queue; focused hides the dim
        // overlay, unfocused shows it.
        findViewById<View>(R.id.view_slot_item_overlay).post {
            findViewById<View>(R.id.view_slot_item_overlay)
                .apply { visibility = if (isFocused) GONE else VISIBLE }
        }
    }
    // endregion ⏩ 覆蓋狀態, 是否可下注 End

    /**
     * 重置下注狀態並隱藏
     */
    override fun reset() {
        // Clears only this view's stake and display; GridSlot's balance and bet list are left as
        // they are.
        mBetMoney = 0
        findViewById<TextView>(R.id.tv_slot_item_clicked_text).text = 0.toString()
        findViewById<TextView>(R.id.tv_slot_item_clicked_text)?.visibility = GONE
        findViewById<View>(R.id.view_slot_item_overlay_click)?.visibility = GONE
        findViewById<View>(R.id.view_slot_item_overlay)?.visibility = GONE
        findViewById<View>(R.id.view_slot_item_frame)?.visibility = GONE
    }

    override fun getType(): BetType = mBetType
}
