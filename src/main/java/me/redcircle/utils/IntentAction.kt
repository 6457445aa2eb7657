/*
 * Collects custom intent action strings as compile-time constants so that senders and receivers
 * share one spelling. Matching is by exact string, so changing a value breaks every component that
 * filters on the old one.
 */
package me.redcircle.utils

object IntentAction {
    const val SEARCH = "com.calverex.yahlla.app.search"
    const val CHAT = "com.calverex.yahlla.app.chat"
    const val CHAT_SYSTEM = "com.calverex.yahlla.app.chat.system"
    const val WEB_VIEW = "com.calverex.yahlla.app.open_url"
    const val PAN_PLAY = "com.calverex.yahlla.pan.play"
    const val PAN_BACK = "com.calverex.yahlla.pan.back"
    const val REPORT = "com.calverex.yahlla.app.report"
    const val CONTACT = "com.calverex.yahlla.app.contact"
    /**
     * This value uses a different prefix from the other actions, so it must be matched by its full
     * string.
     */
    const val PREVIEW_IMAGE = "com.sampledev.util.preview.image"
    const val ANSWER_VIDEO_CHAT = "com.calverex.yahlla.app.video_chat.answer"
    const val USER_DETAIL = "com.calverex.yahlla.app.user.details"
    const val NOTICE_OFFLINE = "com.calverex.yahlla.app.chat.offline.notice"
    const val WALLET = "com.calverex.yahlla.app.wallet"
}
