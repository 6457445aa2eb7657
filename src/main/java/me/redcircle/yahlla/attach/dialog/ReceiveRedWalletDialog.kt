/*
 * Shows a dialog for receiving one red wallet, whose id comes from the fragment arguments.
 * onViewCreated checks the id, wires up the recipient list and asks the view model for the sender.
 * observe then shows the sender's avatar and name and requests receipt, either at once or when the
 * user taps the open view. openRedWallet takes the receive result, caches it in the shared
 * VoiceRoom wallet map and renders the expired, not-acquired or received state. mRecordList is
 * shared by reference with the adapter, so it is refilled in place.
 */
package me.redcircle.yahlla.attach.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coder.zzq.smartshow.toast.SmartToast
import kotlinx.android.synthetic.main.dialog_red_wallet_receive.view.*
import me.redcircle.utils.base.BaseDialogVMFragment
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.SpanBuilder
import me.redcircle.yahlla.attach.adapter.ReceiveRedWalletRecordAdapter
import me.redcircle.yahlla.attach.entity.ReceiveRedWallet
import me.redcircle.yahlla.attach.entity.Recipient
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.vm.ReceiveRedWalletDialogVM

class ReceiveRedWalletDialog: BaseDialogVMFragment<ReceiveRedWalletDialogVM>(){

    companion object{
        const val EVENT_EXPIRED = "EXPIRED"
        const val EVENT_NOT_ACQUIRED = "NOT_ACQUIRED"
        const val EVENT_RECEIVED = "RECEIVED"
        const val KEY_RED_WALLET_ID = "red_wallet_id"
    }



    /**
     * The adapter holds this same list instance, so updates must mutate it and then notify the
     * adapter rather than assign a new list.
     */
    private val mRecordList: MutableList<Recipient> = ArrayList()
    private val mAdapter: ReceiveRedWalletRecordAdapter = ReceiveRedWalletRecordAdapter(mRecordList)

    /**
     * "0" marks a missing argument or missing bundle, and onViewCreated stops setup when it sees
     * it; lazy delays the read until first use.
     */
    private val mRedWalletId:String by lazy{
        arguments?.getString(KEY_RED_WALLET_ID, "0")?: "0"
    }


    override fun getContentView(): Int {
        return R.layout.dialog_red_wallet_receive
    }

    override fun getViewModelClass(): Class<ReceiveRedWalletDialogVM> {
        return ReceiveRedWalletDialogVM::class.java
    }

    override fun observe() {
        mViewModel.senderLive.observe(this){
            requireView().findViewById<ImageView>(R.id.id_avatar)
                .loadAvatar(it.avatar)
            requireView().findViewById<TextView>(R.id.id_user_name)
                .text = String.format(getString(R.string.red_wallet_sender_name), it.userNickname)


            // An already cached wallet is opened directly, otherwise the user has to tap "open"
            val mRedWalletGot = VoiceRoom.get().mRedWalletMap[mRedWalletId]
            // A wallet already stored in VoiceRoom's map for this id skips the tap and is
            // requested immediately.
            if (mRedWalletGot != null){
                // The id must parse as a Long here, since toLong is called without a fallback.
                mViewModel.receive(mRedWalletId.toLong())
            } else {
                requireView().findViewById<TextView>(R.id.tv_dialog_red_wallet_receive_open).setOnClickListener {
                    mViewModel.receive(mRedWalletId.toLong())
                }
            }
        }

        mViewModel.receiveLive.observe(this){
            openRedWallet(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.decorView?.background = ContextCompat.getDrawable(requireContext(), android.R.color.transparent)

        // With the "0" marker only a toast is shown, so getSender is never called and neither
        // observer receives data.
        if (mRedWalletId == "0"){
            SmartToast.show("illegal")
            return
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = mAdapter
        }
        mViewModel.getSender(mRedWalletId)

    }

    private fun openRedWallet(entity: ReceiveRedWallet){
        requireView().findViewById<ImageView>(R.id.id_image_view)
            .setImageResource(R.mipmap.ic_red_wallet_receive_bg2)
        val mRedWalletGot = VoiceRoom.get().mRedWalletMap[mRedWalletId]
        // Only the first result for an id is stored; later results leave the existing map entry
        // unchanged, which makes the next dialog for this id take the direct path in observe.
        if (mRedWalletGot == null){
            VoiceRoom.get().mRedWalletMap[mRedWalletId] = entity
        }
        requireView().findViewById<Button>(R.id.dialog_button).performClick()
        //receiveStatus: "EXPIRED" 已过期
        if (entity.receiveStatus == EVENT_EXPIRED){
            // For an expired wallet the return skips the amount text, the transition listener, the
            // recipient list and the totals.
            isExpired()
            return
        }


        // This literal matches EVENT_NOT_ACQUIRED; in that case the gold text shows a fixed
        // message and id_tool_1 is hidden.
        if ("NOT_ACQUIRED" == entity.receiveStatus){
            requireView().findViewById<TextView>(R.id.tv_dialog_red_wallet_receive_gold).text = getString(R.string.red_wallet_not_acquired)
            requireView().findViewById<View>(R.id.id_tool_1).gone()
        }else {
            requireView().findViewById<TextView>(R.id.tv_dialog_red_wallet_receive_gold).run {
                val gold = String.format(getString(R.string.gold_number), entity.meReceive?.quantity?.toInt())
                val span = SpanBuilder(gold)
                // The last five characters get size 15 and the rest size 40; for example, a
                // 10-character string gives indices 0 to 5 at 40 and 5 to 10 at 15. The string
                // needs at least five characters, or the start index goes negative.
                span.size(gold.length - 5, gold.length, 15)
                span.size(0, gold.length - 5, 40)
                text = span.build()
            }
        }

        // A new listener is added on each call, and it swaps in the sender name from the receive
        // result and a darker text color once a transition completes.
        requireView().findViewById<MotionLayout>(R.id.id_root_view)
            .addTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {}
                override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {}
                override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                    if (p0 != null){

                        requireView().findViewById<TextView>(R.id.id_user_name)
                            .text = String.format(getString(R.string.red_wallet_sender_name), entity.senderUser.userNickname)

                        requireView().findViewById<TextView>(R.id.id_user_name)
                            .setTextColor(requireView().findViewById<View>(R.id.id_user_name).getColor(R.color.color_text_black_4))
                    }
                }
                override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {}
            })
        requireView().id_liner_layout.visibility = View.VISIBLE
        mRecordList.apply {
            clear()
            addAll(entity.recipients)
        }
        mAdapter.notifyDataSetChanged()
        // The format arguments are, in order, received quantity, total quantity and total amount.
        requireView().tv_dialog_red_wallet_receive_total.text = String.format(getString(R.string.red_wallet_receive_detail), entity.receivedQuantity, entity.totalQuantity, entity.totalAmount)
    }

    /**
     * Hides the amount, its divider view, the totals and the list, and shows id_tool_2 in their
     * place.
     */
    private fun isExpired(){
        requireView().tv_dialog_red_wallet_receive_gold.visibility = View.GONE
        requireView().id_tool_1.visibility = View.GONE
        requireView().tv_dialog_red_wallet_receive_total.visibility = View.GONE
        requireView().recycler_view.visibility = View.GONE
        requireView().id_tool_2.visibility = View.VISIBLE
    }
}
