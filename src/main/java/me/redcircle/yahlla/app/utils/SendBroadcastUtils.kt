package me.redcircle.yahlla.app.utils

import android.content.Context
import android.content.Intent
import java.io.File
import me.redcircle.yahlla.mvp.model.entity.Music

/**
 * Adds a song file to the room's play list (CacheUtil.musicList) and tells the play list screen.
 */
object SendBroadcastUtils {

    const val ACTION_ADD_MUSIC = "me.redcircle.yahlla.action.ADD_MUSIC"
    const val KEY_PATH = "path"

    fun sendPath(path: String, context: Context) {
        val list = CacheUtil.musicList
        if (list.none { it.path == path }) {
            val id = (list.maxOfOrNull { it.id } ?: 0) + 1
            list.add(Music(id = id, index = list.size, fileName = File(path).name, path = path, play = false))
            CacheUtil.musicList = list
        }
        context.sendBroadcast(Intent(ACTION_ADD_MUSIC).setPackage(context.packageName).putExtra(KEY_PATH, path))
    }
}
