/*
 * Bottom input dialog for a voice room's text chat. The constructor inflates the layout, focuses
 * the edit box and opens the soft keyboard, then wires the send, photo, emoji, outside-touch and
 * editor-action handlers, most of which close the dialog. Sending checks canSendMsg and the text,
 * builds a plain or @ room message, posts it on the local event bus for display and sends it to
 * the room group. setMessage preloads an @ prefix into atOthers. The host sets an
 * OnTextSendListener, which must be present before text is sent and receives the photo and emoji
 * requests.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.view.inputmethod.InputMethodManager
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.UserType
import com.calverex.common.VipType
import com.calverex.common.entity.RoomMessage
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.SendMessage
import java.nio.charset.StandardCharsets
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom

/**
 * 输入聊天对话框
 */
class InputTextMsgDialog(mContext: Context, theme: Int) : Dialog(mContext, theme) {
    private var mOnTextSendListener: OnTextSendListener? = null
    /**
     * Set by setMessage and cleared after a send; while non-empty and still contained in the typed
     * text, the send becomes an @ message.
     */
    private var atOthers: String = ""  //at 谁
    private val mInputMethodManager: InputMethodManager
    /**
     * Read through VoiceRoom on every access, so it always reflects the current room rather than a
     * copy taken at construction.
     */
    private val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity

    /**
     * Stays false until the end of init and is flipped by isNotChangePermission; while false,
     * canSendMsg blocks every send.
     */
    private var isChangePermission = false //房间没有禁言群组的权限

    init {
        //设置内容区域
        setContentView(R.layout.dialog_voiceroom_input_text)
        findViewById<EditText>(R.id.et_input_message).inputType = InputType.TYPE_CLASS_TEXT
        mInputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Clearing this flag lets the dialog window take focus from the soft keyboard so the edit
        // box can receive input.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        findViewById<EditText>(R.id.et_input_message).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_input_message).requestFocus()
        // Posted 100 ms later rather than called directly, so the keyboard request runs after
        // construction has returned.
        Handler().postDelayed({ mInputMethodManager.showSoftInput(findViewById<EditText>(R.id.et_input_message), 0) }, 100)
        //若点击完成键或回车,则把软键盘隐藏,并dismiss当前dig;若点击发送键,则直接dismiss
        findViewById<EditText>(R.id.et_input_message).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, KeyEvent.KEYCODE_ENTER -> {
                    val content = findViewById<EditText>(R.id.et_input_message).text
                    if (content.isNotEmpty()) {
                        mInputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_input_message).windowToken, 0)
                        dismiss()
                    }

                    // Consumes the action even when the box is empty, in which case the dialog
                    // stays open.
                    true
                }
                // Send action only closes the dialog without sending anything, and returns false
                // so the action is not consumed.
                EditorInfo.IME_ACTION_SEND -> {
                    dismiss()
                    false
                }
                else -> false
            }
        }
        //确定按钮,文本输入框不为空,则发送按钮色值改变,并且可以点击
        findViewById<ImageView>(R.id.confrim_btn).setOnClickListener {
            // canSendMsg returns true when sending must be blocked, so true here aborts.
            if (canSendMsg()) {
                return@setOnClickListener
            }
            // Trims spaces and control characters (anything at or below ' ') from both ends.
            val inputText = findViewById<EditText>(R.id.et_input_message).text.toString().trim { it <= ' ' }
            if (inputText.isBlank()) {
                return@setOnClickListener
            }
            // Limit is in UTF-8 bytes, not characters: 160 ASCII letters pass, 161 fail; CJK
            // characters take 3 bytes each, so 53 pass (159) and 54 fail (162).
            if (inputText.toByteArray(StandardCharsets.UTF_8).count() > 160) {
                SmartToast.show(R.string.content_is_too_long)
                return@setOnClickListener
            }
            // No listener means nothing is sent, even though this path does not call the listener.
            if (mOnTextSendListener == null) return@setOnClickListener
            val roomMessage = if ("" != atOthers && inputText.contains(atOthers)) {
                RoomMessage(RoomMessageType.AT_TEXT_MSG).apply {
                    data.atUserName = atOthers
                    // Keeps only what follows the first colon, e.g. "@Tom:hi" gives "hi"; with no
                    // colon the whole input is kept.
                    data.text = inputText.substringAfter(":")
                }
            } else {
                RoomMessage(RoomMessageType.TEXT_MSG).apply {
                    data.text = inputText
                }
            }
            roomMessage.buildMine()
            // Shows the message locally first, then sends it to the room group.
            LiveEventBus.get<Any>("room_message_only_show").post(roomMessage)
            SendMessage.sendRoomChatMessage(VoiceRoom.get().roomEntity.roomGroupNumber, roomMessage)
            mInputMethodManager.showSoftInput(findViewById<EditText>(R.id.et_input_message), InputMethodManager.SHOW_FORCED)
            mInputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_input_message).windowToken, 0)
            findViewById<EditText>(R.id.et_input_message).setText("")
            // Clears the @ target so the next send is plain text unless setMessage is called
            // again.
            atOthers = ""
            dismiss()
        }
        //图片按钮,点击后跳出图片选择器对话框，事件交给上层实现
        findViewById<ImageView>(R.id.tv_photo).setOnClickListener {
            // Wealth level 4 is refused, level 5 and above may pick photos.
            if(mRoomEntity.wealthLevel < 5){
                SmartToast.show(R.string.wealth_must_be)
                return@setOnClickListener
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener?.onSelectPhoto()
                mInputMethodManager.showSoftInput(findViewById<EditText>(R.id.et_input_message), InputMethodManager.SHOW_FORCED)
                mInputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_input_message).windowToken, 0)
                dismiss()
            }
        }
        //外层的容器，处理事件分发用，若点击了非控件区域，则dismiss当前dig
        findViewById<ScrollView>(R.id.rl_outside_view).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mInputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_input_message).windowToken, 0)
                dismiss()
            }
            // Returning false lets the touch continue to the child views, so taps on the controls
            // still work.
            return@setOnTouchListener false
        }
        //文本输入框变化监听
        findViewById<EditText>(R.id.et_input_message).addTextChangedListener(object : TextWatcher {
            // Only changes the button colour; the click handler repeats its own blank check, so a
            // grey button can still be pressed.
            override fun afterTextChanged(s: Editable?) {
                //监听文本输入，若为空，确定按钮处于灰色不可点击状态;反之，确定按钮处于可点击状态;
                findViewById<ImageView>(R.id.confrim_btn)?.setBackgroundResource(
                    if (s.isNullOrBlank())
                        R.color.color_edit_text_hint
                    else
                        R.color.color_main_color
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        findViewById<ImageView>(R.id.iv_input_chat_emoji_face).setOnClickListener {
            mInputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_input_message).windowToken, 0)
            //弹出表情选择框
            mOnTextSendListener?.showFaceDialog()
            dismiss()
        }
        // Set last, so the permission check is enabled once all listeners are wired.
        isChangePermission = true
    }

    /**
     * The cursor is moved to the end so typing continues after the @ prefix.
     */
    fun setMessage(text: String) {
        atOthers = text
        findViewById<EditText>(R.id.et_input_message)?.setText(text)
        findViewById<EditText>(R.id.et_input_message)?.setSelection(text.length)
    }

    /**
     * 设置文本发送监听对象
     */
    fun setOnTextSendListener(onTextSendListener: OnTextSendListener?) {
        mOnTextSendListener = onTextSendListener
    }

    /**
     * 用来传递发送的文本内容与at内容的监听接口，接口回调方式
     */
    interface OnTextSendListener {
        /**
         * *回传获取到的文本数据
         * *@param msg 文本数据
         */
        fun onTextSend(msg: String?)

        /**
         * 添加@的消息
         * @param msg 消息信息
         * @param atName 需要@的名称
         */
        fun onAtSend(msg: String?, atName: String?)
        /**
         * 点击图片按钮后跳转
         */
        fun onSelectPhoto()
        fun showFaceDialog()
    }

    /**
     * Returns true to block sending. Tourists with KING or DUKE noble VIP may always send; other
     * tourists need touristMsg to be true, and a null roomSetting blocks them with a toast.
     * Non-tourists may always send while the flag is true.
     */
    private fun canSendMsg(): Boolean {
        if (!isChangePermission) {
            return true
        }
        if (UserType.TOURIST == VoiceRoom.get().roomEntity.roles) {
            when (MainConst.Props.Cache.getNobleVIP()?.name) {
                VipType.KING.type, VipType.DUKE.type -> return false
            }
            if (mRoomEntity.roomSetting?.touristMsg != true) {
                SmartToast.showInCenter(R.string.administrator_not_allow_message)
                return true
            }
        }
        return false
    }


    /**
     * Passing true sets the flag false, which makes canSendMsg block all sends.
     */
    fun isNotChangePermission(bool: Boolean) {
        isChangePermission = !bool
    }
}
