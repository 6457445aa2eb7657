package me.redcircle.yahlla.attach.main.message

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.common.instance.MainConst
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.loadCircle
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.main.messages.SimpleMessageFragment
import timber.log.Timber

/**
 * Main tab 2, messages: the latest friend request (→ FriendListActivity), and my conversations with the
 * official announcement (SimpleMessageFragment). The unread total goes to the tab badge (LiveEventBus
 * "im_unread_count").
 */
class MessageFragment2 : BaseVMFragment<MessageFragmentVM>() {

    private val mConversationListener = object : V2TIMConversationListener() {
        override fun onNewConversation(conversationList: List<V2TIMConversation>) {
            refreshUnreadCount()
        }

        override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
            refreshUnreadCount()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_message2

    override fun getViewModelClass(): Class<MessageFragmentVM> = MessageFragmentVM::class.java

    override fun initView() {
        if (childFragmentManager.findFragmentById(R.id.fl_container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, SimpleMessageFragment())
                .commitNow()
        }
        requireView().findViewById<View>(R.id.layout_message_new_friends).setOnClickListener {
            requireView().findViewById<View>(R.id.v_unread).visibility = View.GONE
            startActivity(Intent(requireContext(), FriendListActivity::class.java).apply {
                putExtra(FriendListActivity.KEY_TYPE, FriendListActivity.TYPE_FRIEND_APPLY)
            })
        }
        V2TIMManager.getConversationManager().addConversationListener(mConversationListener)
    }

    override fun observe() {
        mViewModel.isExistApplyLive.observe(this) { friend ->
            val view = view ?: return@observe
            view.findViewById<View>(R.id.layout_message_new_friends).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.id_avatar).loadCircle(friend.userProfile.avatar)
            view.findViewById<TextView>(R.id.tv_message_new_friends_desc).text =
                friend.applyDesc.ifBlank { friend.userProfile.userNickname }
            view.findViewById<View>(R.id.v_unread).visibility =
                if (friend.status == "FRIEND_APPLY") View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getApplyFriendList()
        refreshUnreadCount()
    }

    override fun onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(mConversationListener)
        super.onDestroyView()
    }

    private fun refreshUnreadCount() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(count: Long) {
                LiveEventBus.get<Int>(MainConst.LiveEventKey.IM_UNREAD_COUNT).post(count.toInt())
            }

            override fun onError(code: Int, desc: String) {
                Timber.tag("TAG_IM").d("unread count: $code $desc")
            }
        })
    }
}
