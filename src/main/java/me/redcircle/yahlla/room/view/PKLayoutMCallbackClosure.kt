/*
 * Singleton callback that takes a member and a minute string, ignores both, and does nothing.
 */
package me.redcircle.yahlla.room.view

import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity

internal object PKLayoutMCallbackClosure : (MemberEntity, String) -> Unit {
     override fun invoke(currentShowEntity: MemberEntity, minute: String) {
     }
}
