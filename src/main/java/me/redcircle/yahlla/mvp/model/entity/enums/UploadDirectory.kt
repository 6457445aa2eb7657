/*
 * Upload target folders, each carrying a lowercase directory path segment.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class UploadDirectory (val path : String){

    AVATAR("avatar"),
    LIVE_VIDEO("live_video"),
    PHOTO_WALL("photo_wall"),
    SCREENSHOT("screenshot"),
    FEEDBACK("feedback"),
    THEME("theme");

}
