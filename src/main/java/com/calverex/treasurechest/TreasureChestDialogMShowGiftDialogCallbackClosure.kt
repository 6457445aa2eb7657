/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package com.calverex.treasurechest

internal object TreasureChestDialogMShowGiftDialogCallbackClosure : (() -> Unit) {

    override fun invoke() {
    }
}
