/*
 * Binds each waiting PK entry to a row with the sponsor's name, an ID line and the avatar. The
 * submit and cancel buttons are registered as child clicks, so the adapter's listener handles
 * them.
 */
package me.redcircle.yahlla.room.pk.vm

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.utils.InfoUtils

import java.util.Locale

import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.room.pk.PKWaitEntity

class PKHallWaitingAdapter(list:ArrayList<PKWaitEntity>): BaseQuickAdapter<PKWaitEntity, BaseViewHolder>(R.layout.adapter_pk_hall,list) {

    override fun convert(helper: BaseViewHolder?, item: PKWaitEntity?) {
        helper?.addOnClickListener(R.id.id_submit,R.id.id_cancel)
        helper?.setText(R.id.id_user_name, item?.sponsorName.toString())
        // For example, an account of 1234 renders as "ID:1234", while a null account renders as
        // "ID:null" because of toString().
        helper?.setText(R.id.id_user_account, String.format(Locale.getDefault(), "ID:%s", item?.sponsorUserAccount.toString()))
        helper?.getView<ImageView>(R.id.id_avatar)?.loadAvatar(item?.sponsorCover)
        // Only one of the two buttons is visible: the sponsor sees cancel and everyone else sees
        // submit.
        helper?.getView<View>(R.id.id_submit)?.visibility = if(InfoUtils.isMe(item?.sponsorUserId)) { View.GONE } else View.VISIBLE
        helper?.getView<View>(R.id.id_cancel)?.visibility = if (InfoUtils.isMe(item?.sponsorUserId)) { View.VISIBLE } else View.GONE
    }

}
