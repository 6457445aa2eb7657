/*
 * Shows a top-of-screen banner announcing a gift, with sender and receiver avatars, the gift image
 * and its count, over a looping SVGA background loaded from the network. Once the SVGA decodes,
 * the banner frame is shown and slides in from the right. It pauses and slides out to the left,
 * then the dialog dismisses itself. A decode error dismisses the dialog instead. Tapping the frame
 * asks VoiceRoom to enter the broadcast's room, opens LoadingRoomActivity and dismisses the
 * banner.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.HeartType
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.second
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainInstance
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import me.redcircle.utils.base.BaseDialogFragment
import me.redcircle.utils.ext.checkDestroy
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.app.utils.showRoundAvatar
import me.redcircle.yahlla.attach.instance.VoiceRoom
import java.net.URL

class GiftBroadcastDialog : BaseDialogFragment() {

    /**
     * Argument keys; each is read back through the getters below, so every access re-reads the
     * value instead of caching it.
     */
    companion object {
        const val KEY_NUMBER = "gift_number"
        const val KEY_SENDER_AVATAR = "sender_avatar"
        const val KEY_RECEIVE_AVATAR = "avatar_receive"
        const val KEY_ROOM_ID = "rooid_id"
        const val KEY_GIFT_PHOTO = "gift_photo"
    }

    private val mGiftNumber get() = intExtra(KEY_NUMBER)
    private val mSenderAvatar get() = stringExtra(KEY_SENDER_AVATAR)
    private val mReceiveAvatar get() = stringExtra(KEY_RECEIVE_AVATAR)
    private val mRoomId get() = stringExtra(KEY_ROOM_ID)
    private val mGiftPhoto get() = stringExtra(KEY_GIFT_PHOTO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a frameless style so the window shows only the banner layout.
        setStyle(STYLE_NO_FRAME,R.style.GiftBroadcastDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.setGravity(Gravity.TOP)//设置dialog靠上
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置dialog宽度
        // Assigning replaces every other window flag with this one, so the banner does not take
        // input focus from the screen beneath.
        dialog?.window?.attributes?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so it runs after layout, when measuredHeight holds the banner's real height,
        // which then becomes the window height.
        view.post {
            dialog?.window?.attributes?.let {
                it.gravity = Gravity.TOP
                it.verticalMargin = 0f
                it.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                it.height = view.measuredHeight
            }
        }
        // Clicks are ignored only when room details are loaded, the broadcast's room is the
        // current room, it is not minimised, and the user state is LANGUAGE_HALL.
        requireView().findViewById<ConstraintLayout>(R.id.id_frame_layout)?.setOnClickListener {
            //跳转房间
            if (VoiceRoom.get().roomDetailInitialized()) {
                if (mRoomId == VoiceRoom.get().roomEntity.roomProfile.id) {
                    if (!VoiceRoom.get().isMiniWindow && MainInstance.get().mUserState == HeartType.LANGUAGE_HALL) {
                        return@setOnClickListener
                    }
                }
            }
            // The loading activity starts only in VoiceRoom's callback, and only if the fragment
            // still has an activity then. The dialog is dismissed right after the call either way.
            VoiceRoom.get().setupEnterRoomId(mRoomId) {
                activity?.let { fragmentActivity ->
                    fragmentActivity.startActivity(Intent(fragmentActivity, LoadingRoomActivity::class.java))
                }
            }
            dismissAllowingStateLoss()
        }

        // 设置SVGA效果
        val svgaImageView = requireView().findViewById<SVGAImageView>(R.id.id_svg_view)
        svgaImageView.loops = 0
        svgaImageView.visibility = View.VISIBLE
        val url = "http://img.media-host.example/svgasource/v160_global_broadcast.svga"
        try {
            // SVGA Animation Play
            val parser = SVGAParser(svgaImageView.context)
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Playback and the slide-in go ahead only when checkDestroy on the view's
                    // context returns true.
                    if (!svgaImageView.context.checkDestroy()) return
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()

                    // The frame is made visible only after decoding succeeds, so a failed load
                    // never shows the banner.
                    this@GiftBroadcastDialog.view?.findViewById<ConstraintLayout>(R.id.id_frame_layout)?.visibility = View.VISIBLE
                    // Posted so the slide-in starts after the SVGA view has drawn its first frame.
                    this@GiftBroadcastDialog.view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.post {
                        //svga绘制完毕后立马进行动画
                        inAnimation()
                    }
                }

                override fun onError() {
                    // Posted to the view and guarded by isAdded, so a late error callback does not
                    // dismiss a dialog that is already gone.
                    this@GiftBroadcastDialog.view?.post {
                        if (isAdded) dismissAllowingStateLoss()
                    }
                }
            })
        } catch (e: Throwable) {
            println("TAG_Debug -> showLinkSVGA error $url")
        }

        bindView()
    }

    private fun bindView() {
        context ?: return
        // Casting assumes the host context is an Activity.
        if (AppOptionUtils.isDestroy(context as Activity)) return

        // The count is shown with a leading "x", so 5 becomes "x5".
        requireView().findViewById<TextView>(R.id.tv_number).text = String.format("x%d", mGiftNumber)

        requireView().findViewById<ImageView>(R.id.iv_send_pic)?.showRoundAvatar(mSenderAvatar)
        requireView().findViewById<ImageView>(R.id.iv_receive_pic)?.showRoundAvatar(mReceiveAvatar)
        Glide.with(requireContext()).load(mGiftPhoto).into(requireView().findViewById<ImageView>(R.id.iv_gift_photo))
    }

    /**
     * view移动的动画
     */
    internal fun inAnimation() {
        context ?: return
        if (AppOptionUtils.isDestroy(context as Activity)) return

        // The start offset is the screen width minus the frame's current x. For a 1080 px screen
        // and x of 0, the frame starts 1080 px to the right and slides to its laid-out position in
        // 500 ms.
        val width = MainInstance.get().screenWidth
        val viewWidth = requireView().findViewById<ConstraintLayout>(R.id.id_frame_layout).x
        val start = width - viewWidth

        val animator = ObjectAnimator.ofFloat(requireView().findViewById(R.id.id_frame_layout),
            "translationX", start, 0f)
        animator.duration = 500
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // When the slide-in ends, the slide-out is posted on the frame after 2L.second(). The
            // exception catch keeps a torn-down view from breaking the callback.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    view?.findViewById<ConstraintLayout>(R.id.id_frame_layout)?.postDelayed({
                        outAnimation()
                    }, 2L.second())
                } catch (e: Exception) {}
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * view移动的动画
     */
    internal fun outAnimation() {
        context ?: return
        if (AppOptionUtils.isDestroy(context as Activity)) return

        // Width here comes from ScreenUtil rather than MainInstance, and the offset is computed
        // the same way as in inAnimation. With 1080 and x 0, the frame moves from 0 to -1080, off
        // the left edge.
        val width = ScreenUtil.getScreenWidth(context)
        val viewWidth = requireView().findViewById<ConstraintLayout>(R.id.id_frame_layout).x
        val end = width - viewWidth

        val animator = ObjectAnimator.ofFloat(requireView().findViewById(R.id.id_frame_layout),
            "translationX", 0f, -end)
        animator.duration = 500
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Skips dismissing when the fragment is already destroyed by the time the exit
                // animation finishes.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
                dismissAllowingStateLoss()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}

        })
    }

    /**
     * Gives the base class the layout it inflates as this dialog's view.
     */
    override fun getContentView(): Int = R.layout.dialog_gift_broadcast
}
