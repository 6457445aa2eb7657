package me.redcircle.yahlla.attach.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import me.redcircle.utils.ext.load
import me.redcircle.utils.ext.loadLinkSVGA
import me.redcircle.yahlla.R
import me.redcircle.yahlla.databinding.DialogAristocracyRemindBinding

/**
 * Explains one nobility privilege: its picture (or animation), its name and what it gives.
 */
class AristocracyRemindDialog(val mActivity: Activity) : Dialog(mActivity, R.style.customDialog) {

    private val mBinding by lazy { DialogAristocracyRemindBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.idSure.setOnClickListener { dismiss() }
        mBinding.idTool1.setOnClickListener { dismiss() }
    }

    /** The privilege's picture: [url] when given, else the image [resId]. */
    fun img(url: String?, resId: Int) {
        mBinding.idSvgView.visibility = View.GONE
        mBinding.idImageView.visibility = View.VISIBLE
        if (url != null) mBinding.idImageView.load(url) else mBinding.idImageView.setImageResource(resId)
    }

    /** The privilege's animation, in place of its picture. */
    fun svg(url: String) {
        mBinding.idImageView.visibility = View.GONE
        mBinding.idSvgView.visibility = View.VISIBLE
        mBinding.idSvgView.loadLinkSVGA(url)
    }

    fun title(text: String) {
        mBinding.idTitleText.text = text
    }

    fun remind(text: String) {
        mBinding.tvAristocracyDialogRemind.text = text
    }

    fun show(func: AristocracyRemindDialog.() -> Unit) {
        create()
        func()
        show()
    }
}
