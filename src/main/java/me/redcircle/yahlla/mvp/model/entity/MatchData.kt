/*
 * Holds the state of a matched video session. It carries the session id, the follow and friend
 * flags, and the matched user with their optional balance. It also carries an optional related
 * video plus the room id, hobby and fee strings, which start empty.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class MatchData(
    var sessionId: String
) : Serializable {

    /** 是否已经关注 **/
    var follow: Boolean = false
    /** 是否已经和对方是好友 **/
    var friend: Boolean = false

    /** 视频通话对方 **/
    var matchUser: MatchUser? = null
    var vestRelatedVideo: VestRelatedVideo? = null

    var roomId: String = ""
    var videoHobby: String = ""
    var videoFee: String = ""

    /**
     * Nullable, so readers must handle null as a separate case from false.
     */
    var isConsume: Boolean? = false

    class VestRelatedVideo(var videoUrl: String) : Serializable

    class MatchUser(var id: String,
                    var userAvatar: String,
                    var userNickname: String,
                    var userSex: Int,
                    var age: Int,
                    var countryName: String,
                    var countryCode: String,
                    var balance: Balance?
    ) : Serializable {
        class Balance(var videoFee: String) : Serializable
    }
}
