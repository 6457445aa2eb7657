/*
 * Supplies a new SeatAdapter2 on each invocation, built over the current VoiceRoom's mSeatList.
 */
package me.redcircle.yahlla.attach

import me.redcircle.yahlla.attach.adapter.SeatAdapter2
import me.redcircle.yahlla.attach.instance.VoiceRoom

internal object VoiceSeatLayout2MAdapterClosure2 : () -> SeatAdapter2 {
    override fun invoke(): SeatAdapter2 {
        return SeatAdapter2(VoiceRoom.get().mSeatList);
    }
}
