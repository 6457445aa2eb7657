/*
 * Binds each PK entry to a list row showing the sponsor on the left and the recipient on the
 * right, each with an avatar, an ID line and a name. Taps on both avatars and on the submit and
 * cancel views go to the adapter's child-click listener. A chronometer in each row counts down to
 * the entry's end time.
 */
package me.redcircle.yahlla.room.pk

import android.os.Build
import android.os.SystemClock
import android.widget.Chronometer
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList
import java.util.Locale
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R

class PKAdapter(list: ArrayList<PKingEntity>) :BaseQuickAdapter<PKingEntity, BaseViewHolder>(R.layout.adapter_pk, list){
    override fun convert(helper: BaseViewHolder?, item: PKingEntity?) {
        helper?.addOnClickListener(R.id.id_avatar,R.id.iv_adapter_pk_right_avatar,R.id.id_submit,R.id.id_cancel)
        helper?.getView<Chronometer>(R.id.id_chronometer)?.let {// 设置计时器计时的时间设置格式
            // Maps the wall-clock end time onto the elapsed-realtime clock. If overTime is 30000
            // ms ahead, base becomes now plus 30000 and the view shows 00:30, falling. A null
            // overTime becomes 0, which puts base far in the past, so the tick check below stops
            // it on the first tick.
            it.base = SystemClock.elapsedRealtime() + ((item?.overTime?:0L)- System.currentTimeMillis())
            //表示时间格式
            it.format = "%s"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // Countdown mode exists only from API 24, so older devices count up from base
                // instead.
                it.isCountDown = true
            }
            it.onChronometerTickListener = Chronometer.OnChronometerTickListener { chronometer ->
                if (SystemClock.elapsedRealtime() - chronometer.base >= 0) {
                    chronometer.stop()
                }
            }

            // 开始计时
            it.start()
        }
        helper?.getView<ImageView>(R.id.id_avatar)?.let {
            it.loadAvatar(item?.sponsorCover.toString())
        }
        helper?.setText(R.id.id_user_account,String.format(Locale.getDefault(),"ID:%s",item?.sponsorUserAccount.toString()))
        helper?.setText(R.id.id_user_name,item?.sponsorName.toString())


        helper?.getView<ImageView>(R.id.iv_adapter_pk_right_avatar)?.let {
            it.loadAvatar(item?.recipientCover.toString())
        }
        helper?.setText(R.id.tv_adapter_pk_right_account,String.format(Locale.getDefault(),"ID:%s",item?.recipientUserAccount.toString()))
        helper?.setText(R.id.tv_adapter_pk_right_user_name,item?.recipientName.toString())
    }

}
