/*
 * Room-lock subscription screen: it shows the price, asks SubscribeRoomLockVM for the expiry time,
 * and buys after a candy check and a confirm dialog. Results come back on liveData as a pair whose
 * first element picks the case and whose second holds its data. loadStatusLiveData separately
 * drives the loading indicator. attachBaseContext sets the process default locale from
 * InfoUtils.language.
 */
package me.redcircle.yahlla.me.store

import android.content.Context
import android.text.format.DateUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseVMViewBindingActivity
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.setMargin
import com.calverex.common.utils.InfoUtils
import java.util.Locale
import kotlin.math.roundToInt
import me.redcircle.utils.ext.backgroundShape
import me.redcircle.utils.ext.statusBarHeight
import me.redcircle.yahlla.R
import me.redcircle.yahlla.databinding.ActivitySubscribeRoomLockBinding
import me.redcircle.yahlla.me.store.vm.SubscribeRoomLockVM

class SubscribeRoomLockActivity :
    BaseVMViewBindingActivity<SubscribeRoomLockVM, ActivitySubscribeRoomLockBinding>() {

    override fun getViewBinding() = ActivitySubscribeRoomLockBinding.inflate(layoutInflater)

    override fun observe() {
        mViewModel.loadStatusLiveData.observe(this) {
            // Every status other than LOADING hides the indicator.
            if (it == LoadStatus.LOADING) showLoading()
            else dismissLoading()
        }
        mViewModel.liveData.observe(this) {
            // Any result hides the loading indicator, whichever case it is.
            dismissLoading()
            // Case 1 is an expiry answer: a blank value means there is no subscription, and any
            // other value must be a digit string of epoch milliseconds, or toLong throws. Case -1
            // shows the expired text. Case 2 is a completed purchase. Any other code changes
            // nothing.
            when (it.first) {
                1 -> {
                    if (it.second.isBlank())
                        mBinding.tvRoomLockValidDay.text = getString(R.string.room_lock_expire)
                    else
                        mBinding.tvRoomLockValidDay.text = getString(R.string.room_lock_expiry_time)
                            .format(DateUtils.getRelativeTimeSpanString(it.second.toLong()))
                }
                -1 -> {
                    mBinding.tvRoomLockValidDay.text = getString(R.string.room_lock_expire)
                }
                2 -> {
                    // For case 2, the second element is the new candy balance, stored as a string,
                    // and the button switches to renew.
                    InfoUtils.setUserCandy(it.second)
                    mBinding.idSubmit.setText(R.string.renew)
                }
            }
        }
    }

    override fun initViews() {
        mBinding.idTitleBack.setMargin(statusBarHeight)
        mBinding.idTitleBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.idTextView.text = InfoUtils.config.roomLockAmount.roundToInt().toString()
        mBinding.idTool3.backgroundShape(
            14, 14, 0, 0,
            R.color.color_black_1b1a1f, 255
        )
        mBinding.idSubmit.setOnClickListener {
            // Rounding the price the same way as the label keeps the check in line with what the
            // user sees. Too little candy stops the flow at a toast.
            if (!InfoUtils.checkCandy(InfoUtils.config.roomLockAmount.roundToInt())) {
                SmartToast.showInCenter(R.string.candy_is_not_enough)
                return@setOnClickListener
            }
            MaterialDialog(this).apply {
                message(R.string.are_you_sure_to_buy)
                negativeButton(R.string.cancel)
                positiveButton(R.string.buy) {
                    mViewModel.buy()
                }
                show()
            }
        }
        // The expiry request is made after the listeners are set up. Its answer arrives as case 1
        // or -1 above.
        mViewModel.getExpireTime()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // The locale is set after super, so it changes the JVM default that String.format relies
        // on, for example when filling room_lock_expiry_time.
        Locale.setDefault(Locale(InfoUtils.language))
    }

    override fun getViewModelClass() = SubscribeRoomLockVM::class.java
}
