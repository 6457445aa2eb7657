/*
 * Shows a centered dialog where the user picks a duration of 5, 10 or 30 minutes and delivers it
 * as an Int to a registered callback. The radio labels are set when the view is created, and the
 * checked button is read only when submit is tapped. addChooseTimeCallback must be called before
 * submit for a value to be delivered; otherwise submit just closes the dialog.
 */
package me.redcircle.yahlla.room.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import com.calverex.common.instance.MainInstance
import java.util.Locale
import me.redcircle.utils.base.BaseDialogFragment
import me.redcircle.yahlla.R

class ChoosePKTimeDialog : BaseDialogFragment() {


    private lateinit var mCallback: (Int) -> Unit

    override fun getContentView() = R.layout.dialog_pk_choose_time

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<AppCompatRadioButton>(R.id.id_radio_button_1)?.text = String.format(Locale.CHINA, "%d minute", 5)
        this.view?.findViewById<AppCompatRadioButton>(R.id.id_radio_button_2)?.text = String.format(Locale.CHINA, "%d minute", 10)
        this.view?.findViewById<AppCompatRadioButton>(R.id.id_radio_button_3)?.text = String.format(Locale.CHINA, "%d minute", 30)
        requireView().findViewById<Button>(R.id.id_submit).setOnClickListener {
            // Reading an unset lateinit property would throw, so this check turns a missing
            // callback into a plain dismiss.
            if (::mCallback.isInitialized) mCallback.invoke(getChooseTime())
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ImageView>(R.id.id_image_view).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Only buttons 2 and 3 are checked. Any other state, including nothing checked, returns 5.
     */
    private fun getChooseTime(): Int {
        val ret: Int
        if (requireView().findViewById<AppCompatRadioButton>(R.id.id_radio_button_2).isChecked){
            ret = 10
        }else if (requireView().findViewById<AppCompatRadioButton>(R.id.id_radio_button_3).isChecked){
            ret = 30
        }else{
            ret = 5
        }
        return ret
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setGravity(Gravity.CENTER)
        // The width is 89% of the screen width, truncated. For example, 1080 px gives 961.
        dialog?.window?.setLayout(
            (MainInstance.get().screenWidth * 0.89).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun addChooseTimeCallback(callback: (Int) -> Unit) {
        mCallback = callback
    }
}
