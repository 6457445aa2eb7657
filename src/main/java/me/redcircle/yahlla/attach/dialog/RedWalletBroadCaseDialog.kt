/*
 * Shows a full-width banner pinned to the top of the screen that announces a red wallet. Room id,
 * wallet id, sender avatar and amount come from the fragment arguments, and the avatar and amount
 * views are filled from them. An SVGA animation is decoded from a URL string resource. When
 * decoding succeeds, the animation plays and inAnimation slides the banner in; after a delay,
 * outAnimation slides it out and dismisses the dialog. If decoding fails, the dialog is dismissed.
 * Tapping the banner routes the user to the wallet's room through VoiceRoom and
 * LoadingRoomActivity.
 */
package me.redcircle.yahlla.attach.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.HeartType
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.second
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainInstance
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import java.net.URL

import me.redcircle.utils.ext.checkDestroy
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.dialogs.BaseDialogFragment

/**
 * Non-focusable top banner dialog whose life ends either on tap, on animation decode error, or
 * after the out animation finishes.
 */
class RedWalletBroadCaseDialog : BaseDialogFragment() {

    /**
     * Argument keys read by the lazy fields below; the caller must put these into the fragment
     * arguments before showing the dialog.
     */
    companion object {
        const val KEY_RED_ID = "red_wallet_id"
        const val KEY_ROOM_ID = "room_id"
        const val KEY_SENDER_AVATAR = "avatar"
        const val KEY_AMOUNT = "amount"
    }

    /**
     * Lazy delegates read the arguments on first access, so none of these may be touched before
     * arguments are attached.
     */
    internal val mRedWalletId: String? by lazy { stringExtra(KEY_RED_ID) }
    private val mRoomId: String? by lazy { stringExtra(KEY_ROOM_ID) }
    private val mAvatar: String? by lazy { stringExtra(KEY_SENDER_AVATAR) }
    private val mAmount: Int by lazy { intExtra(KEY_AMOUNT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_FRAME, R.style.GiftBroadcastDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Top gravity plus MATCH_PARENT width and WRAP_CONTENT height make a banner strip. The
        // flags assignment replaces every existing window flag with FLAG_NOT_FOCUSABLE alone.
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val params = dialog?.window?.attributes
        params?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_red_wallet_broad_cast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers this until after layout, so measuredHeight holds the inflated banner's
        // real height instead of 0.
        view.post {
            val window = dialog?.window ?: return@post
            val attributes = window.attributes
            attributes?.let {
                it.gravity = Gravity.TOP
                it.verticalMargin = 0F
                it.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                it.height = view.measuredHeight
            }
        }

        view.findViewById<ConstraintLayout>(R.id.id_root_view)?.setOnClickListener {
            // The tap is ignored only when all four hold: the room detail is loaded, it is the
            // same room, the room is not minimised, and the user state is LANGUAGE_HALL.
            if (VoiceRoom.get().roomDetailInitialized() &&
                mRoomId == VoiceRoom.get().roomEntity.roomProfile.id &&
                !VoiceRoom.get().isMiniWindow &&
                MainInstance.get().mUserState == HeartType.LANGUAGE_HALL
            ) {
                return@setOnClickListener
            }

            // A null room id is passed as an empty string. The activity starts only if the
            // fragment still has a host activity when the callback runs.
            VoiceRoom.get().setupEnterRoomId(mRoomId.orEmpty()) {
                activity?.let { safeActivity ->
                    val intent = Intent(safeActivity, LoadingRoomActivity::class.java)
                    intent.putExtra("KEY_RED_WALLET", mRedWalletId)
                    safeActivity.startActivity(intent)
                }
            }
            // The dismissal runs right away, without waiting for the enter-room callback. The
            // state-loss variant avoids a failure if the host state is already saved.
            dismissAllowingStateLoss()
        }

        val svgView: SVGAImageView = requireView().findViewById(R.id.id_svg_view)
        val url: String? = getString(R.string.svg_url_broad_cast_red_wallet)
        if (url != null) {
            svgView.loops = 0
            svgView.isVisible = true

            try {
                val parser = SVGAParser(svgView.context)
                parser.decodeFromURL(
                    URL(url),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (!svgView.context.checkDestroy()) {
                                return
                            }
                            svgView.setVideoItem(videoItem)
                            svgView.startAnimation()

                            // The banner views are shown only once the animation is ready, and
                            // only then does the slide-in start.
                            this@RedWalletBroadCaseDialog.view?.findViewById<ConstraintLayout>(R.id.id_root_view)?.isVisible = true
                            this@RedWalletBroadCaseDialog.view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.isVisible = true

                            inAnimation()
                        }

                        override fun onError() {
                            // Posting to the view's queue and checking isAdded keeps the dismissal
                            // from acting on a fragment that is already detached.
                            this@RedWalletBroadCaseDialog.view?.post {
                                if (isAdded) dismissAllowingStateLoss()
                            }
                        }
                    }
                )
            } catch (ex: Throwable) {
                // If building the URL or starting the decode throws, it is only printed, and the
                // banner stays up without animation or slide-in.
                System.out.println("TAG_Debug -> showLinkSVGA error $url")
            }
        }

        view.findViewById<ImageView>(R.id.id_image_view)?.let {
            it.loadCircleFrame(mAvatar, 3, -1)
        }
        // The amount is shown as a plain integer with no formatting.
        requireView().findViewById<TextView>(R.id.id_text_view).text = mAmount.toString()
    }

    // Slides the banner in from the right, then slides it out after six seconds.
    internal fun inAnimation() {
        // A null context means the fragment is detached. The cast assumes the host context is an
        // Activity.
        if (context == null) {
            return
        }
        if (AppOptionUtils.isDestroy(context as Activity)) {
            return
        }
        // The start offset is the distance from the root's x to the screen edge. With a width of
        // 1080 and x of 0, translationX animates from 1080 to 0.
        val yPosition1: Float = (ScreenUtil.getScreenWidth(context) - view!!.findViewById<ConstraintLayout>(R.id.id_root_view).x)
        val objectAnimator1 =
            ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.id_root_view),
                "translationX",
                yPosition1,
                0F)
        // The listener is added after start() but on the same thread, so it is registered before
        // the animation can end.
        objectAnimator1.duration = 500
        objectAnimator1.start()
        objectAnimator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The delay is posted on the root view. If the view is already gone, no out
                // animation is scheduled.
                view?.findViewById<ConstraintLayout>(R.id.id_root_view)?.postDelayed({
                    outAnimation()
                }, second(6))
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    // Slides the banner out to the left and dismisses the dialog when done.
    private fun outAnimation() {
        // Same guards as inAnimation, since this runs after a delay and the fragment may have been
        // detached meanwhile.
        if (context == null) {
            return
        }
        if (AppOptionUtils.isDestroy(context as Activity)) {
            return
        }
        // The same distance, negated: with a width of 1080 and x of 0, translationX goes from 0 to
        // -1080, moving off the left edge.
        val yPosition1: Float = -(ScreenUtil.getScreenWidth(context) - view!!.findViewById<ConstraintLayout>(R.id.id_root_view).x)
        val objectAnimator1 =
            ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.id_root_view),
                "translationX",
                0F,
                yPosition1)
        objectAnimator1.duration = 500
        objectAnimator1.start()
        objectAnimator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Dismissal happens only when the slide-out completes, which closes the normal
                // path started by inAnimation.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
}
