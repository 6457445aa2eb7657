package me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model;

import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

/**
 * What happens in the voice room, told to the room screen (TRTCVoiceRoom.setDelegate).
 */
public interface TRTCVoiceRoomDelegate {

    void onError(int code, String message);

    /** the whole seat list, after any seat changed and on entering the room */
    void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList);

    void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    void onSeatClose(int index, boolean isClose);

    void onUserMicrophoneMute(String userId, boolean mute);

    void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo);

    void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo);

    void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo);

    void onReceiveNewInvitation(String id, String inviter, String cmd, String content);
}
