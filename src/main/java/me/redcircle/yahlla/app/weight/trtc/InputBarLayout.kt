/*
 * Bottom input bar that inflates view_input_layout into itself and turns taps on its controls into
 * calls on one optional InputBarLayoutListener. The mute and mic checkboxes also post their
 * checked state on LiveEventBus, and the game button only posts a dialog event. The host drives
 * the bar through setters for checkbox state, the unread dot and a MotionLayout transition.
 * Setting isChecked from code fires the same change listeners, so those setters also reach the
 * listener and the bus.
 */
package me.redcircle.yahlla.app.weight.trtc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGAImageView
import com.calverex.common.utils.InfoUtils

import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom

import timber.log.Timber

class InputBarLayout : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_input_layout, this)
        findViewById<TextView>(R.id.tv_input_show_message).setOnClickListener {
            inputBarLayoutListen?.mssageInputClick()
        }
        findViewById<CheckBox>(R.id.cb_mute).setOnCheckedChangeListener { buttonView, isChecked ->
            inputBarLayoutListen?.audioSwitch(isChecked)
            LiveEventBus.get<Any>("room_mute").post(isChecked)
        }
        findViewById<CheckBox>(R.id.cb_mic).setOnCheckedChangeListener { buttonView, isChecked ->
            inputBarLayoutListen?.micSwitch(isChecked)
            LiveEventBus.get<Any>("room_close_mic").post(isChecked)
        }
        findViewById<SVGAImageView>(R.id.svg_gift_icon).setOnClickListener {
            inputBarLayoutListen?.onClickGift()
        }
        findViewById<ImageView>(R.id.ib_emjin_face).setOnClickListener {
            inputBarLayoutListen?.onClickEmoji()
        }
        findViewById<ImageButton>(R.id.ib_im).setOnClickListener {
            inputBarLayoutListen?.onOpneIMPanel()
        }
        findViewById<ImageButton>(R.id.ib_game).setOnClickListener {
            LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG")
                    .post("show_dialog_more_option")
        }
        // mutate() gives this view its own drawable state, so the alpha of 50 out of 255 does not
        // change other views that share the background.
        findViewById<TextView>(R.id.tv_input_show_message).background.mutate()
                .alpha  = 50

    }

    fun setUnread(unread:Int){
        // Zero or negative counts remove the dot from layout (GONE) rather than leaving a blank
        // space.
        findViewById<View>(R.id.v_unread).visibility = if(unread>0) View.VISIBLE else View.GONE
    }

    fun setMic(isMic: Boolean?) {
        // Null counts as false, and any change in state fires the cb_mic listener set up in
        // initView.
        findViewById<CheckBox>(R.id.cb_mic)?.isChecked = isMic == true
    }

    /**
     * Null counts as false.
     */
    fun setMute(isMic: Boolean?) {
        findViewById<CheckBox>(R.id.cb_mute)?.isChecked = isMic == true
    }

    /**
     * Only taps are blocked; setMute can still change the state.
     */
    fun setMuteClickable() {
        findViewById<CheckBox>(R.id.cb_mute)?.isClickable = false
    }

    /**
     * While this is null, taps on the controls that use it do nothing.
     */
    private var inputBarLayoutListen: InputBarLayoutListener? = null

    fun setInputBarLayoutListener(l: InputBarLayoutListener?) {
        inputBarLayoutListen = l
    }

    interface InputBarLayoutListener {
        fun micSwitch(isChecked: Boolean)
        fun audioSwitch(isChecked: Boolean)
        fun onClickGift()
        fun onClickEmoji()
        fun mssageInputClick()
        fun onOpneIMPanel()
    }

    fun inVisibleMic(visible: Boolean) {
        // When hiding, the mic is unchecked first, which also sends false to the listener and to
        // room_close_mic. Showing leaves the checkbox as it is.
        if (!visible) findViewById<CheckBox>(R.id.cb_mic)?.isChecked = false
        if (visible) {
            findViewById<MotionLayout>(R.id.layout_input_view_root).transitionToEnd();
        } else {
            findViewById<MotionLayout>(R.id.layout_input_view_root).transitionToStart();
        }
    }

    fun isOpenMicrophone(bool: Boolean) {
        findViewById<CheckBox>(R.id.cb_mic).isChecked = bool
    }

    fun micSwitch() {
        // Finds the current user's seat with InfoUtils.isMe and checks the box when that seat's
        // isMic is false, so isMic true gives unchecked. With no seat, the box is disabled and its
        // checked state is left as it was.
        VoiceRoom.get().mSeatList.firstOrNull { InfoUtils.isMe(it.userId) }?.let {
            findViewById<CheckBox>(R.id.cb_mic).isEnabled = true
            findViewById<CheckBox>(R.id.cb_mic).isChecked = !it.isMic
            Timber.tag("TAG.Room.InputBar").d("micSwitch(${!it.isMic})")
        } ?: kotlin.run {
            findViewById<CheckBox>(R.id.cb_mic).isEnabled = false
        }
    }

}
