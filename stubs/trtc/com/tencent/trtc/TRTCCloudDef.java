/* Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC, native audio + cloud RTC, not served):
 * TRTCCloudDef, the room parameters, roles, audio qualities and the volume and quality reports. */
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role = TRTCRoleAnchor;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        /** 0 to 100 */
        public int volume;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
