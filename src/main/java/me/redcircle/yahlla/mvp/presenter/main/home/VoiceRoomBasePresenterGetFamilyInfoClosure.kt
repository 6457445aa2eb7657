/*
 * Fetches family info for one user and stores it as the global familyInfo on MainInstance. The
 * request and the parsing sit in two separate try blocks, so a failed request becomes null and
 * simply leaves the stored value unchanged.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import com.calverex.common.entity.FamilyInfo
import com.calverex.common.instance.MainInstance
import kotlinx.coroutines.CoroutineScope
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.family.FamilyAPIService

internal class VoiceRoomBasePresenterGetFamilyInfoClosure(private val userId: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            val service = HttpManager.get().create(FamilyAPIService::class.java)
            service.getFamilyInfoByUserId(userId)
        } catch (e: Throwable) {
            // just ignore error
            null
        }
        try {
            val apiData = result?.getAPIData<FamilyInfo>()
            if (apiData != null) {
                // A familyId of zero or below counts as no family, so earlier stored info is kept
                // rather than cleared.
                if (apiData.familyId > 0) {
                    MainInstance.get().familyInfo = apiData
                }
            }
        } catch (e: Throwable) {
            // just ignore error
        }
    }
}
