package me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model;

import com.calverex.common.UserType;
import com.calverex.common.entity.BadgeConfig;
import com.calverex.common.entity.SpecialIdCustomField;

import java.util.ArrayList;

import me.redcircle.utils.enum_.Gender;
import me.redcircle.yahlla.R;

/**
 * A user in the room: online users and room members as the backend lists them, and the users the room builds
 * from a user's profile (VoiceRoom.buildMemberEntity).
 */
public class MemberEntity {
    /** the list entry's id, the paging key of the member list */
    public String id = "";
    public String userId;
    public String userNickname;
    public String userAvatar;
    public int userSex = Gender.MAN.getGender();
    public String account;
    public SpecialIdCustomField ownSpecialId;
    public UserType roles = UserType.TOURIST;
    public int type;
    public String level;
    public String charmLevel;
    public String nobleType;
    public String medal;
    public String ride;
    public String avFrame;
    public ArrayList<BadgeConfig> badgeList;
    private String chatBubbleUrl;

    public String getUserName() {
        return userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /** the role's flag in the member lists */
    public int getRoleIcon3() {
        if (roles == UserType.HOMEOWNER) {
            return R.mipmap.ic_flag_auth_owner;
        } else if (roles == UserType.ADMIN) {
            return R.mipmap.ic_flag_auth_manager;
        } else if (roles == UserType.MEMBER) {
            return R.mipmap.ic_flag_auth_member;
        }
        return 0;
    }

    public void setChatBubbleUrl(String chatBubbleUrl) {
        this.chatBubbleUrl = chatBubbleUrl;
    }
}
