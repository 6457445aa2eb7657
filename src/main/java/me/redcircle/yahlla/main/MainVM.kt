/*
 * Backs the main screen: each public call runs its network or database work inside BaseViewModel's
 * launch, usually with a second block that handles failures. Results either go out through the
 * LiveData fields or are written straight into shared stores: InfoUtils for the coin balance, the
 * AppRoom purchase table, and the VoiceRoom singleton. Server broadcast messages come in as JSON
 * through systemNotice and are shown as dialogs on the foreground activity's FragmentManager. If
 * no AppCompatActivity is in front, those dialogs are skipped.
 */
package me.redcircle.yahlla.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseViewModel
import com.calverex.common.database.AppRoom
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.utils.APIException
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.Const
import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.event.LotteryUser
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import me.redcircle.yahlla.app.ActivityLifecycleCallbacksImpl
import me.redcircle.yahlla.attach.dialog.GridSlotBroadCaseDialog
import me.redcircle.yahlla.attach.dialog.RedWalletBroadCaseDialog
import me.redcircle.yahlla.attach.entity.RedWalletBroadCase
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.DailyEntity
import me.redcircle.yahlla.mvp.model.entity.DailySigninResult
import me.redcircle.yahlla.mvp.model.entity.GiftNotice
import me.redcircle.yahlla.mvp.model.entity.VersionBean
import me.redcircle.yahlla.mvp.ui.dialogs.GiftBroadcastDialog
import me.redcircle.yahlla.mvp.ui.dialogs.LuckyGiftBroadCaseDialog
import me.redcircle.yahlla.mvp.ui.dialogs.SignInDialog
import org.json.JSONObject
import timber.log.Timber

class MainVM : BaseViewModel() {

    /**
     * Built on first access from the closure object, then reused by every request method below.
     */
    internal val apiService: APIService by lazy(MainVMApiServiceClosure2)

    val checkInLive = MutableLiveData<DailyEntity>()

    val versionLive = MutableLiveData<VersionBean>()

    /**
     * Filled by both postCheckIn and postClocked, so its observers see either path's result.
     */
    val postCheckInLive = MutableLiveData<DailySigninResult>()

    /**
     * A second lazily built APIService, kept apart from apiService.
     */
    internal val mChangeNetworkAPI: APIService by lazy(MainVMMChangeNetworkAPIClosure2)

    fun checkIn() = launch({
        checkInLive.postValue(apiService.checkIn().aPIData)
    })

    fun checkVersion() = launch({
        versionLive.postValue(apiService.checkVersion().aPIData)
    }, MainVMCheckVersionClosure2())

    fun archive(path: String) = launch({
        // intValueExact throws if the value has a fraction or exceeds Int range. In that case the
        // toast and the balance update are skipped and the failure block runs instead.
        val candy = apiService.archive(path).aPIData.intValueExact()
        SmartToast.showInCenter(me.redcircle.yahlla.R.string.unblocked)
        InfoUtils.setUserCandy(candy.toString())
    }, MainVMArchiveClosure2())

    fun postCheckIn() = launch({
        postCheckInLive.postValue(apiService.postCheckIn().aPIData)
    })

    // 签到: the day is clocked in, the reward's gold balance kept, and the dialog turns to show the reward
    fun postClocked(dailyEntity: DailyEntity, dialog: SignInDialog) = launch({
        // The entity is changed only after the request succeeds, so a failed call leaves the day
        // unclocked.
        val result = apiService.postCheckIn().aPIData
        dailyEntity.clockedIn = true
        // A null count is treated as 0, so it becomes 1; 4 becomes 5.
        dailyEntity.consecutiveDays = (dailyEntity.consecutiveDays ?: 0) + 1
        // stripTrailingZeros turns 120.00 into 1.2E+2 internally; toPlainString then renders it as
        // "120", not in exponent form.
        result.goldsBalance?.let { InfoUtils.setUserCandy(it.stripTrailingZeros().toPlainString()) }
        postCheckInLive.postValue(result)
    }, {
        // dismissAllowingStateLoss avoids the exception that dismiss throws once the activity has
        // saved its state.
        dialog.dismissAllowingStateLoss()
        handleException(it)
    })

    fun buyGold() = launch({
        // Only records whose statusCode is not 0 are sent, so a retry skips records already
        // confirmed. Each record is marked 0 and saved right after its own request succeeds. If a
        // later record fails, the earlier ones stay confirmed and clear below is never reached.
        AppRoom.get().purchaseRecord().getAll().filter { it.statusCode != 0 }.forEach {
            val data = apiService.buyCandy(JsonObject().apply {
                addProperty("signature", it.signature)
                addProperty("purchaseData", it.purchaseData)
                addProperty("product", it.product)
            }).aPIData as JsonObject
            // The cast above and this key lookup throw if the response is not an object holding
            // candyBalance; that ends the loop for the remaining records.
            InfoUtils.setUserCandy(data["candyBalance"].asString)
            Timber.tag("TAG_Recharge").d("余额 -> $data")
            it.statusCode = 0
            AppRoom.get().purchaseRecord().updateStatus(it)
        }
        // Runs only after every pending record was accepted, and empties the table.
        AppRoom.get().purchaseRecord().clear()
    }, MainVMBuyGoldClosure2())

    fun heartBeat(task: Boolean) = launch({
        // The heartbeat work runs on the IO dispatcher, with the view model and task flag passed
        // in.
        withContext(Dispatchers.IO, MainVMHeartBeatClosure1x1(this@MainVM, task))
    }, MainVMHeartBeatClosure2())

    fun showGridSlotBroadCase(json: LotteryUser, isMe: Boolean) {
        launch(MainVMShowGridSlotBroadCaseClosure(json, isMe, this), MainVMShowGridSlotBroadCaseClosure2())
    }

    fun systemNotice(msg: String) {
        try {
            // Malformed JSON, a missing "event" or "data" key, or a failed Gson parse all land in
            // the catch below and are only logged. Unknown events are ignored.
            val result = JSONObject(msg)
            when (result.getString("event")) {
                "GIFT_BROADCAST" -> {
                    val notice = Gson().fromJson(result.getString("data"), GiftNotice::class.java)
                    val dialog: DialogFragment = GiftBroadcastDialog()
                    dialog.arguments = Bundle().apply {
                        // A fractional count is truncated by toInt.
                        putInt("gift_number", notice.number.toInt())
                        putString("rooid_id", notice.roomId)
                        putString("gift_photo", notice.giftPic)
                        putString("sender_avatar", notice.sendPic)
                        putString("avatar_receive", notice.receivePic)
                    }
                    // With no current FragmentManager the notice is dropped.
                    currentFragmentManage?.let { dialog.show(it, "") }
                }
                "REDPACKAGE_BROADCAST" -> {
                    currentFragmentManage?.let { manager ->
                        val redWallet: RedWalletBroadCase = GsonBuilder().setPrettyPrinting().create()
                            .fromJson(result.getString("data"), MainVMClosure().type)
                        // 金额达到配置的广播门槛才弹出
                        if (InfoUtils.getConfig().YAHLLA_REDPACK_BROADCAST_AMOUNT <= redWallet.amount) {
                            val dialog: DialogFragment = RedWalletBroadCaseDialog()
                            dialog.arguments = Bundle().apply {
                                putInt("amount", redWallet.amount)
                                putString("red_wallet_id", redWallet.redPacketId)
                                putString("room_id", redWallet.roomId)
                                putString("avatar", redWallet.sendUserAvatar)
                            }
                            dialog.show(manager, "redWalletBroadCase")
                        }
                    }
                }
                "GAME_DOUBLE_LAYER_FRUIT" -> {
                    currentFragmentManage?.let { manager ->
                        val user: LotteryUser = GsonBuilder().setPrettyPrinting().create()
                            .fromJson(result.getString("data"), MainVMClosure2().type)
                        val dialog: DialogFragment = GridSlotBroadCaseDialog()
                        dialog.arguments = Bundle().apply {
                            putString("avatar", user.avatar)
                            // The award is truncated to an Int for the dialog.
                            putInt("bonus", user.awardAmount.toInt())
                            putString("game_type", user.gameType)
                        }
                        dialog.show(manager, "gridSlotBroadCast")
                    }
                }
                "CREATE_GAME_LUDO" -> {
                    // The data field must equal the current room id; a missing field becomes ""
                    // and is compared as such.
                    if (result.optString("data", "") == VoiceRoom.get().roomEntity.roomProfile.id) {
                        LiveEventBus.get<Any>("show_game_ludo").post(true)
                    }
                }
                RoomMessageType.GIFT_LUCKY_MSG.name -> {
                    currentFragmentManage?.let { manager ->
                        val data = result.optJSONObject("data") ?: return
                        val dialog = LuckyGiftBroadCaseDialog()
                        // The last argument is price times multiple; for example, giftPrice 10 and
                        // multiple 50 give 500.
                        val text = Const.app.getString(
                            me.redcircle.yahlla.R.string.lucky_gift_remind1,
                            data.optString("senderName", ""),
                            data.optInt("multiple", 0),
                            data.optInt("giftPrice", 0) * data.optInt("multiple", 0)
                        )
                        // The dialog is new, so this first check creates the bundle. The three
                        // checks that follow each find it and add to it.
                        if (dialog.arguments == null) {
                            dialog.arguments = bundleOf("text" to text)
                        } else {
                            dialog.arguments?.putString("text", text)
                        }
                        // Sender avatar is optional and falls back to an empty string. Cover and
                        // room id use getString, so if either is missing the whole notice goes to
                        // the catch.
                        val avatar = data.optString("senderAvatar").toString()
                        if (dialog.arguments == null) {
                            dialog.arguments = bundleOf("avatar" to avatar)
                        } else {
                            dialog.arguments?.putString("avatar", avatar)
                        }
                        val cover = data.getString("giftCover").toString()
                        if (dialog.arguments == null) {
                            dialog.arguments = bundleOf("cover" to cover)
                        } else {
                            dialog.arguments?.putString("cover", cover)
                        }
                        val roomId = data.getString("roomId").toString()
                        if (dialog.arguments == null) {
                            dialog.arguments = bundleOf("roomId" to roomId)
                        } else {
                            dialog.arguments?.putString("roomId", roomId)
                        }
                        dialog.show(manager, RoomMessageType.GIFT_LUCKY_MSG.name)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("Broad_case").e(e)
        }
    }

    /**
     * Steps run in order: leave the room, log out of IM, release the seat using the user and room
     * ids, wipe all MMKV data, then wait one second.
     */
    fun offline() = launch({
        VoiceRoom.get().leaveRoom(MainVMOfflineClosure1x1)
        VoiceRoom.get().mVoiceRoom.logout { _, _ -> }
        apiService.kickSeat(
            InfoUtils.getUserId(),
            VoiceRoom.get().roomEntity.roomGroupNumber
        )
        MMKV.defaultMMKV().clearAll()
        delay(1000)
        // The throw makes control always end in the failure block rather than returning normally.
        throw APIException(201108786, "exitapp")
    }, MainVMOfflineClosure2())


    fun isLaunchByToday() {
        launch(MainVMIsLaunchByTodayClosure(), MainVMIsLaunchByTodayClosure2())
    }


    fun uploadLanguage() {
        // A blank saved language falls back to the device locale's language. The isSuccess value
        // is not used.
        launch({ apiService.uploadLanguage(InfoUtils.getLanguage().ifBlank { Locale.getDefault().language }).isSuccess }, MainVMUploadLanguageClosure2())
    }

    // 接收图片发送通知
    fun handleGroupMessage(message: V2TIMMessage?) {
        // A null message has a null groupID, which matches neither group, so it returns here. At
        // the latest it returns at the element-type check.
        if (message?.groupID != AppConfig.mPublicGroupNumber.toString() &&
            message?.groupID != VoiceRoom.get().roomEntity.roomGroupNumber
        ) {
            return
        }
        // Only image messages from the public group or the current room's group go past this
        // point.
        if (message?.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return
        }
        // This check also lets the compiler treat message as non-null for the post.
        if (message.groupID!=null) {
            LiveEventBus.get<Any>("receive_room_image_message").post(message)
        }
    }

    fun initTaskDailyDB() = launch(MainVMInitTaskDailyDBClosure(), MainVMInitTaskDailyDBClosure2())

    // 上传设备ID
    fun uploadDevice() = launch({
        // The response is not read; only failures reach the handler.
        apiService.uploadDeviceID()
    }, MainVMUploadDeviceClosure2())

    /**
     * Returns null when no activity is tracked or when the tracked one is not an
     * AppCompatActivity. systemNotice uses it as the gate for every dialog.
     */
    val currentFragmentManage: FragmentManager?
        get() {
            val activity = ActivityLifecycleCallbacksImpl.mCurrentActivity?.get()
            if (activity == null) return null
            if (activity is AppCompatActivity) return activity.supportFragmentManager
            return null
        }

    fun changeNetwork() {
        launch({
            // No failure block is given here, unlike most calls in this class.
            withContext(Dispatchers.IO, MainVMChangeNetworkClosure1x1(this@MainVM))
        })
    }

}
