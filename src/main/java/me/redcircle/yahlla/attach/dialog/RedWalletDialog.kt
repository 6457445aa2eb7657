/*
 * Bottom sheet for sending a red envelope in a voice room. The view model's config fills two
 * horizontal single-choice lists, one of amounts and one of people counts. Tapping send reads the
 * selected pair, checks the amount against the user's candy and asks the view model to send. The
 * send result is posted as a local room message. When the result is flagged for broadcast, it is
 * also pushed as a JSON event to the public TIM group and opens a broadcast dialog before this
 * sheet closes. Selection state lives in item objects shared by the lists and their adapters.
 */
package me.redcircle.yahlla.attach.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.ext.toJson
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import me.redcircle.utils.base.BaseBottomSheetFragment
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.RedWalletAdapter
import me.redcircle.yahlla.attach.entity.RedWalletBroadCase
import me.redcircle.yahlla.attach.entity.RedWalletConfig
import me.redcircle.yahlla.attach.entity.RedWalletConfigItem
import me.redcircle.yahlla.attach.entity.SendRedWalletResult
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.vm.RedWalletDialogVM

class RedWalletDialog: BaseBottomSheetFragment<RedWalletDialogVM>() {

    companion object{
        const val TAG = "red_wallet"
        /**
         * Value of the "event" key in the broadcast group message, which is how receivers tell
         * this payload apart.
         */
        const val EVENT_NAME = "REDPACKAGE_BROADCAST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the dialog is built so the transparent bottom-sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle)
    }

    override fun getContentView(): Int = R.layout.dialog_red_wallet
    override fun getViewModelClass() = RedWalletDialogVM::class.java

    /**
     * Each adapter wraps the same list instance that observe clears and refills in place, so these
     * lists must never be reassigned; the lazy delegate means the lists already exist by first
     * access.
     */
    private val mMoneyAdapter by lazy { RedWalletAdapter(mMoneyList) }
    private val mNumberAdapter by lazy { RedWalletAdapter(mNumberList) }

    private val mMoneyList = ArrayList<RedWalletConfigItem>()
    private val mNumberList = ArrayList<RedWalletConfigItem>()

    override fun observe() {
        mViewModel.configLive.observe(this){
            config ->
            mMoneyList.clear()
            mNumberList.clear()

            // Only index 0 starts selected, so the first config entry is the default; for amounts
            // [100, 500], 100 is preselected.
            config.amounts.forEachIndexed { index, it ->
                mMoneyList.add( RedWalletConfigItem( it, index == 0) )
            }
            mMoneyAdapter.notifyDataSetChanged()

            config.peopleNumbers.forEachIndexed { index, it ->
                mNumberList.add( RedWalletConfigItem( it, index == 0) )
            }
            mNumberAdapter.notifyDataSetChanged()
        }

        // Each successful send shows the envelope locally, optionally broadcasts it, and then
        // closes the sheet.
        mViewModel.sendLive.observe(this){ result ->
            // 只展示
            val roomMessage = RoomMessage(RoomMessageType.RED_ENVELOPE_MSG)
            roomMessage.data.redEnvelopeId = result.redPacketId
            roomMessage.buildMine()
            LiveEventBus.get<Any>("room_message_only_show").post(roomMessage)

            // 广播
            if( result.broadcast ) {
                val rwbc = RedWalletBroadCase()
                // The room id comes from the current VoiceRoom instance, so a room must be entered
                // before a send result arrives.
                rwbc.roomId = VoiceRoom.get().getRoomEntity().roomProfile.id
                rwbc.amount = result.amount
                rwbc.quantity = result.quantity
                rwbc.sendUserPic = InfoUtils.getUser().avatar
                rwbc.sendUserId = InfoUtils.getUserId()
                rwbc.sendUserName = InfoUtils.getUser().userNickname
                rwbc.redPacketId = result.redPacketId

                // The payload is encoded twice: "data" holds a JSON string inside the outer
                // object, e.g. {"event":"REDPACKAGE_BROADCAST","data":"{...}"}, so receivers parse
                // it twice.
                val timMessage = MessageInfoUtil.buildTextMessage(toJson(hashMapOf(
                    "event" to EVENT_NAME,
                    "data" to toJson(rwbc)
                ))).getTimMessage()
                // Sent to the app-wide public group rather than the room, so users outside this
                // room see the broadcast.
                TUIKit.sendGroupMessage(timMessage, AppConfig.mPublicGroupNumber.toString())

                // Shown on the parent fragment manager because this sheet is dismissed straight
                // after.
                RedWalletBroadCaseDialog().also {
                    it.arguments = Bundle().also {
                        it.putInt("amount", rwbc.amount)
                        it.putString("red_wallet_id", rwbc.redPacketId)
                        it.putString("room_id", rwbc.roomId)
                        it.putString("avatar", rwbc.sendUserAvatar)
                    }
                    it.show(parentFragmentManager, "redWalletBroadCase")
                }
            }
            // Runs whether or not the envelope was broadcast.
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.id_send).setOnClickListener {
            // Falls back to 0 when no amount is selected.
            val money = mMoneyList.firstOrNull{ it.isSelected }?.number ?: 0
            // The balance check runs before the count check, so the low-candy toast can appear
            // even when no count is chosen.
            if( InfoUtils.getUserCandy().toInt() < money ){
                SmartToast.show(R.string.candy_is_not_enough)
                return@setOnClickListener
            }
            val number = mNumberList.firstOrNull{ it.isSelected }?.number ?: 0
            // A zero means nothing was selected; the tap is then silently ignored.
            if( money == 0 || number == 0 ) return@setOnClickListener
            mViewModel.send(money, number)
        }

        requireView().findViewById<TextView>(R.id.id_question).setOnClickListener {
            RedWalletSeeMoreDialog(requireContext()).show()
        }

        initRecyclerView()
        // The config is requested after the adapters are attached, so the observer's notify calls
        // reach live lists.
        mViewModel.getConfig()
    }

    private fun initRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.recycler_view_red_wallet_gold).also {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
            it.addItemDecoration(getItemDecoration())
            it.adapter = mMoneyAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_red_wallet_number).also {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(getItemDecoration())
            it.setHasFixedSize(true)
            it.adapter = mNumberAdapter
        }

        // Single choice: the previously recorded position is cleared and redrawn, then the tapped
        // item is marked and redrawn; the number list below follows the same steps.
        mMoneyAdapter.setOnItemClickListener { adapter, view, position ->
            if( mMoneyAdapter.lastClickPosition >= 0 ){
                mMoneyAdapter.data[mMoneyAdapter.lastClickPosition].isSelected = false
                mMoneyAdapter.notifyItemChanged(mMoneyAdapter.lastClickPosition)
            }
            mMoneyAdapter.lastClickPosition = position
            mMoneyAdapter.data[position].isSelected = true
            mMoneyAdapter.notifyItemChanged(position)
        }

        mNumberAdapter.setOnItemClickListener { adapter, view, position ->
            if( mNumberAdapter.lastClickPosition >= 0 ){
                mNumberAdapter.data[mNumberAdapter.lastClickPosition].isSelected = false
                mNumberAdapter.notifyItemChanged(mNumberAdapter.lastClickPosition)
            }
            mNumberAdapter.lastClickPosition = position
            mNumberAdapter.data[position].isSelected = true
            mNumberAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Each list gets its own decoration instance; if the drawable cannot be resolved, the default
     * divider is kept.
     */
    private fun getItemDecoration(): RecyclerView.ItemDecoration{
        return DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).also {
            requireView().findViewById<View>(R.id.id_question).getDrawable(R.drawable.shape_line_vertical)?.let{ iit ->
                it.setDrawable(iit)
            }
        }
    }

}
