/*
 * Shows a top-anchored, non-focusable banner that plays an SVGA animation carrying the avatar and
 * bonus passed in as arguments, then slides itself in and out and dismisses. onViewCreated calls
 * showSvg, which decodes one of two asset animations chosen by the game type. When decoding
 * completes, Glide loads the avatar as a framed bitmap. Only when that bitmap arrives does
 * inAnimation start and the avatar and bonus text get bound into the animation. inAnimation slides
 * the container in from the right over 500 ms and waits 2000 ms; outAnimation then slides it off
 * to the left and dismisses the dialog.
 */
package me.redcircle.yahlla.attach.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.ext.GlideCircleFrame
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import me.redcircle.utils.base.BaseDialogFragment
import me.redcircle.utils.listener.GlideCustomTarget
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import kotlin.math.roundToInt

class GridSlotBroadCaseDialog : BaseDialogFragment() {

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it sits in onCreate; STYLE_NO_FRAME
        // drops the standard dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GiftBroadcastDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, pinned to the top of the
        // screen.
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.setLayout(-1, -2)
        // Assigning the flags replaces every flag already set with this one, so the banner never
        // takes keyboard focus from the screen behind it.
        dialog?.window?.attributes?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Both values are read lazily from the arguments; a missing bonus becomes 0, which is drawn as
     * "0".
     */
    private val mAvatar: String? by lazy { stringExtra(KEY_AVATAR) }
    private val mBonus: Int by lazy { intExtra(KEY_BONUS, 0) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The post runs after layout, so measuredHeight holds the real content height when the
        // window height is set to it.
        view.post {
            dialog?.window?.attributes?.run {
                gravity = Gravity.TOP
                verticalMargin = 0f
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                height = view.measuredHeight
            }
        }
        showSvg()
    }

    private fun showSvg() {
        val parser = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                try {
                    // The view's context ties the Glide request to this screen; the avatar gets a
                    // white frame 4 dp wide, rounded to whole pixels.
                    Glide.with(requireView().findViewById<SVGAImageView>(R.id.id_svg_view).context)
                        .asBitmap()
                        .centerCrop()
                        .transform(GlideCircleFrame(TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 4f,
                                Resources.getSystem().displayMetrics).roundToInt(), Color.WHITE))
                        .load(mAvatar)
                        .into(GlideCustomTarget({ resource ->
                            inAnimation()
                            // Slide-in has already started at this point, so it runs alongside the
                            // SVGA playback that starts below.
                            try {
                                val dynamicEntity = SVGADynamicEntity()
                                // The key must match an image slot name inside the .svga asset, or
                                // the avatar is not drawn.
                                dynamicEntity.setDynamicImage(
                                        resource,
                                        "key_ride_avatar"
                                )
                                //构造需要用的画笔
                                val textPaint = TextPaint()
                                textPaint.color = Color.WHITE
                                // BARBECUE uses 12 sp text and other games use 15 sp, rounded to
                                // whole pixels; at a scaled density of 3.0 that is 36 px versus 45
                                // px.
                                textPaint.textSize = if (stringExtra(KEY_GAME_TYPE) == "BARBECUE"){
                                    TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_SP, 12f,
                                            Resources.getSystem().displayMetrics).roundToInt().toFloat()
                                } else {
                                    TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_SP, 15f,
                                            Resources.getSystem().displayMetrics).roundToInt().toFloat()
                                }
                                textPaint.typeface = Typeface.DEFAULT_BOLD
                                textPaint.baselineShift = -1
                                //拼接文本内容 StaticLayout
                                val mStaticLayout = StaticLayout.Builder.obtain(mBonus.toString(), 0, mBonus.toString().length, textPaint,
                                        TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP, 1f,
                                                Resources.getSystem().displayMetrics).roundToInt()
                                ).build()
                                // The bonus is drawn as its decimal string, e.g. 250 becomes
                                // "250", into the slot named "img_joinRoomTextKey".
                                dynamicEntity.setDynamicText(mStaticLayout, "img_joinRoomTextKey")
                                // The container is shown only once both the animation and the
                                // avatar are ready.
                                view?.findViewById<ConstraintLayout>(R.id.id_constraint_layout)?.visibility = View.VISIBLE
                                view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                                view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.startAnimation()
                            } catch (e: Throwable) {

                            }
                        }))
                } catch (e: Throwable) {

                }
            }

            override fun onError() {}
        }
        // In the SVGA player, loops = 0 repeats without end; playback stops when the dialog is
        // dismissed.
        view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.loops = 0
        // The asset file name is the string resource plus ".svga"; the parser calls back into the
        // completion object above.
        if (stringExtra(KEY_GAME_TYPE) == "BARBECUE"){
            SVGAParser(context).decodeFromAssets(getString(R.string.svg_show_barbecue) + ".svga", parser)
        } else {
            SVGAParser(context).decodeFromAssets(getString(R.string.svg_show_grid_slot) + ".svga", parser)
        }

    }

    /**
     * Returns early with no context or with a destroyed host; the cast assumes the fragment is
     * hosted by an Activity.
     */
    internal fun inAnimation() {
        if (context == null) {
            return
        }
        if (AppOptionUtils.isDestroy(context as Activity)) {
            return
        }
        val screenWidth = ScreenUtil.getScreenWidth(context).toFloat()
        val animationTime: Long = 500
        // x includes translationX, which is still 0 here, so on a 1080 px screen with the
        // container at x = 0 the start offset is 1080: just off the right edge.
        val blindXStart = screenWidth -
                requireView().findViewById<ConstraintLayout>(R.id.id_constraint_layout).x
        val ofFloat = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.id_constraint_layout), "translationX",
                blindXStart, 0f)
        ofFloat.duration = animationTime
        ofFloat.start()
        // The listener is added after start(), but the end callback only fires after the 500 ms
        // run, so it is still called.
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // view is null once the fragment's view is destroyed, and then the slide-out is
                // never scheduled.
                view?.findViewById<ConstraintLayout>(R.id.id_constraint_layout)?.postDelayed({
                    outAnimation()
                }, 2000)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    internal fun outAnimation() {
        if (context == null) {
            return
        }
        if (AppOptionUtils.isDestroy(context as Activity)) {
            return
        }
        val screenWidth = ScreenUtil.getScreenWidth(context).toFloat()
        // After slide-in translationX is 0 again, so the distance matches; with the same 1080 px
        // example the container ends at -1080, off the left edge.
        val blindXStart = screenWidth -
                requireView().findViewById<ConstraintLayout>(R.id.id_constraint_layout).x
        val animationTime: Long = 500
        val ofFloat = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.id_constraint_layout), "translationX",
                0f, -blindXStart)
        ofFloat.duration = animationTime
        ofFloat.start()
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // This form of dismiss does not throw if the host has already saved its state.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

    }

    /**
     * The base class inflates this layout as the dialog's content.
     */
    override fun getContentView(): Int {
        return R.layout.dialog_grid_slot_broadcast
    }
    companion object {
        const val KEY_AVATAR = "avatar"
        const val KEY_BONUS = "bonus"
        /**
         * A value of "BARBECUE" picks the barbecue asset and the smaller text; any other value, or
         * none, picks the grid slot asset.
         */
        const val KEY_GAME_TYPE = "game_type"
    }
}
