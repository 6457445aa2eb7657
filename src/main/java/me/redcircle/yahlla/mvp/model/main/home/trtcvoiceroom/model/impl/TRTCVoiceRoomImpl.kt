/*
 * Implements the voice room by pairing the TRTC cloud, which carries audio and the anchor or
 * audience role, with an IM group that has the room's id and carries every state change as a JSON
 * custom message. A call that changes a seat first sends its message. Once the group accepts it,
 * the change goes through setSeat, the same path incoming messages use, so sender and receivers
 * update alike and the delegate hears each change. A successful login must come first, because
 * createRoom and enterRoom read self.userId and enterRoom reuses the stored sdkAppId and userSig.
 * The room, users and invitation maps are plain fields with no locking.
 */
package me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.impl

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.util.UUID
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoom
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomCallback.ActionCallback
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomCallback.UserListCallback
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef.RoomParam
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef.SeatInfo
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef.UserInfo
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDelegate

/**
 * The voice room over TRTC (audio, role) and the IM group of the room's id. Seat changes, custom messages, entering,
 * leaving and invitations are group custom messages {"businessID":"TRTCVoiceRoom","action":...}: sent ones change
 * this side's state once the group took them, received ones (from the other users) change it the same way; each
 * change is told to the delegate.
 */
internal class TRTCVoiceRoomImpl(context: Context) : TRTCVoiceRoom() {

    /** this user's view of a room of the TRTC cloud (shared by the users of the process): its seats as they are on entering */
    private class Room(shared: TRTCCloud.Room) {
        val id: String = shared.id
        /**
         * A null user id in the shared list becomes a default SeatInfo, and any other id becomes a
         * used seat held by that user. Later changes go to this copy and, through setSeat, back to
         * the shared list.
         */
        val seats: MutableList<SeatInfo> = shared.seats.mapTo(ArrayList()) { userId ->
            SeatInfo().also { if (userId != null) { it.status = SeatInfo.STATUS_USED; it.userId = userId } }
        }
    }

    private val trtcCloud = TRTCCloud.sharedInstance(context)
    private val im = V2TIMManager.getInstance()
    private val gson = Gson()

    /**
     * Set once the IM group is joined, before TRTC's enter result arrives. It is cleared if that
     * enter fails and on leave.
     */
    private var room: Room? = null
    private var delegate: TRTCVoiceRoomDelegate? = null
    /**
     * Set only by a successful login and read by enterRoom to build the TRTC params.
     */
    private var sdkAppId = 0
    private var userSig = ""
    /**
     * The same object is stored in users on enter, so names set through setSelfProfile show in
     * getUserInfoList.
     */
    private val self = UserInfo()
    /**
     * Read at each startMicrophone, so setAudioQuality affects only later starts, not a running
     * microphone.
     */
    private var audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT
    /**
     * Holds enterRoom's completion until TRTC's onEnterRoom fires.
     */
    private var enterCallback: ActionCallback? = null

    /** the users met in the room, by id */
    private val users = HashMap<String, UserInfo>()

    /** invitation id -> inviter */
    private val receivedInvitations = HashMap<String, String>()

    /** invitation id -> invitee */
    private val sentInvitations = HashMap<String, String>()

    override val audioEffectManager: TXAudioEffectManager
        get() = trtcCloud.audioEffectManager

    init {
        trtcCloud.setListener(object : TRTCCloudListener() {
            override fun onEnterRoom(result: Long) {
                // The callback is taken and cleared before it runs, so an onEnterRoom with no
                // pending enter is ignored.
                val callback = enterCallback ?: return
                enterCallback = null
                // A positive result means success. A zero or negative one is passed on as the
                // callback code.
                if (result > 0) callback.onCallback(0, "enter room success")
                else callback.onCallback(result.toInt(), "enter trtc room fail")
            }

            override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                delegate?.onError(errCode, errMsg)
            }

            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                // TRTC reports availability while the delegate expects a mute flag, hence the
                // negation.
                delegate?.onUserMicrophoneMute(userId, !available)
            }

            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
                // A null volume list is passed on as an empty one.
                delegate?.onUserVolumeUpdate(userVolumes.orEmpty(), totalVolume)
            }
        })
        im.addSimpleMsgListener(object : V2TIMSimpleMsgListener() {
            override fun onRecvGroupCustomMessage(
                msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, customData: ByteArray?
            ) {
                // Before any enter, or after leave, every message is dropped. Otherwise only
                // messages of the current room's group that have both a sender and a payload go
                // on.
                val current = room ?: return
                if (groupID != current.id || sender == null || customData == null) return
                onRoomMessage(current, sender, customData)
            }
        })
    }

    override fun setDelegate(delegate: TRTCVoiceRoomDelegate?) {
        this.delegate = delegate
    }

    override fun login(sdkAppId: Int, userId: String, userSig: String, callback: ActionCallback?) {
        // The fields change only on IM success, so a failed login leaves the previous user's
        // values in place.
        im.login(userId, userSig, imCallback(callback) {
            this.sdkAppId = sdkAppId
            this.userSig = userSig
            self.userId = userId
        })
    }

    override fun logout(callback: ActionCallback?) {
        im.logout(imCallback(callback) { self.userId = null })
    }

    override fun setSelfProfile(userName: String, avatarURL: String, customInfo: HashMap<String, ByteArray>, callback: ActionCallback?) {
        val info = V2TIMUserFullInfo()
        info.setNickname(userName)
        info.setFaceUrl(avatarURL)
        info.setCustomInfo(customInfo)
        // The local name and avatar change only after IM accepts the profile; customInfo is not
        // kept here.
        im.setSelfInfo(info, imCallback(callback) {
            self.userNickname = userName
            self.userAvatar = avatarURL
        })
    }

    override fun createRoom(roomId: Int, roomParam: RoomParam, callback: ActionCallback?) {
        // fail answers the callback and nothing else happens.
        val userId = self.userId ?: return fail(callback, CODE_ERROR, "not logged in")
        val id = roomId.toString()
        // A null answer from the shared cloud means the id is taken, and that is reported as
        // ERR_GROUP_ID_IN_USE. The room is created with this user's id and seatCount seats.
        TRTCCloud.createRoom(id, userId, roomParam.seatCount) ?: return fail(callback, ERR_GROUP_ID_IN_USE, "room id $id is in use")
        callback?.onCallback(0, "create room success")
    }

    override fun enterRoom(roomId: Int, callback: ActionCallback?) {
        val userId = self.userId ?: return fail(callback, CODE_ERROR, "not logged in")
        // Re-entering the current room's id keeps the current Room and its seat state; any other
        // id gets a fresh copy from the shared cloud. Example: in room 5, entering 5 keeps the
        // seats, while entering 7 copies room 7's seats.
        val target = room?.takeIf { it.id == roomId.toString() }
            ?: TRTCCloud.room(roomId.toString())?.let { Room(it) } ?: return fail(callback, CODE_ERROR, "room $roomId does not exist")
        // A different current room is left first. This frees this user's seat there and posts
        // exit, and its quit result reaches no callback.
        room?.takeIf { it !== target }?.let { leave(it, null) }
        // With answer = false, IM success stays silent and the answer comes later from
        // enterCallback. An IM failure still answers with its own code.
        im.joinGroup(target.id, "", imCallback(callback, answer = false) {
            room = target
            users[userId] = self
            // On success, the enter message goes to the group and the delegate gets the seat list.
            // On failure, room is cleared and the group quit, so IM and TRTC do not disagree.
            enterCallback = ActionCallback { code, msg ->
                if (code == 0) {
                    send(target, message("enter"), null)
                    delegate?.onSeatListChange(target.seats)
                } else {
                    room = null
                    im.quitGroup(target.id, null)
                }
                callback?.onCallback(code, msg)
            }
            trtcCloud.enterRoom(TRTCCloudDef.TRTCParams().also {
                it.sdkAppId = sdkAppId
                it.userId = userId
                it.userSig = userSig
                it.roomId = roomId
                // A user who already holds a seat in the copy (for example after re-entering)
                // enters as an anchor and can send audio at once; anyone else enters as audience.
                it.role = if (target.seats.any { seat -> seat.userId == userId }) {
                    TRTCCloudDef.TRTCRoleAnchor
                } else {
                    TRTCCloudDef.TRTCRoleAudience
                }
            }, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        })
    }

    override fun exitRoom(callback: ActionCallback?) {
        val current = room ?: return fail(callback, CODE_ERROR, "not in a room")
        leave(current, callback)
    }

    private fun leave(current: Room, callback: ActionCallback?) {
        // Send results are not awaited: room becomes null at once. When the seat send succeeds,
        // setSeat still updates this captured Room.
        val index = current.seats.indexOfFirst { it.userId == self.userId }
        if (index >= 0) changeSeat(current, index, SeatInfo.STATUS_UNUSED, null, null)
        send(current, message("exit"), null)
        room = null
        // Local audio stops before the TRTC exit. Only quitGroup's result reaches the callback.
        trtcCloud.stopLocalAudio()
        trtcCloud.exitRoom()
        im.quitGroup(current.id, imCallback(callback) {})
    }

    override fun enterSeat(seatIndex: Int, callback: ActionCallback?) {
        val current = room ?: return fail(callback, CODE_ERROR, "not in a room")
        val seat = current.seats.getOrNull(seatIndex) ?: return fail(callback, CODE_ERROR, "no seat $seatIndex")
        // Checked in this order: already seated anywhere, then used, then closed. Example: a user
        // on seat 1 asking for empty seat 3 gets the first error, not a move.
        when {
            current.seats.any { it.userId == self.userId } -> fail(callback, CODE_ERROR, "you are already in the seat")
            seat.status == SeatInfo.STATUS_USED -> fail(callback, CODE_ERROR, "seat $seatIndex is used")
            seat.status == SeatInfo.STATUS_CLOSE -> fail(callback, CODE_ERROR, "seat $seatIndex is closed")
            else -> changeSeat(current, seatIndex, SeatInfo.STATUS_USED, self.userId, callback)
        }
    }

    override fun leaveSeat(callback: ActionCallback?) {
        val current = room ?: return fail(callback, CODE_ERROR, "not in a room")
        val index = current.seats.indexOfFirst { it.userId == self.userId }
        if (index < 0) return fail(callback, CODE_ERROR, "you are not in a seat")
        changeSeat(current, index, SeatInfo.STATUS_UNUSED, null, callback)
    }

    override fun kickSeat(seatIndex: Int, callback: ActionCallback?) {
        val current = room ?: return fail(callback, CODE_ERROR, "not in a room")
        val seat = current.seats.getOrNull(seatIndex) ?: return fail(callback, CODE_ERROR, "no seat $seatIndex")
        // A closed seat stays closed when kicked; any other seat becomes unused and drops whoever
        // sat there.
        val status = if (seat.status == SeatInfo.STATUS_CLOSE) SeatInfo.STATUS_CLOSE else SeatInfo.STATUS_UNUSED
        changeSeat(current, seatIndex, status, null, callback)
    }

    override fun closeSeat(seatIndex: Int, isClose: Boolean, callback: ActionCallback?) {
        val current = room ?: return fail(callback, CODE_ERROR, "not in a room")
        val seat = current.seats.getOrNull(seatIndex) ?: return fail(callback, CODE_ERROR, "no seat $seatIndex")
        // Opening a seat that is already open sends nothing and answers success at once.
        when {
            isClose -> changeSeat(current, seatIndex, SeatInfo.STATUS_CLOSE, null, callback)
            seat.status == SeatInfo.STATUS_CLOSE -> changeSeat(current, seatIndex, SeatInfo.STATUS_UNUSED, null, callback)
            else -> callback?.onCallback(0, "seat $seatIndex is open")
        }
    }

    override fun startMicrophone() {
        trtcCloud.startLocalAudio(audioQuality)
    }

    override fun stopMicrophone() {
        trtcCloud.stopLocalAudio()
    }

    override fun setAudioQuality(quality: Int) {
        audioQuality = quality
    }

    override fun muteLocalAudio(mute: Boolean) {
        trtcCloud.muteLocalAudio(mute)
    }

    override fun muteRemoteAudio(userId: String, mute: Boolean) {
        trtcCloud.muteRemoteAudio(userId, mute)
    }

    override fun muteAllRemoteAudio(mute: Boolean) {
        trtcCloud.muteAllRemoteAudio(mute)
    }

    override fun sendRoomCustomMsg(cmd: String, message: String, callback: ActionCallback?) {
        val current = room ?: return fail(callback, CODE_ERROR, "not in a room")
        // Receivers pass cmd and message, together with the sender, to onRecvRoomCustomMsg.
        send(current, message("custom").also {
            it.addProperty("cmd", cmd)
            it.addProperty("message", message)
        }, callback)
    }

    override fun sendInvitation(cmd: String, userId: String, content: String, callback: ActionCallback?): String {
        // The id is made before the room check, so the caller gets one even when the send is
        // refused. It enters sentInvitations only after the group accepted the message.
        val id = UUID.randomUUID().toString()
        val current = room ?: return id.also { fail(callback, CODE_ERROR, "not in a room") }
        send(current, message("invite").also {
            it.addProperty("id", id)
            it.addProperty("cmd", cmd)
            // Every member receives the invite, but only the one whose id matches invitee records
            // it.
            it.addProperty("invitee", userId)
            it.addProperty("content", content)
        }, ActionCallback { code, msg ->
            if (code == 0) sentInvitations[id] = userId
            callback?.onCallback(code, msg)
        })
        return id
    }

    override fun acceptInvitation(id: String, callback: ActionCallback?) {
        val current = room ?: return fail(callback, CODE_ERROR, "not in a room")
        // The entry is removed only once the accept message has been sent.
        if (!receivedInvitations.containsKey(id)) return fail(callback, CODE_ERROR, "no invitation $id")
        send(current, message("accept").also { it.addProperty("id", id) }, ActionCallback { code, msg ->
            if (code == 0) receivedInvitations.remove(id)
            callback?.onCallback(code, msg)
        })
    }

    override fun getUserInfoList(userIdList: List<String>, callback: UserListCallback?) {
        // Answers at once from the local map, so the list may be shorter than userIdList.
        callback?.onCallback(0, "success", userIdList.mapNotNull { users[it] })
    }

    // ---- seats and messages ----

    /** Sends the seat's new state to the group; once it is sent, sets it here. */
    private fun changeSeat(current: Room, index: Int, status: Int, userId: String?, callback: ActionCallback?) {
        // userId is a JSON null for unused and closed seats. The change is applied here only when
        // the send succeeds, so a failed send leaves the local seat as it was.
        send(current, message("seat").also {
            it.addProperty("index", index)
            it.addProperty("status", status)
            it.addProperty("userId", userId)
        }, ActionCallback { code, msg ->
            if (code == 0) setSeat(current, index, status, userId)
            callback?.onCallback(code, msg)
        })
    }

    private fun setSeat(current: Room, index: Int, status: Int, userId: String?) {
        // An index outside the list, possible from a remote message, is ignored.
        val old = current.seats.getOrNull(index) ?: return
        val seat = SeatInfo()
        seat.status = status
        // Only a used seat keeps a user id; for close or unused, null is stored whatever was
        // passed.
        seat.userId = userId.takeIf { status == SeatInfo.STATUS_USED }
        current.seats[index] = seat
        // Keeps the shared room in step, so a later enterRoom copy sees this change.
        TRTCCloud.room(current.id)?.seats?.set(index, seat.userId)
        val selfId = self.userId
        // The role switches only when this user's own seat changes. Losing it stops local audio
        // and switches to audience; gaining it switches to anchor.
        if (old.userId == selfId && seat.userId != selfId) {
            trtcCloud.stopLocalAudio()
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience)
        } else if (seat.userId == selfId && old.userId != selfId) {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
        }
        // Seats and role are updated even with no delegate; only the events need one.
        val delegate = delegate ?: return
        // Events come in the order leave, enter, close, then the whole list. Example: another user
        // replacing the occupant of seat 4 gives onAnchorLeaveSeat then onAnchorEnterSeat; closing
        // an occupied seat 4 gives a leave, then onSeatClose(4, true).
        if (old.status == SeatInfo.STATUS_USED && old.userId != seat.userId) {
            delegate.onAnchorLeaveSeat(index, user(old.userId))
        }
        if (seat.status == SeatInfo.STATUS_USED && old.userId != seat.userId) {
            delegate.onAnchorEnterSeat(index, user(seat.userId))
        }
        if ((old.status == SeatInfo.STATUS_CLOSE) != (seat.status == SeatInfo.STATUS_CLOSE)) {
            delegate.onSeatClose(index, seat.status == SeatInfo.STATUS_CLOSE)
        }
        delegate.onSeatListChange(current.seats)
    }

    /**
     * A user not in users gets a bare UserInfo carrying only the id, which may be null.
     */
    private fun user(userId: String?): UserInfo = users[userId] ?: UserInfo().also { it.userId = userId }

    private fun message(action: String) = JsonObject().also {
        it.addProperty("businessID", BUSINESS_ID)
        it.addProperty("action", action)
    }

    /**
     * The JSON goes out as UTF-8 text. The callback learns only whether the group accepted it.
     */
    private fun send(current: Room, message: JsonObject, callback: ActionCallback?) {
        im.sendGroupCustomMessage(
            message.toString().toByteArray(), current.id, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(t: V2TIMMessage?) {
                    callback?.onCallback(0, "send success")
                }

                override fun onError(code: Int, desc: String?) {
                    callback?.onCallback(code, desc)
                }
            })
    }

    /** A message of another user in the room's group. */
    private fun onRoomMessage(current: Room, sender: V2TIMGroupMemberInfo, data: ByteArray) {
        // Payloads that do not parse, or that carry another businessID, are dropped silently.
        val json = runCatching { gson.fromJson(String(data), JsonObject::class.java) }.getOrNull() ?: return
        if (json.get("businessID")?.asString != BUSINESS_ID) return
        // The sender joins users at its first message. Its nickname and avatar are refreshed from
        // any message that carries them.
        val from = users.getOrPut(sender.userID) { UserInfo().also { it.userId = sender.userID } }
        sender.nickName?.let { from.userNickname = it }
        sender.faceUrl?.let { from.userAvatar = it }
        // A missing field and a JSON-null field both read as null.
        fun text(name: String): String? = json.get(name)?.takeUnless { it.isJsonNull }?.asString
        when (text("action")) {
            "enter" -> delegate?.onAudienceEnter(from)
            "exit" -> {
                // After exit, getUserInfoList no longer returns this sender.
                users.remove(from.userId)
                delegate?.onAudienceExit(from)
            }
            "seat" -> setSeat(current, json.get("index").asInt, json.get("status").asInt, text("userId"))
            "custom" -> delegate?.onRecvRoomCustomMsg(text("cmd"), text("message"), from)
            "invite" -> if (text("invitee") == self.userId) {
                // An invite without an id is dropped.
                val id = text("id") ?: return
                // Recorded so that acceptInvitation can check the id.
                receivedInvitations[id] = from.userId
                delegate?.onReceiveNewInvitation(id, from.userId, text("cmd"), text("content"))
            }
            "accept" -> if (sentInvitations[text("id")] == from.userId) sentInvitations.remove(text("id"))
        }
    }

    /**
     * With answer = false, the caller reports success itself later. Failures are always passed on
     * with the SDK's code.
     */
    private fun imCallback(callback: ActionCallback?, answer: Boolean = true, success: () -> Unit) =
        object : V2TIMCallback {
            override fun onSuccess() {
                success()
                // success runs first, so local state is already updated when the caller hears the
                // result.
                if (answer) callback?.onCallback(0, "success")
            }

            override fun onError(code: Int, desc: String?) {
                callback?.onCallback(code, desc)
            }
        }

    private fun fail(callback: ActionCallback?, code: Int, msg: String) {
        callback?.onCallback(code, msg)
    }

    private companion object {
        /**
         * Every message carries this tag, and onRoomMessage ignores any without it.
         */
        const val BUSINESS_ID = "TRTCVoiceRoom"

        /** a call the room's state refuses; for enterRoom: the room does not exist yet (its owner then creates it) */
        const val CODE_ERROR = -1
        const val ERR_GROUP_ID_IN_USE = 10021
    }
}
