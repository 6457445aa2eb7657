/*
 * Shows the stealth-browse price, asks the shared SubscribeRoomLockVM for the current expiry time,
 * and buys the feature after a candy balance check and a confirm dialog. initViews sets up the
 * toolbar, price label and submit button and starts the expiry request. observe then fills in the
 * status text from expireTimeLive.
 */
package me.redcircle.yahlla.me.store

import android.text.format.DateUtils
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseVMViewBindingActivity
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import kotlin.math.roundToInt
import me.redcircle.utils.ext.backgroundShape
import me.redcircle.yahlla.R
import me.redcircle.yahlla.databinding.ActivityPurchaseStealthBrowseBinding
import me.redcircle.yahlla.me.store.vm.SubscribeRoomLockVM

class PurchaseStealthBrowseActivity :
    BaseVMViewBindingActivity<SubscribeRoomLockVM, ActivityPurchaseStealthBrowseBinding>() {

    override fun getViewBinding() = ActivityPurchaseStealthBrowseBinding.inflate(layoutInflater)

    override fun initViews() {
        mBinding.idToolBar.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
            layoutParams.also {
                // The cast requires the toolbar's layout params to be MarginLayoutParams; the top
                // margin moves the toolbar below the status bar.
                val lp = it as ViewGroup.MarginLayoutParams
                lp.topMargin = MainConst.Common.statusBarHeight
            }
        }
        mViewModel.getStealthAccessBrowseExpireTime()
        // The price is rounded before it is shown (for example 9.6 becomes 10), and the balance
        // check below uses the same rounding, so the label and the check always agree.
        mBinding.idTextView.text = InfoUtils.config.stealthBrowseAmount.roundToInt().toString()
        mBinding.idTool3.backgroundShape(
            14, 14, 0, 0,
            R.color.color_black_1b1a1f, 255
        )
        mBinding.idSubmit.setOnClickListener {
            // With too little candy, only a toast is shown and no dialog opens, so
            // buyStealthAccessBrowse is reached only through the confirm button.
            if (!InfoUtils.checkCandy(InfoUtils.config.stealthBrowseAmount.roundToInt())) {
                SmartToast.showInCenter(R.string.candy_is_not_enough)
                return@setOnClickListener
            }
            MaterialDialog(this).apply {
                message(R.string.are_you_sure_to_buy)
                negativeButton(R.string.cancel)
                positiveButton(R.string.buy) {
                    mViewModel.buyStealthAccessBrowse()
                }
                show()
            }
        }
    }

    override fun observe() {
        mViewModel.expireTimeLive.observe(this) {
            // The value is treated as epoch milliseconds. Only a time later than now counts as
            // active; it is then shown relative to now, and the button reads renew.
            if (it > System.currentTimeMillis()) {
                mBinding.tvRoomLockValidDay.text = getString(R.string.room_lock_expiry_time)
                    .format(DateUtils.getRelativeTimeSpanString(it))
                mBinding.idSubmit.setText(R.string.renew)
            } else {
                // 没有订阅
                mBinding.tvRoomLockValidDay.text = getString(
                    R.string.incognito_access_remind3,
                )
            }
        }
    }

    override fun getViewModelClass() = SubscribeRoomLockVM::class.java

}
