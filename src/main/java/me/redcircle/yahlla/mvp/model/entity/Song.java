/*
 * Mutable audio-track record whose id is used to build a media-store content URI.
 */
package me.redcircle.yahlla.mvp.model.entity;

import android.net.Uri;

public class Song {
    public long _id = 0;
    public String song;
    public String singer;
    public long duration;
    public long size;
    public String path;

    public boolean isAdd = false;

//    content://media/external/audio/media/ 后面拼接的是歌曲的id

    public Uri getSongUri() {
        // With the default _id of 0, the URI ends in /0.
        return Uri.parse("content://media/external/audio/media/" + _id);
    }
}
