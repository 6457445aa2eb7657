/*
 * Callback that sets the given bonus as a GameResultDialog's result message.
 */
package com.calverex.gridslot.dialog

internal class SlotGameDialogOnViewCreatedClosure1x1x1(private val bonus: Int) : (GameResultDialog) -> Unit {
    override fun invoke(dialog: GameResultDialog) {
        dialog.message(bonus)
    }
}
