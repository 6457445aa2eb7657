/*
 * Wraps the Tencent IM V2TIM SDK to send room, broadcast and one-to-one messages. Room commands,
 * chat messages and system messages go through getBaseMsg, which builds a JSON envelope with
 * command, version, action and message fields. That envelope is then sent as a group custom
 * message by sendByRoomAccount. Broadcasts go to AppConfig.mPublicGroupNumber as a Gson-serialized
 * two-key map. Every SDK callback is reduced to a (code, message) pair where 0 means success.
 * mRoomAccount must be assigned before any call that omits roomAccount.
 */
package com.calverex.common.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.entity.RoomMessage
import com.calverex.common.entity.RoomMsgNoble
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.ext.addParameter
import com.calverex.common.ext.toJson
import com.calverex.common.instance.MainConst
import com.calverex.common.instance.MainInstance
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 自定义消息
 * */
object SendMessage {

    private const val KEY_ATTR_VERSION = "version"
    private const val KEY_CMD_ACTION = "action"

    private const val VALUE_ATTR_VERSION = "1.0"
    private const val CODE_ROOM_CUSTOM_MSG = "301"

    var mRoomId:String = ""

    /**
     * Default target for every room method whose roomAccount argument is omitted. Kotlin evaluates
     * the default at each call, so a later assignment takes effect at once. It is empty until set.
     */
    var mRoomAccount:String = ""

    /**
     * No-op callback used as the default, so callers may ignore the outcome.
     */
    private val defCallback : (Int,String)->Unit = { code,msg-> }

    fun sendRoomCMD(
        roomAccount:String = mRoomAccount,
        cmd:String,message:String, callback: (Int,String)->Unit = defCallback){
        val s = getBaseMsg(cmd,message).toString()
        sendByRoomAccount(roomAccount,s){
                code,msg->
            if (code != 0){
                // Failures are posted for log upload before the caller hears of them. The type is
                // "cmd" joined to the command, so cmd "12" gives "cmd12". The callback still runs
                // afterwards.
                LiveEventBus.get<Any>("event_upload_log").post(mapOf("code" to code,"msg" to msg,"type" to "cmd$cmd"))
            }
            callback(code,msg)
        }
    }

    /**
     * A String message passes unchanged and a Number becomes its decimal text, so 5 gives "5".
     * Anything else goes through toJson. The fixed fields are version "1.0" and action "301", next
     * to command and message.
     */
    private fun getBaseMsg(cmd:String,message:Any?):JsonObject{
        val json = JsonObject()
            .addParameter("command",cmd)
            .addParameter(KEY_ATTR_VERSION,VALUE_ATTR_VERSION)
            .addParameter(KEY_CMD_ACTION,CODE_ROOM_CUSTOM_MSG)
            .addParameter("message",when (message) {
                is String -> {
                    message
                }
                is Number -> {
                    message.toString()
                }
                else -> {
                    message.toJson()
                }
            } )

        return json
    }

    /** 发送聊天消息  */
    fun sendRoomChatMessage(
        roomAccount:String = mRoomAccount,
        message: RoomMessage, callback: (Int,String)->Unit = defCallback){
        // The passed message is mutated in place, so the caller's object keeps these sender fields
        // after the call. A missing bubble prop gives an empty string.
        message.chatBubble = MainConst.Props.Cache.bubbleProps?.sourceUrl ?: ""
        message.userProfile = InfoUtils.getUser()
        // vipInfo and familyInfo are only overwritten when a cached value exists. Otherwise they
        // keep whatever the message already held.
        MainConst.Props.Cache.nobleVIP?.let {
            message.vipInfo = RoomMsgNoble(it.name, it.cover)
        }
        MainInstance.get().familyInfo?.let {
            message.familyInfo = it
        }
        message.badgeUrls = MainInstance.get().mBadgeUrlList
        // Chat and system messages share command "30", with the RoomMessage serialized into the
        // message field.
        val jsonObj = getBaseMsg("30",message).toString()
        sendByRoomAccount(roomAccount,jsonObj,callback)
    }


    fun sendRoomImg(
        roomAccount:String = mRoomAccount,
        imageFilePath: String, callback: (Int,String)->Unit = defCallback) {
        //1.图片发到聊天室群
        val message = V2TIMManager.getMessageManager().createImageMessage(imageFilePath)
        // The image is sent with roomAccount as the group ID, so the SDK uploads it and returns
        // the sent message with its image URLs.
        V2TIMManager.getMessageManager().sendMessage(message,null,roomAccount,0,false,null, object : V2TIMSendCallback<V2TIMMessage?> {
            override fun onProgress(p0: Int) {

            }

            override fun onSuccess(p0: V2TIMMessage?) {
                val msg = RoomMessage(RoomMessageType.PHOTO_MSG)
                // An empty or missing image list yields "" for both URLs. With a single image,
                // both URLs are the same.
                val url = p0?.imageElem?.imageList?.firstOrNull()?.url ?:""
                val urlOriginal = p0?.imageElem?.imageList?.lastOrNull()?.url ?:""
                msg.buildMine()
                msg.data.text = url
                msg.data.photoUrl = urlOriginal
                // The follow-up chat message's result is discarded through defCallback. The caller
                // gets 0 as soon as the image send succeeds, even if this second send later fails.
                sendRoomChatMessage(roomAccount, msg, defCallback)
                callback(0,"")
            }

            override fun onError(p0: Int, p1: String?) {
                // A null description becomes the text "null" through the string template.
                callback(p0,"$p1")
            }
        })
    }

    fun sendRoomSystemMessage(
        roomAccount:String = mRoomAccount,
        message: String, callback: (Int,String)->Unit = defCallback) {
        // Only the text is set. Unlike sendRoomChatMessage, no profile, bubble, VIP, family or
        // badge data is attached.
        val msg = RoomMessage(RoomMessageType.SYSTEM)
        msg.data.text = message
        val jsonObj = getBaseMsg("30",msg).toString()
        sendByRoomAccount(roomAccount,jsonObj, callback)
    }

    fun sendBroadCastMessage(
        messageType:String, message:Any, callback: (code:Int, message:String)->Unit = defCallback) {
        val groupId = AppConfig.mPublicGroupNumber.toString()
        val map = mapOf("type" to messageType, "data" to message)
        // For example, type "gift" with data mapOf("n" to 1) serializes to
        // {"type":"gift","data":{"n":1}}.
        val string = Gson().toJson(map)
        sendGroupCustomMessage(groupId, string) { code, msg ->
            if (code != 0) {
                LiveEventBus.get<Any>("event_upload_log").post(mapOf("code" to code, "msg" to msg,"type" to messageType))
            }
            callback(code,msg)
        }
    }

    fun sendBroadCastMessage2(
        event:String, message:Any, callback: (code:Int, message:String)->Unit = defCallback) {
        val groupId = AppConfig.mPublicGroupNumber.toString()
        val map = mapOf("event" to event, "data" to message)
        val string = Gson().toJson(map)
        // Unlike sendBroadCastMessage, this sends a plain text group message and uses the key
        // "event" instead of "type".
        sendGroupMessage(groupId, string) { code, msg ->
            if (code != 0) {
                LiveEventBus.get<Any>("event_upload_log").post(mapOf("code" to code, "msg" to msg,"type" to event))
            }
            callback(code,msg)
        }
    }

    /**
     * @param roomAccount 目标房间号
     * @param message 发送的消息对象
     * @param callback 发送消息回调
     */
    private fun sendByRoomAccount(
        roomAccount: String = mRoomAccount,
        message: String, callback: (code:Int,message:String)->Unit) {
        // The JSON string is sent as its UTF-8 bytes. Success always reports (0, "success"),
        // ignoring the returned message.
        V2TIMManager.getInstance().sendGroupCustomMessage(
            message.toByteArray(),
            roomAccount,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            object : V2TIMValueCallback<V2TIMMessage?> {
                override fun onSuccess(p0: V2TIMMessage?) {
                    callback(0,"success")
                }

                override fun onError(p0: Int, p1: String?) {
                    callback(p0,"$p1")
                }
            })
    }

    /**
     * Sends the string as a text message rather than custom data, with the same (code, message)
     * mapping.
     */
    fun sendGroupMessage(targetAccount: String, message: String, callback: (code: Int, message: String) -> Unit) {
        V2TIMManager.getInstance().sendGroupTextMessage(
            message,
            targetAccount,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            object : V2TIMValueCallback<V2TIMMessage?> {
                override fun onSuccess(p0: V2TIMMessage?) {
                    callback(0, "success")
                }

                override fun onError(p0: Int, p1: String?) {
                    callback(p0, "$p1")
                }
            })
    }

    /**
     * Same as sendByRoomAccount but with no default target. Used only for the public broadcast
     * group.
     */
    private fun sendGroupCustomMessage(targetAccount: String, message: String, callback: (code: Int, message: String) -> Unit) {
        V2TIMManager.getInstance().sendGroupCustomMessage(
            message.toByteArray(),
            targetAccount,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            object : V2TIMValueCallback<V2TIMMessage?> {
                override fun onSuccess(p0: V2TIMMessage?) {
                    callback(0, "success")
                }

                override fun onError(p0: Int, p1: String?) {
                    callback(p0, "$p1")
                }
            })
    }
    /**
     * Sends a one-to-one custom message to a single user. The payload is serialized by toJson and
     * sent as bytes. Failures are not posted to the log channel.
     */
    fun sendCustomMessage(targetAccount: String, message:Any, callback: (code: Int, message: String) -> Unit = defCallback) {
        V2TIMManager.getInstance().sendC2CCustomMessage(
            message.toJson().toByteArray(),
            targetAccount,
            object : V2TIMValueCallback<V2TIMMessage?> {
                override fun onSuccess(p0: V2TIMMessage?) {
                    callback(0, "success")
                }

                override fun onError(p0: Int, p1: String?) {
                    callback(p0, "$p1")
                }
            }
        )
    }
}
