/*
 * Notice kinds with string codes. The first two codes match their constant names; the RECORA_
 * codes are lowercase strings that differ from their names.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class NoticeType (val type : String) {
    VIDEO_MATCH_SUCCESS("VIDEO_MATCH_SUCCESS"),
    RECOR_VIDEO_CALL_PHONE("RECOR_VIDEO_CALL_PHONE"),
    RECORA_VIDEO_MYSELF_CANCEL_CALL("record_video_myself_cancel_call"),
    RECORA_VIDEO_OTHE_CANCEL_CALL("record_video_othe_cancel_call"),
    RECORA_VIDEO_ACCEPT_CALL("record_video_accept_call"),
    RECORA_VIDEO_BUSY("record_video_busy");
}
