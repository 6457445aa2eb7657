/*
 * Skips empty bets, uploads a bet list for a game type, then stores the returned balance, cut to a
 * whole number, as the user's candy.
 */
package com.calverex.gridslot.vm

import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.repository.BetItem
import com.calverex.gridslot.repository.Resp
import timber.log.Timber

suspend fun slotDialogVMUploadBetInfo2Lambda1(
    vm: SlotDialogVM,
    it: List<BetItem>,
    gameType: String,
) {
    // Returns before any network call when no item has a positive gold quantity, which includes an
    // empty list.
    if (it.all { it.goldsQuantity <= 0 }) return
    val resp = vm.apiService.uploadBetArray(Resp.UploadBetInfo(it, gameType))
    val balance = (resp.apiData as Number).toFloat()
    Timber.d("TAG_Debug_Slot -> uploadBetInfo 余额${balance} ")
    InfoUtils.setUserCandy(balance.toInt().toString())
}
