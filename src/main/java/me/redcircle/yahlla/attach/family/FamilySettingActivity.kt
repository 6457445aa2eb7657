/*
 * Edits an existing family's avatar, name and notice. initViews sets up the length limits,
 * listeners and the submit button, then requests the family named by the "family_id" extra.
 * observe fills the fields from the loaded info and greys out submit, while edits or a newly
 * picked photo turn it back on. Submit checks that neither field is blank and passes the avatar
 * path, name, notice and false to createFamily. A result of 0 shows a toast and posts an event
 * with the current values.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.entity.LoadStatus
import com.calverex.common.event.NotifyFamilyInfoEvent
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyImage
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.longExtra
import com.calverex.common.ext.dp
import kotlinx.android.synthetic.main.activity_create_family.*
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.load
import me.redcircle.utils.ext.string
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.vm.CreateFamilyVM
import java.io.File
import kotlin.math.roundToInt
import kotlin.text.isBlank

class FamilySettingActivity : BaseVMActivity<CreateFamilyVM>() {

    private val maxLengthByName = 20

    private val maxLengthByNotice = 500

    /**
     * Set only when a picked photo is copied; otherwise the empty string is what createFamily and
     * the event receive.
     */
    private var mAvatarFilePath = ""

    override fun observe() {
        mViewModel.loadStatusLiveData.observe(this) {
            if (it == LoadStatus.LOADING) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        mViewModel.mInfoLive.observe(this) {
            id_avatar.load(it.familyAvatar)
            ed_create_family_name.setText(it.familyName)
            ed_create_family_notice.setText(it.familyNotice)
            // setText above fires both TextWatchers, which enable submit, so disabling it
            // afterwards keeps the button inactive until the user changes something.
            setSubmitState(false)
        }
        mViewModel.mCreateResultLive.observe(this) {
            // Only 0 counts as success; any other result gives no feedback here.
            if (it == 0L) {
                SmartToast.show(R.string.successful)
                NotifyFamilyInfoEvent(ed_create_family_name.string(), ed_create_family_notice.string(), mAvatarFilePath).post()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_create_family

    override fun getViewModelClass(): Class<CreateFamilyVM> = CreateFamilyVM::class.java

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_title_view.setText(R.string.settings)

        id_tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }

        (id_submit.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, (getNavigationBarHeight() + 20.dp()).roundToInt())

        id_submit.setText(R.string.save)
        // Counters start at 0 before any data loads; the watchers keep them current.
        tv_create_family_name_length.text = "%d/%d".format(0, maxLengthByName)
        tv_create_family_notice_length.text = "%d/%d".format(0, maxLengthByNotice)

        ed_create_family_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Pasting 25 characters deletes indices 20 to 25, rewrites the field and puts the
                // cursor at the end; the callbacks this triggers see 20 characters and skip this
                // branch.
                if (s.toString().length > maxLengthByName) {
                    s?.delete(maxLengthByName, s.toString().length)
                    ed_create_family_name.setText("$s")
                    ed_create_family_name.setSelection(maxLengthByName)
                }
                tv_create_family_name_length.text = "%d/%d".format(s?.length, maxLengthByName)
                // Any change, including the programmatic setText in observe, enables submit.
                setSubmitState(true)
            }
        })

        ed_create_family_notice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same trimming rule as the name field, with a 500-character cap.
                if (s.toString().length > maxLengthByNotice) {
                    s?.delete(maxLengthByNotice, s.toString().length)
                    ed_create_family_notice.setText("$s")
                    ed_create_family_notice.setSelection(maxLengthByNotice)
                }
                tv_create_family_notice_length.text = "%d/%d".format(s?.length, maxLengthByNotice)
                setSubmitState(true)
            }
        })

        id_submit.setOnClickListener {
            // Fields are checked in order, and only the first blank one gets an error before
            // submit stops.
            if (ed_create_family_name.string().isBlank()) {
                ed_create_family_name.error = getString(R.string.input_content_tips)
                return@setOnClickListener
            }

            if (ed_create_family_notice.string().isBlank()) {
                ed_create_family_notice.error = getString(R.string.input_content_tips)
                return@setOnClickListener
            }

            mViewModel.createFamily(mAvatarFilePath, ed_create_family_name.string(), ed_create_family_notice.string(), false)
        }

        id_avatar.setOnClickListener {
            choosePhoto()
        }
        // The loaded info arrives later through mInfoLive, not as a return value.
        mViewModel.getFamilyInfo(longExtra("family_id"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the current avatar and path stay unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Only request code 10001 is handled; the picked image is used only if copyImage
            // returns a file.
            10001 -> {
                val uri = data?.data ?: return
                val file: File? = copyImage(uri)
                if (file != null) {
                    mAvatarFilePath = file.path
                    id_avatar?.load("${file.path}", 14)
                    // Posted to id_tool_1's message queue, so hiding the two views and enabling
                    // submit run after the current work on that view finishes.
                    id_tool_1?.post {
                        id_tool_1.visibility = View.GONE
                        id_tool_2.visibility = View.GONE
                        setSubmitState(true)
                    }
                }
            }
            else -> {
                return
            }
        }

    }

    /**
     * Changes both the background and clickability, so a grey button ignores taps and a blue one
     * submits.
     */
    private fun setSubmitState(state: Boolean) {
        if (state) {
            id_submit.setBackgroundResource(R.drawable.shape_gradient_blue)
        } else {
            id_submit.setBackgroundResource(R.drawable.shape_radius33_gray_c0c7c7)
        }
        id_submit.isClickable = state
    }
}
