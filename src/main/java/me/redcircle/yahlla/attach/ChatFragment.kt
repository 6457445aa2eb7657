/*
 * Hosts the chat screen's ChatLayout, fills its input box with a user picked in another screen,
 * stops audio playback on pause and exits the chat when the view is destroyed. getCPRequest
 * fetches an apply id and, only when it is non-blank, shows the CP-process overlay inside the
 * ChatLayout, while mDialogDismissCallback hides it again. Each step looks the views up anew, so
 * nothing happens once the fragment's view is gone.
 */
package me.redcircle.yahlla.attach

import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.repository.APIService

class ChatFragment : BaseFragment() {

    private var mChatInfo: ChatInfo? = null

    //分配CP请求ID
    private var mCPApplyId: String? = ""

    //关闭遮罩
    private val mDialogDismissCallback: (String, Boolean) -> Unit = { _, _ ->
        view?.findViewById<ChatLayout>(R.id.chat_layout)?.let {
            // Posting defers the hide to the layout's main-thread queue, so the view is looked up
            // again when it runs.
            it.post {
                view?.findViewById<ChatLayout>(R.id.chat_layout)
                    ?.findViewById<ConstraintLayout>(R.id.layout_chat_cp_process)?.visibility = View.GONE
            }
        }
    }

    /**
     * Starts as a no-op until addCallback replaces it.
     */
    private var mCallback: (Int, String) -> Unit = { _, _ -> }


    override fun initView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with result code 3 is handled; either extra may be null and is
        // passed on unchanged.
        if (requestCode == 1 && resultCode == 3) {
            val identifier = data?.getStringExtra("user_id_select")
            val nameCard = data?.getStringExtra("user_namecard_select")
            view?.findViewById<ChatLayout>(R.id.chat_layout)?.apply {
                inputLayout?.updateInputText(nameCard, identifier)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.getInstance().stopPlay()
    }

    override fun onDestroyView() {
        // Runs before super so the view is still reachable.
        view?.findViewById<ChatLayout>(R.id.chat_layout)?.apply {
            this.exitChat()
            this.inputLayout.setIUIMenuCallBack(null)
        }
        super.onDestroyView()
    }

    //获取分配CP请求ID
    private fun getCPRequest(userId: String) {
        MainScope().launch {
            try {
                val service = HttpManager.get().create(APIService::class.java)
                // If the cast fails, the catch below takes it and mCPApplyId keeps its previous
                // value.
                mCPApplyId = service.getCPRequest(userId).getAPIData() as String?
                if (mCPApplyId.isNullOrBlank()) {
                    // A null or blank id is sent to the silent catch, so the overlay stays hidden.
                    throw NullPointerException("")
                }
                //开启遮罩
                withContext(Dispatchers.Main) {
                    view?.findViewById<ChatLayout>(R.id.chat_layout)
                        ?.findViewById<ConstraintLayout>(R.id.layout_chat_cp_process)?.visibility = View.VISIBLE
                }
            } catch (throwable: Throwable) {
            }
        }
    }

    //添加回调
    fun addCallback(callback: (Int, String) -> Unit) {
        // Holds one callback; each call replaces the last.
        mCallback = callback
    }

}
