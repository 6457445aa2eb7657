/*
 * Fetches a country's rooms, drops those owned by users in the report history, and posts the rest
 * to hotRoomList.
 */
package me.redcircle.yahlla.attach.main.home.vm

import com.calverex.common.utils.InfoUtils

internal class PopularVMGetRoomListByCountryClosure(
        private val countryName: String,
        private val vm: PopularVM
) : suspend () -> Unit {
        override suspend fun invoke() {
            val reportIds = InfoUtils.reportHistory
            // Only the exact, case-sensitive string "World" uses getOtherCountry; every other name
            // goes to getRoomByTag.
            val response = if ("World" != countryName) {
                vm.apiService.getRoomByTag(countryName).apiData
            } else {
                vm.apiService.getOtherCountry().apiData
            }
            // Skip rooms whose owner appears in the report history
            vm.hotRoomList.postValue(response.filter {
                // A missing profile or id becomes the string "null", so that room is dropped only
                // if the history contains "null".
                !reportIds.contains(it.userProfile?.userId().toString())
            })
        }
    }
