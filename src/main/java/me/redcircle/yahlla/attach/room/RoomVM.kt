/*
 * Sends a settings update for the room held by VoiceRoom, then copies the non-blank tourist and
 * music flags into that shared room entity and posts one RefreshRoomEvent per changed flag. Every
 * argument is sent as a "key:value" string, including blank ones; blankness only decides the local
 * update.
 */
package me.redcircle.yahlla.attach.room

import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.VoiceRoomEntity
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService

class RoomVM : BaseViewModel() {

    private val apiService: APIService by lazy { HttpManager.get().create(APIService::class.java) }

    /**
     * A getter rather than a stored value, so the defaults and the updates below always use
     * whichever entity VoiceRoom holds at that moment.
     */
    private val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().getRoomEntity()

    fun roomSetting(
        themeCode: String = "",
        touristMike: String = "",
        password: String? = mRoomEntity.roomSetting?.password,
        touristMsg: String = "",
        allowMusic: String = "",
        roomId: String = mRoomEntity.roomProfile.id
    ) = launch {
        // Parameters are passed as "key:value" strings
        apiService.roomSetting(
            HttpUtils.paramToJson(
                "roomId:$roomId",
                "password:$password",
                "themeCode:$themeCode",
                "touristMike:$touristMike",
                "touristMsg:$touristMsg",
                "allowMusic:$allowMusic"
            )
        ).apiData
        // This runs only after apiData has been read, so local state follows the request.
        // toBoolean maps "true" in any letter case to true, and any other non-blank text such as
        // "yes" to false.
        if (touristMike.isNotBlank()) {
            mRoomEntity.roomSetting?.touristMike = touristMike.toBoolean()
            RefreshRoomEvent(
                touristMike = touristMike.toBoolean()
            ).post()
        }
        if (touristMsg.isNotBlank()) {
            mRoomEntity.roomSetting?.touristMsg = touristMsg.toBoolean()
            RefreshRoomEvent(
                touristMsg = touristMsg.toBoolean()
            ).post()
        }
        if (allowMusic.isNotBlank()) {
            mRoomEntity.roomSetting?.allowMusic = allowMusic.toBoolean()
            RefreshRoomEvent(allowMusic = allowMusic.toBoolean()).post()
        }
    }

}
