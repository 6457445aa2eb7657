/*
 * Sets up the game result dialog: message gets the stored bonus plus GridSlot's current mWinFruit,
 * and the stored activity becomes the dialog's owner.
 */
package com.calverex.gridslot

import com.calverex.gridslot.dialog.GameResultDialog2

/**
 * 游戏结果
 */
internal class FerrisWheelActivityShowResultDialogClosure1x1(
    private val bonus: Int,
    private val activity: FerrisWheelActivity
) : (GameResultDialog2) -> Unit {

    override fun invoke(dialog: GameResultDialog2) {
        dialog.message(bonus, GridSlot.get().mWinFruit)
        dialog.ownerActivity = activity
    }

}
