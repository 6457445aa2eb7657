/* Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC, native audio + cloud RTC, not served):
 * TRTCCloud, a room for the local user only (no audio is captured or played here): it keeps the room, role, local
 * audio, mute and volume state and calls the listener as a real room would for the local user, at once: enterRoom
 * -> onEnterRoom(elapsed ms > 0) (or onError and onEnterRoom(code < 0) for bad parameters), exitRoom -> onExitRoom(0),
 * switchRole -> onSwitchRole(0, ""), and with enableAudioVolumeEvaluation(interval) onUserVoiceVolume every interval
 * while in the room (the local user, silent, while its audio is on).
 * The rooms themselves are the cloud's, shared by every user of the process: a room is created by its owner
 * (createRoom, as TRTCVoiceRoom's createRoom does; a test acting as the owner calls it too), keeps its seats (the user
 * id on each, null when free) and the users in it; enterRoom of a room nobody created fails (onEnterRoom(code < 0)). */
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    static final int ERR_ROOM_NOT_EXIST = -3301;

    /** A room of the cloud: its owner, its seats (user id or null) and the users in it. */
    public static final class Room {
        public final String id;
        public final String ownerId;
        public final String[] seats;
        public final Set<String> users = new HashSet<>();

        Room(String id, String ownerId, int seatCount) {
            this.id = id;
            this.ownerId = ownerId;
            this.seats = new String[seatCount];
        }
    }

    private static final Map<String, Room> rooms = new HashMap<>();

    /** The room [roomId], created by [ownerId] if nobody has yet; null if another user owns it. */
    public static synchronized Room createRoom(String roomId, String ownerId, int seatCount) {
        Room room = rooms.get(roomId);
        if (room == null) rooms.put(roomId, room = new Room(roomId, ownerId, seatCount));
        return room.ownerId.equals(ownerId) ? room : null;
    }

    /** The cloud starts afresh, no room in it (each test is a world of its own: AppRun.closeAll). */
    public static synchronized void clearRooms() {
        rooms.clear();
    }

    /** The room [roomId], or null if nobody created it. */
    public static synchronized Room room(String roomId) {
        return rooms.get(roomId);
    }

    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final Set<String> mutedRemoteUsers = new HashSet<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams room;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean localAudio;
    private int audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private int captureVolume = 100;
    private int playoutVolume = 100;
    private int volumeInterval;
    private final Runnable volumeReport = new Runnable() {
        @Override
        public void run() {
            if (room == null || volumeInterval <= 0) return;
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes = new ArrayList<>();
            if (localAudio && role == TRTCCloudDef.TRTCRoleAnchor) {
                TRTCCloudDef.TRTCVolumeInfo local = new TRTCCloudDef.TRTCVolumeInfo();
                local.userId = room.userId;
                volumes.add(local);
            }
            if (listener != null) listener.onUserVoiceVolume(volumes, 0);
            main.postDelayed(this, volumeInterval);
        }
    };

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (params == null || params.userId == null || params.userId.isEmpty()
                || (params.roomId == 0 && (params.strRoomId == null || params.strRoomId.isEmpty()))) {
            if (listener != null) {
                listener.onError(ERR_ENTER_ROOM_PARAM_NULL, "invalid room parameters", new Bundle());
                listener.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL);
            }
            return;
        }
        Room shared = room(params.strRoomId != null && !params.strRoomId.isEmpty() ? params.strRoomId : String.valueOf(params.roomId));
        if (shared == null) {
            if (listener != null) listener.onEnterRoom(ERR_ROOM_NOT_EXIST);
            return;
        }
        if (room != null) exitRoom();
        room = params;
        shared.users.add(params.userId);
        role = params.role;
        if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        scheduleVolumeReport();
    }

    public void exitRoom() {
        if (room == null) return;
        Room shared = room(room.strRoomId != null && !room.strRoomId.isEmpty() ? room.strRoomId : String.valueOf(room.roomId));
        if (shared != null) shared.users.remove(room.userId);
        room = null;
        localAudio = false;
        mutedRemoteUsers.clear();
        main.removeCallbacks(volumeReport);
        if (listener != null) listener.onExitRoom(0);
    }

    public void switchRole(int role) {
        this.role = role;
        if (room != null && listener != null) listener.onSwitchRole(0, "");
    }

    public void startLocalAudio(int quality) {
        audioQuality = quality;
        localAudio = true;
    }

    public void startLocalAudio() {
        startLocalAudio(audioQuality);
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    /** Whether the local audio is muted, a remote user's or all remote audio (the mic and speaker state the room's switches set). */
    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isRemoteAudioMuted(String userId) {
        return mutedRemoteUsers.contains(userId);
    }

    public boolean isAllRemoteAudioMuted() {
        return allRemoteAudioMuted;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) mutedRemoteUsers.add(userId);
        else mutedRemoteUsers.remove(userId);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public int getAudioCaptureVolume() {
        return captureVolume;
    }

    public void setAudioPlayoutVolume(int volume) {
        playoutVolume = volume;
    }

    public int getAudioPlayoutVolume() {
        return playoutVolume;
    }

    /** intervalMs > 0: onUserVoiceVolume every intervalMs while in the room; 0 turns it off. */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeInterval = intervalMs;
        scheduleVolumeReport();
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    private void scheduleVolumeReport() {
        main.removeCallbacks(volumeReport);
        if (room != null && volumeInterval > 0) main.postDelayed(volumeReport, volumeInterval);
    }
}
