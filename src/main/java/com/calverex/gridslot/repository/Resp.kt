/*
 * Plain data holders for the grid slot game's bet uploads, top players and bet history; the
 * history types implement MultiItemEntity, so one list can mix bet rows and headers by item type.
 */
package com.calverex.gridslot.repository

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calverex.common.entity.UserProfile
import com.calverex.gridslot.GridSlot

sealed class Resp {

    /**
     * When no id is passed, the default is read from GridSlot.get() at the moment the object is
     * built.
     */
    data class UploadBetInfo(
        // Package-level BetItem, not the nested Resp.BetItem
        val betTypes: List<com.calverex.gridslot.repository.BetItem>,
        val gameType: String,
        val id: String = GridSlot.get().mCurrentGameId
    )

    data class TodayTop(
        val userProfile: UserProfile,
        val goldsQuantity: Float
    )

    data class BetItem(
        val id: Long,
        val userId: Long,
        val lotteryId: Long,
        val type: BetType,
        val goldsQuantity: Float,
        val multiple: Int
    ) : MultiItemEntity {
        /**
         * Type 1 marks a bet row and must stay distinct from the header's 2.
         */
        override fun getItemType(): Int {
            return 1
        }
    }

    data class HistoryListHead(
        val string: String
    ) : MultiItemEntity {
        override fun getItemType(): Int {
            return 2
        }
    }
}
