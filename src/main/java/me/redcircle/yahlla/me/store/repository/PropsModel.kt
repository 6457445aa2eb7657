/*
 * Wraps the store's prop, chat bubble, ride, avatar frame and room theme requests as suspend calls
 * for callers to await. Each method moves to Dispatchers.IO, calls the shared APIService, and
 * returns either the response's aPIData payload or its success flag. Only the room lock check
 * catches errors; every other method lets network or parsing exceptions reach the caller. User and
 * room ids come from InfoUtils at the moment of each call, so they must be set before these
 * methods run.
 */
package me.redcircle.yahlla.me.store.repository

import com.google.gson.JsonObject
import com.calverex.common.entity.PropsItem
import com.calverex.common.ext.addParameter
import com.calverex.common.utils.InfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Theme
import java.math.BigDecimal

class PropsModel {
    /**
     * Built once on first use, so the HttpManager client must be ready before any method here is
     * called.
     */
    private val apiService: APIService by lazy {
        HttpManager.get()
            .create(APIService::class.java)
    }

    // The room lock is active while its expire time lies in the future; any failure counts as unlocked
    suspend fun existsRoomLockServer(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val time = apiService.getRoomLockExpireTime().aPIData.toLong()
                return@withContext time > System.currentTimeMillis()
            } catch (e: Throwable) {
                return@withContext false
            }
        }
    }

    suspend fun getCommodityList(type: String, currentType: String): List<PropsItem> {
        return withContext(Dispatchers.IO) {
            // A type other than the three listed returns an empty list without any network call.
            val response: List<PropsItem> = when (type) {
                "CHAT_BUBBLE" -> apiService.getChatBubble(currentType).aPIData
                "RIDE" -> apiService.getRideByStore(currentType).aPIData
                "AVATAR_FRAME" -> apiService.getAvatarFrameByStore(currentType).aPIData
                else -> mutableListOf()
            }
            // Marks the first entry of both price lists as the default choice; firstOrNull skips
            // items whose list is empty.
            response.forEach {
                it.propsPrices.firstOrNull()?.isSelected = true
                it.diamondPrices.firstOrNull()?.isSelected = true
            }
            response
        }
    }


    suspend fun buyProps(
        propId: String,
        currentType: String,
        type: String,
        days: Int = 7
    ): BigDecimal {
        return withContext(Dispatchers.IO) {
            // When the caller omits days, the request carries 7.
            val jsonObject = JsonObject()
                .addParameter("propsId", propId)
                .addParameter("currencyType", currentType)
                .addParameter("type", type)
                .addParameter("days", days)
            apiService.propsBuy(jsonObject).aPIData
        }
    }

    suspend fun useProp(
        propType: String,
        propId: String,
        isUse: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val jsonObject = JsonObject()
                .addParameter("type", propType)
                .addParameter("propsId", propId)
                .addParameter("unload", isUse)
            // The caller gets the response's success flag rather than its payload.
            apiService.propsSwitch(jsonObject).isSuccess()
        }
    }

    suspend fun getMyProps(propsType: String): List<PropsItem> {
        return withContext(Dispatchers.IO) {
            apiService.getMyPropsList(propsType, InfoUtils.getUser().id).aPIData
        }
    }

    suspend fun getMySysRoomBackground(): List<Theme> {
        return withContext(Dispatchers.IO) {
            apiService.mySysTheme().aPIData
        }
    }


    suspend fun useRoomBackground(propId: String): Boolean {
        return withContext(Dispatchers.IO) {
            // The theme is applied to the room id held by InfoUtils at call time, not one passed
            // in.
            apiService.themeSwitch(propId, InfoUtils.getMRoomId()).isSuccess()
        }
    }
}
