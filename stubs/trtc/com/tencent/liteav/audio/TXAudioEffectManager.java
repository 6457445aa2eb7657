/* Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC, native audio + cloud RTC, not served):
 * TXAudioEffectManager, background music as state: which music ids play (or are paused), their position after a
 * seek, and the volumes. Nothing is decoded here: startPlayMusic answers the observer's onStart at once (errCode 0,
 * or -1 when the file is missing) and the music then plays until stopped. */
package com.tencent.liteav.audio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {
    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private static class Playing {
        boolean paused;
        long positionMS;
        int playoutVolume = 100;
        int publishVolume = 100;
    }

    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Playing> playing = new HashMap<>();
    private int allMusicVolume = 100;
    private int voiceCaptureVolume = 100;

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) observers.remove(id);
        else observers.put(id, observer);
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        boolean found = param != null && param.path != null
                && (param.path.contains("://") || new File(param.path).isFile());
        if (param == null) return false;
        if (found) {
            Playing p = new Playing();
            p.positionMS = Math.max(0, param.startTimeMS);
            playing.put(param.id, p);
        }
        TXMusicPlayObserver observer = observers.get(param.id);
        if (observer != null) observer.onStart(param.id, found ? 0 : -1);
        return found;
    }

    public void stopPlayMusic(int id) {
        playing.remove(id);
    }

    public void pausePlayMusic(int id) {
        Playing p = playing.get(id);
        if (p != null) p.paused = true;
    }

    public void resumePlayMusic(int id) {
        Playing p = playing.get(id);
        if (p != null) p.paused = false;
    }

    public void seekMusicToPosInMS(int id, int pts) {
        Playing p = playing.get(id);
        if (p != null) p.positionMS = Math.max(0, pts);
    }

    /** The position of a playing music, -1 when it is not playing. */
    public long getMusicCurrentPosInMS(int id) {
        Playing p = playing.get(id);
        return p == null ? -1 : p.positionMS;
    }

    /** Whether a playing music is paused (readable by a test, as the user hears it). */
    public boolean isMusicPaused(int id) {
        Playing p = playing.get(id);
        return p != null && p.paused;
    }

    /** The volume a playing music is published to the room with, -1 when it is not playing. */
    public int getMusicPublishVolume(int id) {
        Playing p = playing.get(id);
        return p == null ? -1 : p.publishVolume;
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        Playing p = playing.get(id);
        if (p != null) p.playoutVolume = volume;
    }

    public void setMusicPublishVolume(int id, int volume) {
        Playing p = playing.get(id);
        if (p != null) p.publishVolume = volume;
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    public void setVoiceCaptureVolume(int volume) {
        voiceCaptureVolume = volume;
    }
}
