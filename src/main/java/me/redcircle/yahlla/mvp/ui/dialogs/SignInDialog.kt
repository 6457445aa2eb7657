/*
 * Runs a daily sign-in dialog that shows how many days are checked in and a three-column grid of
 * six days. The days marked as clocked in come from the "days" value read by intExtra. Tapping the
 * check button only forwards to the registered OnClickListener. getGift takes a DailySigninResult,
 * runs the Rotate3D transform built in onViewCreated, and shows either a prop reward with its
 * cover image or a gold amount. Because getGift uses view!!, it must run while the view exists.
 * Outside touches do not cancel the dialog, so it closes through the close icon or code.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jzp.rotate3d.Rotate3D
import com.calverex.common.ext.intExtra
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import me.redcircle.utils.listener.GlideCustomTarget
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.DailySignin
import me.redcircle.yahlla.mvp.model.entity.DailySigninResult
import me.redcircle.yahlla.mvp.ui.adapter.SigninAdapter

class SignInDialog : BaseDialogFragment() {
    /**
     * Lazy, so the value is read on first use in onViewCreated rather than at construction.
     */
    private val mSignDay by lazy { intExtra("days", 0)!! }
    private val dailySigninList = ArrayList<DailySignin>()
    private var onClickListener: OnClickListener? = null
    /**
     * Null until onViewCreated builds it, so a getGift call before then skips the transform.
     */
    private var rotate3D: Rotate3D? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val win: Window? = dialog?.window
        // The height is fixed at 430dp, converted to pixels, instead of wrapping the content.
        win?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(430f))
        win?.setGravity(Gravity.CENTER)
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_signin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_check_day).text =
                String.format(getString(R.string.checked_for_sigin), mSignDay)
        // Links parent_ll with account_login_ll as the negative view and account_phone_ll as the
        // positive view; getGift later calls transform on it.
        rotate3D = Rotate3D.Builder(context)
                .setParentView(view.findViewById(R.id.parent_ll))
                .setNegativeView(view.findViewById(R.id.account_login_ll))
                .setPositiveView(view.findViewById(R.id.account_phone_ll))
                .create()
        view.findViewById<TextView>(R.id.tv_check).setOnClickListener {
            onClickListener?.onClickListener()
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // dismissAllowingStateLoss avoids the exception plain dismiss throws once the host
            // state has been saved.
            dismissAllowingStateLoss()
        }

        // With mSignDay 4, days 1 to 4 are marked clocked in and 5 and 6 are not; 0 marks none.
        for (i in 1..6) {
            val signin = DailySignin(i)
            signin.clockedIn = mSignDay > 0 && i <= mSignDay
            dailySigninList.add(signin)
        }

        view.findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)
        // Six entries with a span count of 3 lay out as two rows.
        view.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 3)
        view.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = SigninAdapter(dailySigninList)
    }


    fun getGift(dailySigninResult: DailySigninResult) {
        rotate3D?.transform()
        // Only "PROPS" shows an image; any other type is treated as a gold reward.
        if (dailySigninResult.type == "PROPS") {

            // The cover loads into id_frame_layout's background, and a null cover is passed to
            // Glide unchanged.
            Glide.with(view!!.findViewById<View>(R.id.id_frame_layout))
                    .asDrawable()
                    .load(dailySigninResult.rewardProps?.cover)
                    .into(GlideCustomTarget({ resource ->
                        view!!.findViewById<FrameLayout>(R.id.id_frame_layout).background = resource
                    }))

            // The label is the avatar-frame string only when rewardProps.type is "AVATAR_FRAME";
            // every other prop type shows the mount string.
            view!!.findViewById<TextView>(R.id.tv_gift_tisp).text = String.format("%s %s", getString(R.string.congratulations_winn), if (dailySigninResult.rewardProps?.type == "AVATAR_FRAME") getString(R.string.avatar_frame) else getString(R.string.mount))
        } else {
            // stripTrailingZeros plus toPlainString prints 10.00 as "10" rather than "10.00" or
            // "1E+1".
            view?.findViewById<TextView>(R.id.tv_gift_tisp)?.text = String.format("%s %s", dailySigninResult.obtainGolds?.stripTrailingZeros()?.toPlainString(), getString(R.string.diamond_received))
        }
    }


    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClickListener()
    }
}
