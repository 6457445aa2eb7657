/*
 * Runs the phone and password login screen. On submit it checks the inputs, shows a loading
 * indicator and calls PhoneLoginVM.login. The observer on the view model's load status hides the
 * indicator once loading ends. On SUCCESS it opens MainActivity with "is_first" set and finishes
 * this screen.
 */
package me.redcircle.yahlla.phone

import android.content.Intent

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.calverex.common.entity.LoadStatus

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.string
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.MainActivity

class PhoneLoginActivity : BaseVMActivity<PhoneLoginVM>() {

    override fun getViewModelClass(): Class<PhoneLoginVM> = PhoneLoginVM::class.java

    override fun observe() {
        mViewModel.loadStatusLiveData.observe(this, Observer {
            // Any status other than LOADING, success or failure, hides the indicator that the
            // submit click showed.
            if (it != LoadStatus.LOADING) {
                dismissLoading()
            }
            if (it == LoadStatus.SUCCESS) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("is_first", true)
                startActivity(intent)
                // Finishing removes the login screen, so Back from MainActivity does not return to
                // it.
                finish()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_login_phone

    override fun initViews() {
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }
        // post defers the focus request until the field is attached and laid out.
        findViewById<TextInputEditText>(R.id.ed_login_phone_input_number)?.post {
            findViewById<TextInputEditText>(R.id.ed_login_phone_input_number)?.requestFocus()
        }
        // Error display is switched on for the password field's layout (id_tool_2, the one that
        // shows the password error below), and its end icon is removed.
        findViewById<TextInputLayout>(R.id.id_tool_2).isErrorEnabled = true
        findViewById<TextInputLayout>(R.id.id_tool_2).endIconMode = TextInputLayout.END_ICON_NONE
        findViewById<MaterialButton>(R.id.id_submit).setOnClickListener {
            // The trimmed number must have at least 11 characters; for example, 10 digits are
            // rejected. This also guarantees the first three characters that login splits off as
            // the prefix.
            if (findViewById<TextInputEditText>(R.id.ed_login_phone_input_number).string().trim().length < 11) {
                findViewById<TextInputLayout>(R.id.id_tool_1)?.error = "please enter phone number"
                findViewById<TextInputLayout>(R.id.id_tool_1)?.editText?.requestFocus()
                return@setOnClickListener
            }
            // The password is neither trimmed nor length-checked, so only an empty field is
            // rejected.
            if (findViewById<TextInputEditText>(R.id.ed_login_phone_input_password).string().isEmpty()) {
                findViewById<TextInputLayout>(R.id.id_tool_2)?.error = "please enter password"
                findViewById<TextInputLayout>(R.id.id_tool_2)?.editText?.requestFocus()
                return@setOnClickListener
            }
            // The indicator shown here is hidden by the status observer, not by this listener.
            showLoading()
            val phoneNumber = findViewById<TextInputEditText>(R.id.ed_login_phone_input_number).string().trim()
            val pwd = findViewById<TextInputEditText>(R.id.ed_login_phone_input_password).string()
            mViewModel.login(phoneNumber, pwd)
        }
    }
}
