/*
 * A callback that passes a user id straight to the activity's showProfile and adds no logic of its
 * own.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

internal class VoiceRoomBaseActivityInitTitleViewReviewRoomDetailClosure1x1(
    private val activity: VoiceRoomBaseActivity,
) : (String) -> Unit {
    override fun invoke(id: String) {
        activity.showProfile(id)
    }
}
