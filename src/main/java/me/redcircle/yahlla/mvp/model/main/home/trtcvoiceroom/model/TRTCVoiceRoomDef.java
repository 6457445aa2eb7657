package me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model;

import com.calverex.common.UserType;

/**
 * The voice room's data: the room created, its seats and the users in it.
 */
public class TRTCVoiceRoomDef {

    public static class RoomParam {
        public String roomName;
        public String coverUrl;
        /** whether taking a seat needs the owner's consent */
        public boolean needRequest;
        public int seatCount;
    }

    public static class SeatInfo {
        public static final int STATUS_UNUSED = 0;
        public static final int STATUS_USED = 1;
        public static final int STATUS_CLOSE = 2;

        public int status = STATUS_UNUSED;
        /** who sits on it, null when nobody does */
        public String userId;
    }

    public static class UserInfo {
        public String userId;
        public String userNickname;
        public String userAvatar;
        public UserType roles;
    }
}
