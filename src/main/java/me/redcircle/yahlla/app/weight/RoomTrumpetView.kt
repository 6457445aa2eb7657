/*
 * Shows one room trumpet message as a banner that slides in from the right edge, pauses, slides
 * off to the left and then removes itself from its parent. initData must be called before the view
 * is attached, because onAttachedToWindow reads the stored fields to fill in the text, avatar,
 * background and VIP badge. Banners stack vertically through the shared
 * VoiceRoomBaseActivity.mTrumpetLastY. Each new banner starts at that y and pushes the value down
 * by its own height. When no other banner remains in the parent at detach, the value resets to 40%
 * of screen height.
 */
package me.redcircle.yahlla.app.weight

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.common.instance.MainConst
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.databinding.ViewRoomTrumpetBinding
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomBaseActivity
import timber.log.Timber
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class RoomTrumpetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Inflates the layout with this view as the parent, so the binding's views live inside this
     * ConstraintLayout.
     */
    private val mBinding: ViewRoomTrumpetBinding =
        ViewRoomTrumpetBinding.bind(inflate(context, R.layout.view_room_trumpet, this))

    private var mRoomId = ""
    private var mAvatar = ""
    private var mMessage = ""
    private var mVIPLevel = ""

    /**
     * view高度
     */
    private val viewHeight =
        MainConst.Common.screenWidth * 0.9253f / 347 * 46 +
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).roundToInt()

    /**
     * Only stores the values, which are applied on the next attach; calling it while the view is
     * already attached changes nothing on screen.
     */
    fun initData(message: String, userAvatar: String, roomId: String, vipLevel: String) {
        mAvatar = userAvatar
        mMessage = message
        mRoomId = roomId
        mVIPLevel = vipLevel
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // All content is applied here rather than in initData, so it reflects whatever initData
        // stored before attaching.
        mBinding.idTextView.text = mMessage
        mBinding.idAvatar.setImageUrl(mAvatar)
        mBinding.ivRoomTrumpetBg.setBackgroundResource(getMessageBackgroundResources())
        // 设置VIP字体颜色
        if (mVIPLevel == "NONE") {
            // Only the exact string "NONE" gets black text, and any other level string gets white
            // text.
            mBinding.idTextView.setTextColor(mBinding.root.getColor(R.color.color_text_black))
        } else {
            mBinding.idTextView.setTextColor(mBinding.root.getColor(R.color.color_text_white))
        }
        // 内嵌标志
        mBinding.idTitleView.setImageResource(getVIPLevelResources(mVIPLevel))
        // 初始化起始坐标
        y = VoiceRoomBaseActivity.mTrumpetLastY
        // 隐藏view
        visibility = View.GONE
        // 运行动画
        runAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A child count of one or less means no other banner remains beside this one, so the
        // stacking origin goes back to 0.4 of screen height; while other banners still show, the
        // accumulated offset is kept.
        if (((this.parent as? ViewGroup)?.childCount ?: 0) <= 1) {
            VoiceRoomBaseActivity.mTrumpetLastY = MainConst.Common.screenHeight * 0.4f
        }
        Timber.tag("TAG.Room.Trumpet").d("${(this.parent as? ViewGroup)?.childCount}")
    }

    /**
     * 启动动画
     */
    private fun runAnim() {
        // mTrumpetLastY 加上本次控件高度为下次需要动画的起始点
        VoiceRoomBaseActivity.mTrumpetLastY = VoiceRoomBaseActivity.mTrumpetLastY + viewHeight
        // 设置起点坐标
        x = MainConst.Common.screenWidth.toFloat()
        // mTrumpetLastY has already been advanced, so the next banner starts below this one. The
        // view slides from screen width to x 0 in 1000 ms, and it stays GONE until the start
        // action, so it is not seen at a stale position.
        animate().x(0f)
            .setDuration(1000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                visibility = View.VISIBLE
            }
            .withEndAction {
                // 入场动画结束，启动离场动画
                endAnim()
            }.start()
    }

    /**
     * 离场动画
     */
    private fun endAnim() {
        // Holds at x 0 for 1300 ms, then moves to minus screen width in 300 ms and removes itself,
        // which runs onDetachedFromWindow.
        animate()
            .xBy(0f)
            .x(MainConst.Common.screenWidth * -1f)
            .setDuration(300)
            .setStartDelay(1300)
            .withEndAction { (this.parent as? ViewGroup)?.removeView(this) }
            .start()
    }

    private fun getMessageBackgroundResources(): Int {
        // Level SVIP_4 maps to a mipmap image while the other SVIP levels map to drawable shapes,
        // and any unmatched level falls back to the plain trumpet shape.
        return when (mVIPLevel) {
            "SVIP_1" -> R.drawable.shape_bg_svip_trumpet_1
            "SVIP_2" -> R.drawable.shape_bg_svip_trumpet_2
            "SVIP_3" -> R.drawable.shape_bg_svip_trumpet_3
            "SVIP_4" -> R.mipmap.bg_svip_trumpet_4
            "SVIP_5" -> R.drawable.shape_bg_svip_trumpet_5
            else -> R.drawable.shape_room_trumpet
        }
    }

    private fun getVIPLevelResources(vipType: String?): Int {
        // Levels without an SVIP match return 0, and setImageResource(0) leaves the badge view
        // with no image.
        return when (vipType) {
            "SVIP_1" -> R.mipmap.ic_svip_level_1
            "SVIP_2" -> R.mipmap.ic_svip_level_2
            "SVIP_3" -> R.mipmap.ic_svip_level_3
            "SVIP_4" -> R.mipmap.ic_svip_level_4
            "SVIP_5" -> R.mipmap.ic_svip_level_5
            else -> 0
        }
    }

}
