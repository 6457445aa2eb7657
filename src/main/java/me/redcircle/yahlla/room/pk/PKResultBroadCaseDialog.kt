/*
 * Shows a non-focusable banner dialog pinned to the top of the screen that announces a PK result
 * with an avatar and a "+bonus" figure. Once the view exists, it decodes an SVGA animation from
 * assets. On success it reveals the content layout, plays the animation and slides the content in
 * from the right. On failure it dismisses at once. The end of the slide-in starts a
 * lifecycle-bound two-second wait, then a slide-out to the left whose end dismisses the dialog.
 */
package me.redcircle.yahlla.room.pk

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import me.redcircle.utils.base.BaseDialogFragment
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import java.util.Locale

class PKResultBroadCaseDialog : BaseDialogFragment() {

    private val mAvatar:String by lazy { stringExtra(KEY_AVATAR) }
    /**
     * Falls back to 0 when no bonus argument was passed, so the label then reads +0.
     */
    private val mBonus:Int by lazy { intExtra(KEY_BONUS,0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GiftBroadcastDialogStyle)
    }

    //固定位置
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Assignment replaces the whole flag set with FLAG_NOT_FOCUSABLE, so the banner window
        // does not take key focus.
        dialog?.window?.attributes?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after layout, when measuredHeight holds the content's real height
        // instead of 0.
        view.post {
            dialog?.window?.attributes?.run {
                gravity = Gravity.TOP
                verticalMargin = 0f
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                height = view.measuredHeight
            }
        }

        showSvg()
        view?.findViewById<ImageView>(R.id.id_avatar)?.loadAvatar(mAvatar)
        view?.findViewById<TextView>(R.id.id_text_view)?.run {
            // Prefixes the bonus with a plus sign, so 150 is shown as "+150".
            text= String.format(Locale.getDefault(),"+%d",mBonus)
        }
    }

    private fun showSvg() {
        val completion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding finishes later, so the view may already be gone; then nothing is
                // touched.
                val root = view ?: return
                // The content is made visible only after decoding succeeds, so a failed decode
                // never shows a half-built banner.
                root.findViewById<View>(R.id.id_constraint_layout).visibility = View.VISIBLE
                view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.setImageDrawable(SVGADrawable(videoItem))
                view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.startAnimation()
                inAnimation()
            }

            override fun onError() {
                dismissAllowingStateLoss()
            }
        }
        SVGAParser(context).decodeFromAssets(getString(R.string.svga_pk_notify), completion)
    }

    private fun inAnimation() {
        if (context == null) {
            return
        }
        // The context is cast to Activity, so this path assumes the fragment is hosted by an
        // Activity.
        if (AppOptionUtils.isDestroy(context as Activity?)) {
            return
        }
        // The start offset is the screen width minus the layout's x; with a 1080 px screen and x
        // of 40 the layout starts at translationX 1040, its left edge at the screen's right edge,
        // and returns to 0 over 500 ms.
        val screenWidth = ScreenUtil.getScreenWidth(context).toFloat()
        val viewWidth = view!!.findViewById<ConstraintLayout>(R.id.id_constraint_layout).x
        val valueAnimator = ObjectAnimator.ofFloat(view?.findViewById<ConstraintLayout>(R.id.id_constraint_layout), "translationX", screenWidth - viewWidth, 0f)
        valueAnimator.duration = 500
        valueAnimator.start()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // launchWhenStarted suspends while the fragment is below STARTED, so the pause and
                // the slide-out wait until it is started again.
                lifecycleScope.launchWhenStarted {
                    delay(2000)
                    withContext(Dispatchers.Main) {
                        outAnimation()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
    }

    internal fun outAnimation() {
        // The two-second wait can outlast the fragment, so every guard here must pass before any
        // view is used.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        if (context == null) {
            return
        }
        if (AppOptionUtils.isDestroy(context as Activity?)) {
            return
        }
        val screenWidth = ScreenUtil.getScreenWidth(context).toFloat()
        val viewerWidth = view!!.findViewById<ConstraintLayout>(R.id.id_constraint_layout).x
        // Moves left by the same distance the slide-in covered, e.g. from 0 to -1040 in the
        // example above, carrying the layout off the left edge.
        val out = ObjectAnimator.ofFloat(view?.findViewById<ConstraintLayout>(R.id.id_constraint_layout), View.TRANSLATION_X, 0f, -(screenWidth - viewerWidth))
        out.duration = 500
        out.start()
        out.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The fragment can be destroyed during the 500 ms slide, and then the dismiss is
                // skipped.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return
                }
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
    }

    /**
     * This layout must contain id_avatar, id_text_view, id_svg_view and id_constraint_layout,
     * which the methods above look up.
     */
    override fun getContentView(): Int = R.layout.dialog_pk_result_broadcast

    companion object{
        /**
         * Argument keys read by mAvatar and mBonus.
         */
        const val KEY_AVATAR = "avatar"
        const val KEY_BONUS = "bonus"

    }
}
