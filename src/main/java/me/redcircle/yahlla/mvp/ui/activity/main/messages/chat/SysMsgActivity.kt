/*
 * Shows the message history of one fixed C2C conversation in pages of MSG_PAGE_COUNT, fetched
 * through the Tencent IM message manager. initData marks that conversation read and wires
 * pull-to-refresh to reload the first page. It wires load-more to fetch the page after the last
 * loaded message, then starts the first load. Results go into msgList, the list given to
 * SystemMsgAdapter, and are followed by notifyDataSetChanged. Tapping the text view of a
 * custom-element message parses its JSON payload and may open a web page.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import android.content.Intent
import android.os.Bundle
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.calverex.common.entity.SystemNoticeEntity
import com.calverex.common.utils.AppConfig
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import kotlinx.android.synthetic.main.activity_sys_msg.*
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.RecyclerViewUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.weight.DefineLoadMoreView
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.JoinTeamActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.mvp.ui.adapter.SystemMsgAdapter
import java.lang.reflect.Type

class SysMsgActivity : BaseActivity<IPresenter>() {

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Page size for each history request; a page shorter than this is taken to mean no older
     * messages remain.
     */
    private val MSG_PAGE_COUNT = 20

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_sys_msg

    override fun initData(savedInstanceState: Bundle?) {
        setWhiteTheme()
        setSupportActionBar(toolbar)
        mTitle.text = getString(R.string.official_name)
        mRightView.gone()
        toolbar.setNavigationIcon(R.drawable.ic_xml_arrow_back_black)
        toolbar.setNavigationOnClickListener { finish() }
        // The conversation is marked read once per launch, before any history is loaded.
        setReadMessage()

        swipeRefreshLayout.run {
            setColorSchemeColors(SettingUtil.getColor(this@SysMsgActivity))
            setOnRefreshListener {
                // A null anchor makes the callback clear msgList before adding, so a refresh
                // replaces the list rather than appending to it.
                loadChatMessages(null)
            }
        }


        // The adapter must exist before the first loadChatMessages call, because its callback
        // calls notifyDataSetChanged on it.
        adapter = SystemMsgAdapter(msgList)
        if (SettingUtil.getListMode(this) != 0) {
            adapter.openLoadAnimation(SettingUtil.getListMode(this))
        } else {
            adapter.closeLoadAnimation()
        }
        adapter.setOnItemClickListener { a, v, p ->

        }
        adapter.setOnItemChildClickListener { a, v, p ->

            when (v.id) {
                com.calverex.game.R.id.id_text_view -> {
                    // Any failure while reading or parsing, such as a bad position or malformed
                    // JSON, becomes null through runCatching and ends the click with no action;
                    // non-custom messages end it the same way.
                    val entity: SystemNoticeEntity = runCatching {
                        val tip = adapter.data.getOrNull(p)


                        if (tip?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            // The custom element's bytes are decoded as UTF-8 and parsed by Gson
                            // into SystemNoticeEntity via a TypeToken.
                            val json = String(tip.customElem.data, Charsets.UTF_8)
                            val gsonBuilder = GsonBuilder()
                            gsonBuilder.setPrettyPrinting()
                            val gson = gsonBuilder.create()

                            val type: Type = object : TypeToken<SystemNoticeEntity>() {}.type
                            val m: SystemNoticeEntity = gson.fromJson(json, type)
                            m
                        } else {
                            null
                        }
                    }.getOrNull() ?: return@setOnItemChildClickListener


                    // Only this notice type has an action; any other parsed notice is ignored.
                    if (entity.noticeType == "BD_SEND_INVITE_AGENT") {
                        val intent = Intent(this@SysMsgActivity, ExploreWebActivity::class.java)
                        intent.putExtra("key_link", "${AppConfig.mBaseH5Url}anchor_agent")
                        startActivity(intent)

                    } //BD_SEND_INVITE_AGENT
                }
            }


        }

        val recyclerViewUtils = RecyclerViewUtils()

        // Load-more passes the last loaded message as the anchor, so each request continues from
        // where the previous page ended.
        footView = recyclerViewUtils.initRecyclerView(this, swiperecyclerview) {
            loadChatMessages(msgList[msgList.size - 1])
        }
        footView!!.setLoadViewColor(SettingUtil.getOneColorStateList(this))
        swiperecyclerview.adapter = adapter
        loadChatMessages(null)
    }

    lateinit var adapter: SystemMsgAdapter


    private val msgList = ArrayList<V2TIMMessage>()


    private var footView: DefineLoadMoreView? = null


    /**
     * 加载聊天列表
     * 该方法储存聊天消息
     * 我们可以在 msgList 取出最后一个消息(lastMessage)并在我们在下一遍调用刷新
     */
    private fun loadChatMessages(lastMessage: V2TIMMessage?) {
        // The same request serves both paths: lastMessage is null for a refresh and is the last
        // loaded message for load-more, and at most MSG_PAGE_COUNT messages are asked for.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            "sugartime_notice",
            MSG_PAGE_COUNT,
            lastMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>?> {
                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                    // A null result leaves the list, the spinner and the load-more state
                    // untouched.
                    if (v2TIMMessages != null) {
                        swipeRefreshLayout.isRefreshing = false
                        swiperecyclerview.loadMoreFinish(false, true)
                        if (lastMessage == null) {
                            msgList.clear()
                            msgList.addAll(v2TIMMessages)
                        } else {
                            msgList.addAll(v2TIMMessages)
                        }
                        // Example: a request for 20 that returns 13 passes false as the second
                        // argument, marking the end of the history; exactly 20 passes true so
                        // another page can be requested.
                        if (v2TIMMessages.size < MSG_PAGE_COUNT) {
                            swiperecyclerview.loadMoreFinish(false, false)
                        } else {
                            swiperecyclerview.loadMoreFinish(false, true)
                        }
                        adapter.notifyDataSetChanged()
                    }

                }

                override fun onError(code: Int, desc: String?) {
                    // Errors are only printed to standard output.
                    println("TAG_Debug_MSG error-> $code $desc")
                }
            }
        )
    }


    /**
     * 设置官方消息为已读
     */
    private fun setReadMessage() {
        // Success and failure are only logged, and the history load does not wait for this call.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("sugartime_notice", object : V2TIMCallback {
            override fun onSuccess() {
                TUIKitLog.d(TAG, "processHistoryMsgs setReadMessage success")
            }

            override fun onError(code: Int, desc: String) {
                TUIKitLog.e(TAG, "processHistoryMsgs setReadMessage failed, code = $code, desc = $desc")
            }
        })
    }
    /**
     * Passes str, id, teamName and userName to JoinTeamActivity under its content, id, tName and
     * user keys respectively.
     */
    fun joinTeam(str: String, id: String, teamName: String, userName: String) {
        val intent = Intent(this, JoinTeamActivity::class.java)
        intent.putExtra(JoinTeamActivity.content, str)
        intent.putExtra(JoinTeamActivity.id, id)
        intent.putExtra(JoinTeamActivity.user, userName)
        intent.putExtra(JoinTeamActivity.tName, teamName)
        startActivity(intent)
    }
}
