/*
 * Extension functions for Android views: showing and hiding them, fitting bars to the status bar
 * height, loading a Glide bitmap as a background, looking up resources, drawing rounded
 * backgrounds, and wrapping lambdas as ViewPager or MotionLayout listeners. isGone(Boolean) routes
 * to gone() or visible(), and visible() reads isVisible() first. Every status bar helper takes its
 * size from getStatusBarHeight(). The listener helpers build a listener object, register it on the
 * receiver and, for ViewPager, return it so the caller can remove it later.
 */
package me.redcircle.utils.ext

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.ext.dp
import me.redcircle.utils.R

/**
 * A null receiver makes this a no-op.
 */
fun View?.gone() {
    this?.let {
        this.visibility = View.GONE
    }
}

/**
 * Returns early if the view is already VISIBLE. A null receiver gives null rather than true, so it
 * falls through to the safe-call assignment, which does nothing.
 */
fun View?.visible() {
    if (this?.isVisible() == true) {
        return
    } else {
        this?.visibility = View.VISIBLE
    }
}

fun View?.invisible() {
    this?.let {
        this.visibility = View.INVISIBLE
    }
}

fun View.isGone(isGone: Boolean) {
    if (isGone) {
        gone()
    } else {
        visible()
    }
}


fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * clearAnimation() cancels any running animation, such as a goneAnim(), before the view is shown
 * and the fade-in starts.
 */
fun View?.visibleAnim() {
    this?.let {
        it.clearAnimation()
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_visible))
    }
}

fun View.goneAnim() {
    this.clearAnimation()
    val animation = AnimationUtils.loadAnimation(context, R.anim.view_gone)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {

        }

        // Visibility switches to GONE as soon as the animation starts, not when it ends; the other
        // listener methods are empty.
        override fun onAnimationStart(animation: Animation?) {
            this@goneAnim.visibility = View.GONE
        }
    })
    this.startAnimation(animation)
}

/**
 * This replaces the top margin rather than adding to it. It throws ClassCastException if the
 * params are not MarginLayoutParams.
 */
fun AppBarLayout.topMargin() {
    (this.layoutParams as ViewGroup.MarginLayoutParams).topMargin = getStatusBarHeight()
}

/**
 * This adds to the current height, so calling it twice adds the status bar height twice.
 */
fun Toolbar.setHeight() {
    (this.layoutParams as CoordinatorLayout.LayoutParams).height += getStatusBarHeight()
}

/**
 * Returns the system dimen in pixels. getIdentifier returns 0 when the name is not found, so the
 * result is 0 in that case.
 */
fun getStatusBarHeight(): Int {
    val statusBarHeightId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
    return if (statusBarHeightId > 0) {
        Resources.getSystem().getDimensionPixelSize(statusBarHeightId)
    } else {
        0
    }
}

/**
 * The bitmap becomes the background only once it is ready. onLoadCleared leaves the current
 * background in place.
 */
fun View.backgraundByGlide(url: String) {
    Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                background = BitmapDrawable(resources, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
}

/**
 * The reified T makes the cast checked at runtime. Reassigning layoutParams makes the view pick up
 * the changed params.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParamsTyped(block: T.() -> Unit) {
    val params = layoutParams as T
    block(params)
    layoutParams = params
}


/**
 * Unlike Toolbar.setHeight, this requires CoordinatorLayout params, but it likewise grows the
 * height on every call.
 */
fun AppBarLayout.diggingScreen() {
    (this.layoutParams as CoordinatorLayout.LayoutParams).height = this.layoutParams.height + getStatusBarHeight()
}

fun Toolbar.diggingScreen() {
    (this.layoutParams as AppBarLayout.LayoutParams).topMargin = getStatusBarHeight()
}


/**
 * Throws ClassCastException unless the background is a GradientDrawable. setColor replaces its
 * fill with the resolved color.
 */
fun View.replaceShapeColor(resId: Int) {
    val background = this.background as GradientDrawable
    background.setColor(ContextCompat.getColor(this.context, resId))
}

fun View.getColor(id: Int): Int {
    return ContextCompat.getColor(context, id)
}

/**
 * An id of 0 returns null without asking ContextCompat.
 */
fun View.getDrawable(id: Int): Drawable? {
    return if (id == 0) null else ContextCompat.getDrawable(context, id)

}

fun View.getString(id: Int): String {
    return context.getString(id)
}

/**
 * Every callback defaults to a no-op, so callers pass only the ones they need.
 */
fun ViewPager.addPageListener(
    scrollState: ((Int) -> Unit) = {},
    scrolled: ((Int, Float, Int) -> Unit) = { _: Int, _: Float, _: Int -> },
    selected: ((Int) -> Unit) = {}
): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            scrolled(p0, p1, p2)
        }

        override fun onPageSelected(p0: Int) {
            selected(p0)
        }

        override fun onPageScrollStateChanged(p0: Int) {
            scrollState(p0)
        }
    }
    this.addOnPageChangeListener(listener)
    return listener
}

fun MotionLayout.addTransitionCallback(
    started: ((MotionLayout, Int, Int) -> Unit) = { _: MotionLayout, _: Int, _: Int -> },
    change: ((MotionLayout, Int, Int, Float) -> Unit) = { _: MotionLayout, _: Int, _: Int, _: Float -> },
    trigger: ((MotionLayout, Int, Boolean, Float) -> Unit) = { _: MotionLayout, _: Int, _: Boolean, _: Float -> },
    completed: ((MotionLayout, Int) -> Unit) = { _: MotionLayout, _: Int -> }
) {
    // The lambdas are handed over in the order started, change, completed, trigger.
    addTransitionListener(ViewExtAddTransitionCallbackCallbackClosure(started, change, completed, trigger))
}


/**
 * Each corner value goes through dp twice, as an x and y radius pair. The null inset and inner
 * radii give a filled shape.
 */
fun View.backgroundShape(leftTop: Int =0,rightTop:Int=0,leftBottom:Int=0,rightBottom:Int=0,colorResId:Int,alphaColor:Int=100){
    val mDrawable = ShapeDrawable(
        RoundRectShape(
            floatArrayOf(dp(leftTop), dp(leftTop), dp(rightTop), dp(rightTop), dp(leftBottom), dp(leftBottom), dp(rightBottom), dp(rightBottom)),
            null,
            null
        )
    )
    mDrawable.paint?.color = getColor(colorResId)
    // Setting alpha after color overrides the color's own alpha. The range is 0 to 255, so the
    // default of 100 draws about 39% opaque.
    mDrawable.paint?.alpha = alphaColor
    background = mDrawable

}

/**
 * apply registers the listener, which is then returned. Only page selection is forwarded.
 */
fun ViewPager.doOnSelected(selected: (Int) -> Unit): ViewPager.OnPageChangeListener {
    return object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

        }

        override fun onPageSelected(p0: Int) {
            selected(p0)
        }
    }.apply {addOnPageChangeListener(this) }

}


fun MotionLayout.doOnTransitionCompleted(callback: ((MotionLayout, Int) -> Unit)) {
    addTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
            // Completions that report a null MotionLayout are dropped, so the callback always gets
            // a non-null layout.
            if(p0 != null){
                callback(p0,p1)
            }
        }

        override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {

        }

        override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {

        }

        override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {

        }
    })
}
