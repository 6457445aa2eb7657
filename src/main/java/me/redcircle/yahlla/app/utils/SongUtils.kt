/*
 * Queries MediaStore's external audio table for rows flagged as music, in the default sort order.
 * For each row it copies the id, display name, artist, duration, size and file path into a new
 * Song. A null cursor gives an empty list, and use closes the cursor even when reading a row
 * throws.
 */
package me.redcircle.yahlla.app.utils

import android.content.Context
import android.provider.MediaStore
import me.redcircle.yahlla.mvp.model.entity.Song

/**
 * The songs on the device (MediaStore audio marked as music).
 */
object SongUtils {

    fun getmusic(context: Context): List<Song> {
        val list = ArrayList<Song>()
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
            MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER
        ) ?: return list
        cursor.use {
            while (it.moveToNext()) {
                val song = Song()
                // getColumnIndexOrThrow throws when a column is missing, which ends the whole
                // listing rather than skipping the row.
                song._id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                song.song = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                song.singer = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                song.duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                song.size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                song.path = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                list.add(song)
            }
        }
        // Songs come back in cursor order.
        return list
    }
}
