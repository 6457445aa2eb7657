/*
 * Shows the chat conversation list and routes each click by the conversation it carries: one fixed
 * id opens SysMsgActivity, any other conversation opens a chat screen, and a null conversation
 * stands for the official announcement row. A long press asks for confirmation before deleting
 * that conversation. initView also starts a main-thread coroutine that fetches official notices. A
 * non-empty result replaces mOfficialMsg and makes its last element the announcement row.
 * onDestroyView cancels that job.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.ext.launchActivity
import com.calverex.common.utils.InfoUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

import java.util.Date

import kotlinx.android.synthetic.main.fragment_message_simple.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.eventOption
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.OfficialMsg
import me.redcircle.yahlla.mvp.ui.activity.main.messages.chat.OfficialNoticeActivity
import me.redcircle.yahlla.mvp.ui.activity.main.messages.chat.SysMsgActivity

import retrofit2.HttpException

class SimpleMessageFragment : BaseFragment() {

    /**
     * Set to the last notice of the most recent non-empty fetch.
     */
    private var lastMsg: OfficialMsg? = null
    /**
     * Kept so onDestroyView can cancel a fetch that is still running.
     */
    private var officialMsgJob: Job? = null
    /**
     * Replaced whole on each non-empty fetch; its last element is treated as the newest notice and
     * the whole list goes to OfficialNoticeActivity as "data".
     */
    var mOfficialMsg = ArrayList<OfficialMsg>()
    override fun getLayoutId(): Int = R.layout.fragment_message_simple

    override fun initView() {
        conversation_layout.initDefault()

        conversation_layout.conversationList.setOnItemClickListener { view, _, conversation ->
            context?.eventOption {
                if (conversation != null) {
                    if (conversation.id == "sugartime_notice") {
                        activity?.apply {
                            val intent = Intent(this, SysMsgActivity::class.java)
                            startActivity(intent)
                        }
                    } else {
                        startChatActivity(conversation)
                    }
                } else {
                    // A null conversation is the official announcement entry
                    val msg: OfficialMsg? = mOfficialMsg.lastOrNull()
                    // Before the first fetch finishes, the list is empty, so nothing is marked
                    // read and the notice screen opens with an empty list.
                    msg?.id?.let { it ->
                        InfoUtils.announcementReadFlag(it)
                        conversation_layout.setIsRead(true)
                    }
                    activity?.apply {
                        val intent = Intent(this, OfficialNoticeActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("data", mOfficialMsg)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }
        conversation_layout.conversationList.setOnItemLongClickListener { _, position, conversation ->
            val context = requireContext()
            MaterialDialog(context).apply {
                title(R.string.delete)
                positiveButton(R.string.ok) {
                    // The label is needed because inside apply, this is the dialog, not the
                    // fragment.
                    this@SimpleMessageFragment.conversation_layout?.deleteConversation(position, conversation)
                }
                show()
            }
        }
        getOfficialMsgList()
    }

    private fun getOfficialMsgList() {
        // MainScope dispatches on the main thread, so loadOfficialMsg can update the view
        // directly.
        officialMsgJob = MainScope().launch {
            try {
                val api = HttpManager.get().create(APIService::class.java)
                val result = api.getOfficialNotice()
                loadOfficialMsg(result.apiData)
            } catch (e: HttpException) {
                e.handleException()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling from onDestroyView is not caught by the Throwable
                // branch and shown as a toast.
                throw e
            } catch (e: Throwable) {
                // A failure with a null message returns from the coroutine without a toast.
                SmartToast.show(e.message ?: return@launch)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down, so a late response cannot reach
        // conversation_layout.
        officialMsgJob?.cancel()
        officialMsgJob = null
        super.onDestroyView()
    }

    private fun loadOfficialMsg(msg: ArrayList<OfficialMsg>?) {
        // A null or empty response leaves the earlier list and announcement row as they were.
        if (msg != null && msg.isNotEmpty()) {
            mOfficialMsg.clear()
            mOfficialMsg.addAll(msg)
            msg.lastOrNull()?.also { msg ->
                lastMsg = msg
                conversation_layout.apply {
                    // createTime must be non-null; it is passed to Date as epoch milliseconds.
                    setAnnouncement(msg.desc, DateTimeUtil.getTimeFormatText(Date(msg.createTime!!)))
                    // Shows unread until the click handler stores the read flag for this id.
                    setIsRead(InfoUtils.announcementIsRead(msg.id))
                }
            }
        }
    }

    internal fun startChatActivity(messageInfo: ConversationInfo) {
        // The chat screen is started by an action string, with chat_type 1 and a new-task flag.
        launchActivity("com.calverex.yahlla.app.chat") {
            putExtra("user_name", messageInfo.title)
            putExtra("user_id", messageInfo.id)
            putExtra("chat_type", 1)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

}
