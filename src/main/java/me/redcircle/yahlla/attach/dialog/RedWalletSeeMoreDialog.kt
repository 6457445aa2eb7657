/*
 * Bottom sheet that only inflates the red envelope help layout; initView sets nothing up.
 */
package me.redcircle.yahlla.attach.dialog

import android.content.Context
import me.redcircle.utils.base.BaseBottomSheetDialog
import me.redcircle.yahlla.R

class RedWalletSeeMoreDialog(mContext: Context): BaseBottomSheetDialog(mContext) {

    override fun getContentView(): Int = R.layout.dialog_red_wallet_see_more

    override fun initView() {

    }

}
