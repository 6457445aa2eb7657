/*
 * Shows a lucky-gift broadcast as a top banner that does not take focus, playing an SVGA animation
 * from assets with the avatar and gift cover swapped in. A text row slides in from the right,
 * holds for two seconds, then slides out to the left. Parsing runs first, and its completion
 * starts the SVGA and posts the slide; the end of the slide dismisses the dialog. Tapping the
 * animation pauses the shared AnimatorSet and asks before entering the broadcast room: cancel
 * resumes the slide, while confirm cancels it, dismisses the banner and opens the loading screen.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.HeartType
import com.calverex.common.base.BaseViewBindingDialogFragment
import com.calverex.common.ext.isUrl
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.Const
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.databinding.DialogLuckyGiftBroadCaseBinding
import timber.log.Timber

class LuckyGiftBroadCaseDialog : BaseViewBindingDialogFragment<DialogLuckyGiftBroadCaseBinding>() {

    /**
     * Room id from the arguments, compared with the current voice room on tap and passed to
     * setupEnterRoomId on confirm.
     */
    private val mRoomId by lazy { stringExtra("roomId") }

    /**
     * Shared by the slide animation and the confirmation dialog, which pauses, resumes or cancels
     * it; its listener is attached in inAnimation.
     */
    val mAnimator = AnimatorSet()


    override fun getViewBinding(inflater: LayoutInflater): DialogLuckyGiftBroadCaseBinding {
        return DialogLuckyGiftBroadCaseBinding.inflate(inflater)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog?.window
        window?.attributes?.let {
            // Assigning replaces any existing flags with only FLAG_NOT_FOCUSABLE, so key input
            // stays with the window underneath.
            it.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }

        dialog?.window?.attributes?.apply {
            // Converts 110dp to pixels with the system display metrics; at a density of 3.0 this
            // gives 330 px.
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, Resources.getSystem().displayMetrics).roundToInt()
        }

        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        mBinding.idSvgView.setOnClickListener { view -> onSvgViewClick(view) }
        mBinding.idTextView.text = stringExtra("text")

        showSVGA()
    }

    private fun onSvgViewClick(view: View) {
        // 已经在横幅对应的房间内时,不进行跳转
        if (mRoomId == VoiceRoom.get().roomEntity.roomProfile.id && !VoiceRoom.get().isMiniWindow && MainInstance.get().mUserState == HeartType.LANGUAGE_HALL) return

        // Reached when the banner is for another room, the room is shown as a mini window, or the
        // user state is not LANGUAGE_HALL.
        this.enterTheRoom()
    }

    private fun showSVGA() {
        val parseCompletion: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Parsing completes asynchronously, so the banner is abandoned without touching
                // views if the activity is gone or finishing.
                if (!checkLifeCycle()) {
                    return
                }

                val svgaDynamicEntity = SVGADynamicEntity().apply {
                    // Only URL values are injected; otherwise the keyed image keeps the content
                    // stored in the SVGA file.
                    if (isUrl(stringExtra("avatar"))) {
                        setDynamicImage(stringExtra("avatar"), "key_ride_avatar")
                    }

                    if (isUrl(stringExtra("cover"))) {
                        setDynamicImage(stringExtra("cover"), "key_gift")
                    }
                }

                mBinding.apply {
                    // Stays hidden until the slide's onAnimationStart shows it, so it never
                    // appears at its laid-out position first.
                    idRootView.visibility = View.GONE
                    idSvgView.setImageDrawable(SVGADrawable(videoItem, svgaDynamicEntity))
                    idSvgView.startAnimation()
                    // Posted so that idSvgView has been laid out before viewX reads its x.
                    idSvgView.post { inAnimation() }
                }
            }

            override fun onError() {
                // When decoding fails, the banner closes immediately.
                dismissAllowingStateLoss()
            }
        }

        with(mBinding.idSvgView) {
            clearsAfterDetached = true
            fillMode = SVGAImageView.FillMode.Clear
            // A loops value of 0 keeps the SVGA repeating until the slide ends and calls
            // stopAnimation.
            loops = 0
        }

        // RTL layouts load the separate right-to-left asset.
        if (mBinding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            SVGAParser(Const.app).decodeFromAssets("lucky_gift_broad_case_ar.svga", parseCompletion)
        } else {
            SVGAParser(Const.app).decodeFromAssets("lucky_gift_broad_case.svga", parseCompletion)
        }
    }

    private fun enterTheRoom() {
        if (!checkLifeCycle()) {
            return
        }

        // Paused so the banner cannot dismiss itself while the confirmation is open.
        mAnimator.pause()

        MaterialDialog(requireActivity())
            .message(R.string.remind_gift_enter_room)
            .negativeButton(R.string.cancel) { mAnimator.resume() }
            .onCancel { mAnimator.resume() }
            .positiveButton(R.string.confirm) {
                // This callback runs after the room id is set up; the slide is cancelled before
                // the banner closes and the loading screen starts.
                VoiceRoom.get().setupEnterRoomId(mRoomId) {
                    mAnimator.cancel()
                    dismissAllowingStateLoss()

                    activity?.run {
                        val intent = Intent(this, LoadingRoomActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            .show()
    }


    private fun inAnimation() {
        if (context == null) return

        // The view-state check guards the post from initView, which can run after the fragment is
        // gone.
        val isDestroyed = lifecycle.currentState == Lifecycle.State.DESTROYED
        if (isDestroyed) {
            return
        }

        // Adds a new listener on each call; inAnimation runs once per successful parse.
        mAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                mBinding.idRootView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
                try {
                    // Checked again because the end can arrive after the fragment is destroyed.
                    val isDestroyed2 = lifecycle.currentState == Lifecycle.State.DESTROYED
                    if (!isDestroyed2) {
                        mBinding.idSvgView.stopAnimation(true)
                        dismissAllowingStateLoss()
                    }
                } catch (throwable: Throwable) {
                    Timber.tag("Catch").e(throwable, "礼物横幅")
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        // With a screen width of 1080 and an x of 0, the row moves from 1080 to 0 in 500 ms, waits
        // 2000 ms, then moves from 0 to -1080 in 500 ms, about 3 s in total.
        mAnimator.playSequentially(
            ObjectAnimator.ofFloat(mBinding.idRootView, "translationX", viewX, 0F).apply { duration = 500 },
            ObjectAnimator.ofFloat(mBinding.idRootView, "translationX", 0F, -viewX).apply {
                duration = 500
                startDelay = TimeUnit.SECONDS.toMillis(2)
            }
        )

        mAnimator.start()
    }

    /**
     * Distance from the SVGA view's left edge to the screen's right edge, recomputed on each read.
     */
    private val viewX get() = MainConst.Common.screenWidth - mBinding.idSvgView.x

    override fun dismiss() {
        // Clears the SVGA drawable before the dialog is removed; dismissAllowingStateLoss does the
        // same.
        mBinding.idSvgView.clear()
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        mBinding.idSvgView.clear()
        super.dismissAllowingStateLoss()
    }

    private fun checkLifeCycle(): Boolean {
        val myActivity = activity
        // Used before touching views after asynchronous parsing and before showing the
        // confirmation dialog.
        return myActivity != null && !myActivity.isDestroyed && !myActivity.isFinishing
    }

    override fun getDialogTheme(): Int {
        return R.style.GiftBroadcastDialogStyle
    }

    /**
     * 125dp in pixels; at a density of 2.0 this gives 250 px.
     */
    override fun getDialogHeight() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125f, Resources.getSystem().displayMetrics).roundToInt()

    override fun getDialogWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getGravity() = Gravity.TOP
}
