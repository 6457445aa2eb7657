/*
 * Callback that shows a toast with the up-seat success string when invoked.
 */
package me.redcircle.yahlla.room.pk

import com.coder.zzq.smartshow.toast.SmartToast
import me.redcircle.yahlla.R

internal object PKHallActivityUpSeatClosure : () -> Unit {
    override fun invoke() {
            SmartToast.show(R.string.up_seat_success)    }
}
