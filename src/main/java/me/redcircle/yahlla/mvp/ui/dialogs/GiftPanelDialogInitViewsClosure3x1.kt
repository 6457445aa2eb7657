/*
 * A suspending block that checks id_radio_button_1 in the panel dialog's radio group when invoked.
 * Its scope argument goes unused.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import com.calverex.pan.R
import kotlinx.coroutines.CoroutineScope

internal class GiftPanelDialogInitViewsClosure3x1(
    private val dialog: GiftPanelDialog
) : suspend (CoroutineScope) -> Unit {

    // 默认选中第一个礼物分类
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.mBinding.idRadioGroup.check(R.id.id_radio_button_1)
    }
}
