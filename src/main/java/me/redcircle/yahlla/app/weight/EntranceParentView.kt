/*
 * Shows two kinds of sliding banners inside this horizontal layout: an entrance tag built on each
 * call, and a notify view inflated from a layout. Each call adds a new child and starts its own
 * animation. An entrance tag is not removed when its own animation ends. Instead, each finished
 * entrance removes the tag before it and remembers its own. A notify view removes itself when its
 * slide ends.
 */
package me.redcircle.yahlla.app.weight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.calverex.common.ext.second
import com.calverex.common.instance.MainInstance
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.DensityUtils

import org.dync.giftlibrary.util.GiftAnimationUtil

/**
 * 自定义进场父View
 */
class EntranceParentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var mEntraceTagView: EntraceTagView? = null
    /**
     * Tag from the most recently finished entrance; it stays on screen until the next entrance
     * animation ends.
     */
    private var lastTagView: EntraceTagView? = null

    fun startEntrance(avater: String, name: String, level: String) {
        mEntraceTagView = EntraceTagView(context)
        // Captures this call's tag, because mEntraceTagView is replaced by the next call and the
        // end listener must record the tag it belongs to.
        val tagView = mEntraceTagView
        // The cast requires this view's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        var params = layoutParams as RelativeLayout.LayoutParams
        //在父布局中垂直居中
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutDirection= View.LAYOUT_DIRECTION_LTR
        addView(mEntraceTagView)
        //属性动画
        val flyFromLtoR: ObjectAnimator = if (DensityUtils.isRTL(context)) {
            GiftAnimationUtil.createFlyFromLtoR(
                mEntraceTagView,
                -200f, (ScreenUtil.getScreenWidth(context) - mEntraceTagView!!.width).toFloat(), 4000,
                AccelerateDecelerateInterpolator()
            )
        } else {
            GiftAnimationUtil.createFlyFromLtoR(
                mEntraceTagView,
                200f, -(ScreenUtil.getScreenWidth(context) - mEntraceTagView!!.width).toFloat(), 4000,
                AccelerateDecelerateInterpolator()
            )
        }
        flyFromLtoR.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mEntraceTagView!!.initLayoutState(avater, name, level)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Until this point the previous and current tags are both children.
                lastTagView?.let { removeView(it) }
                lastTagView = tagView
            }
        })
        val animatorSet = AnimatorSet()
        // The alpha animator keeps ObjectAnimator's default duration, so the fade-in finishes well
        // before the 4000 ms flight.
        animatorSet.playTogether(flyFromLtoR, ObjectAnimator.ofFloat(mEntraceTagView!!, View.ALPHA, 0f, 1f))
        animatorSet.start()
    }


    fun showPKNotify(func: () -> Unit) {
        // Passing false means the view is not attached yet; the addView call below attaches it.
        val notifyView = LayoutInflater.from(context).inflate(R.layout.layout_notify_room_pk, this, false)
        addView(notifyView)

        val xPropertyAnimator: ObjectAnimator?
        xPropertyAnimator = ObjectAnimator.ofFloat(
            notifyView,
            View.X,
            MainInstance.get().screenWidth.toFloat(),
            -MainInstance.get().screenWidth.toFloat())
        // The view moves from screenWidth to -screenWidth, starting fully off the right edge and
        // ending fully off the left.
        xPropertyAnimator.duration = 5L.second()
        xPropertyAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                removeView(notifyView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        xPropertyAnimator.interpolator = AccelerateDecelerateInterpolator()
        xPropertyAnimator.start()

        // The callback can run on every tap while the banner is still sliding.
        notifyView.setOnClickListener {
            func()
        }
    }
}
