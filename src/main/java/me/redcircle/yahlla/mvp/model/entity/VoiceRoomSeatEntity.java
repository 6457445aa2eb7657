/*
 * Mutable state of one voice-room seat: its occupant, display assets and mic, mute and close
 * flags. Two lookups turn a missing avatar or role into fallback values.
 */
package me.redcircle.yahlla.mvp.model.entity;

import com.calverex.common.UserType;

import me.redcircle.yahlla.R;

public class VoiceRoomSeatEntity {


    public int position;

    public String userId = "";
    public String userName;
    public String nobleBadgeUrl = "";
    public String userAvatar;
    public String ride = "";
    public String avFrame;
    public boolean isMic;
    public boolean isClose;
    public boolean isMute;
    public boolean isSelected = true;
    public boolean isLoading = false;
    public String faceImg = "";
    public String mCharmLevel = "0";
    public boolean isUsed;
    public UserType roles;

    public VoiceRoomSeatEntity(){
        // The no-arg constructor sets position to -1 rather than Java's default of 0.
        this.position = -1;
    };
    public VoiceRoomSeatEntity(int position){
        this.position = position;
    }
    public String getUserAvatar() {
        // A null or empty avatar is replaced by a fixed default image URL, so this method never
        // returns null or empty.
        if (userAvatar == null || userAvatar.isEmpty()) {
            return "http://images.prod.example/default_avatar.webp";
        } else {
            return userAvatar;
        }
    }

    public int getRoleIcon() {
        if (roles == UserType.HOMEOWNER) {
            return R.mipmap.ic_home_01;
        } else if (roles == UserType.ADMIN) {
            return R.mipmap.ic_home_02;
        } else if (roles == UserType.MEMBER) {
            return R.mipmap.ic_home_03;
        }
        // Any other role, including a null roles field, yields 0, which Android never assigns as a
        // resource id.
        return 0;
    }
}
