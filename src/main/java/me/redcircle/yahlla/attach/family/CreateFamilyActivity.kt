/*
 * Collects an avatar image, a family name and a notice, then asks CreateFamilyVM to create the
 * family. initViews attaches length-capping text watchers, the submit and avatar click handlers,
 * and requests the creation price. observe reacts to the loading state, the price map and the
 * created family id. Every text change and every successful photo copy runs checkInputStatus,
 * which recolors the submit button and sets whether it is clickable. On a positive id the activity
 * posts a FinishEvent, opens FamilyActivity with that id and then finishes itself.
 */
package me.redcircle.yahlla.attach.family

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.entity.LoadStatus
import com.calverex.common.event.FinishEvent
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyImage
import com.calverex.common.ext.dp
import com.calverex.common.ext.navigationBarHeight
import com.calverex.common.utils.InfoUtils
import kotlin.math.roundToInt
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.load
import me.redcircle.utils.ext.string
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.vm.CreateFamilyVM

class CreateFamilyActivity : BaseVMActivity<CreateFamilyVM>() {

    /**
     * Character caps enforced by the text watchers and shown in the "n/max" counters; for example,
     * pasting 23 characters into the name field cuts it back to 20 and shows "20/20".
     */
    private val maxLengthByName = 20
    private val maxLengthByNotice = 500

    /**
     * Path of the copied avatar image; it stays blank until onActivityResult gets a file from
     * copyImage, and while blank it keeps submit gray and stops the click handler.
     */
    private var mAvatarFilePath = ""

    override fun getLayoutId(): Int
        = R.layout.activity_create_family

    override fun getViewModelClass(): Class<CreateFamilyVM>
        = CreateFamilyVM::class.java

    override fun observe() {
        mViewModel.loadStatusLiveData.observe(this) {
            if (it == LoadStatus.LOADING) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        mViewModel.mCreateResultLive.observe(this) {
            // Only an id greater than zero counts as success; zero or negative results leave the
            // screen open with no message.
            if (it > 0L) {
                SmartToast.show(R.string.successful)
                // The event is tagged with FamilyRankActivity's simple name, falling back to
                // "familyRank" when that name is null.
                FinishEvent(FamilyRankActivity::class.simpleName ?: "familyRank").post()
                val intent = Intent(this@CreateFamilyActivity, FamilyActivity::class.java)
                intent.putExtra("family_id", it)
                startActivity(intent)
                finish()
            }
        }
        mViewModel.mPrizeLive.observe(this) {
            // A missing "userWealthLevel" key counts as 0, so any user with a non-negative wealth
            // level gets the free label; for example, level 5 against a required 8 shows the
            // formatted "payCandy" price instead.
            if (InfoUtils.getUser().wealthLevel >= (it["userWealthLevel"] ?: 0)) {
                findViewById<TextView>(R.id.id_submit)?.setText(R.string.create_for_free)
            } else {
                findViewById<TextView>(R.id.id_submit)?.text =
                    String.format(getString(R.string.create_family_price), it["payCandy"])
            }
        }
    }

    override fun initViews() {
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()

        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }

        (findViewById<TextView>(R.id.id_submit).layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            0,
            0,
            (20.dp + this.navigationBarHeight).roundToInt()
        )

        // The unformatted price string shows until mPrizeLive delivers the price map and replaces
        // the label.
        findViewById<TextView>(R.id.id_submit).text = getString(R.string.create_family_price)

        findViewById<TextView>(R.id.tv_create_family_name_length).text =
            String.format("%d/%d", 0, maxLengthByName)
        findViewById<TextView>(R.id.tv_create_family_notice_length).text =
            String.format("%d/%d", 0, maxLengthByNotice)
        findViewById<EditText>(R.id.ed_create_family_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Cuts the overflow from the Editable, then setText fires this watcher again with
                // the shortened text, where the length check fails and only the counter and status
                // update run; setSelection puts the cursor at the end.
                if (s.toString().length > maxLengthByName) {
                    s?.delete(maxLengthByName, s.toString().length)
                    findViewById<EditText>(R.id.ed_create_family_name).setText(s.toString())
                    findViewById<EditText>(R.id.ed_create_family_name)
                        .setSelection(maxLengthByName)

                }
                findViewById<TextView>(R.id.tv_create_family_name_length).text =
                    String.format("%d/%d", s?.length, maxLengthByName)
                checkInputStatus()
            }

        })

        findViewById<EditText>(R.id.ed_create_family_notice).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                index: Int,
                count: Int,
                number: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                index: Int,
                core: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same truncation as the name field, capped at 500 characters.
                if (s.toString().length > maxLengthByNotice) {
                    s?.delete(maxLengthByNotice, s.toString().length)
                    findViewById<EditText>(R.id.ed_create_family_notice).setText(s.toString())
                    findViewById<EditText>(R.id.ed_create_family_notice)
                        .setSelection(maxLengthByNotice)
                }
                findViewById<TextView>(R.id.tv_create_family_notice_length).text =
                    String.format("%d/%d", s?.length, maxLengthByNotice)
                checkInputStatus()
            }
        })
        // Checks the inputs again with user feedback, because setOnClickListener leaves the button
        // clickable until checkInputStatus first runs; the avatar is checked first, then the name,
        // then the notice.
        findViewById<TextView>(R.id.id_submit).setOnClickListener {
            if (mAvatarFilePath.isBlank()) {
                SmartToast.show(R.string.upload_your_avatar)
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.ed_create_family_name).string().isBlank()) {
                findViewById<EditText>(R.id.ed_create_family_name).error =
                    getString(R.string.input_content_tips);
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.ed_create_family_notice).string().isBlank()) {
                findViewById<EditText>(R.id.ed_create_family_notice).error =
                    getString(R.string.input_content_tips);
                return@setOnClickListener
            }
            // Paths starting with "avatar/" in any case go to create; every other path, such as a
            // local copy from copyImage, goes to createFamily.
            if (mAvatarFilePath.startsWith("avatar/", ignoreCase = true)) {
                mViewModel.create(
                    mAvatarFilePath,
                    findViewById<EditText>(R.id.ed_create_family_name).string(),
                    findViewById<EditText>(R.id.ed_create_family_notice).string()
                )
            } else {
                mViewModel.createFamily(
                    mAvatarFilePath,
                    findViewById<EditText>(R.id.ed_create_family_name).string(),
                    findViewById<EditText>(R.id.ed_create_family_notice).string()
                )
            }
        }
        findViewById<ImageView>(R.id.id_avatar).setOnClickListener {
            choosePhoto()
        }

        // The price result arrives later through mPrizeLive, which rewrites the submit label.
        mViewModel.getPrice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks leave the current avatar and button state unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Only request code 10001 is handled; results with any other code are ignored.
            10001 -> {
                data?.data?.let { uri ->
                    val file = this.copyImage(uri)
                    if (file != null) {
                        // The path must be stored before checkInputStatus runs, or the avatar
                        // check would still see a blank path and keep submit disabled.
                        mAvatarFilePath = file.path
                        findViewById<ImageView>(R.id.id_avatar)?.load(file.path)
                        checkInputStatus()
                        // The hide is posted to the view's message queue, so it runs after the
                        // current work on the main thread instead of immediately.
                        findViewById<ImageView>(R.id.id_tool_1)?.post {
                            findViewById<ImageView>(R.id.id_tool_1).visibility = View.GONE
                            findViewById<TextView>(R.id.id_tool_2).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables submit only when the avatar path, name and notice are all non-blank; the first blank
     * value found disables it and stops the checks.
     */
    private fun checkInputStatus() {
        if (mAvatarFilePath.isBlank()) {
            setSubmitState(false)
            return
        }
        if (findViewById<EditText>(R.id.ed_create_family_name).string().isBlank()) {
            setSubmitState(false)
            return
        }
        if (findViewById<EditText>(R.id.ed_create_family_notice).string().isBlank()) {
            setSubmitState(false)
            return
        }
        setSubmitState(true)
    }

    /**
     * Valid input gets a gradient background and a clickable button; otherwise the button turns
     * gray and is not clickable.
     */
    private fun setSubmitState(isValid: Boolean) {
        if (isValid) {
            findViewById<TextView>(R.id.id_submit)
                .setBackgroundResource(R.drawable.shape_gradient_blue)
        } else {
            findViewById<TextView>(R.id.id_submit)
                .setBackgroundResource(R.drawable.shape_radius33_gray_c0c7c7)
        }
        findViewById<TextView>(R.id.id_submit).isClickable = isValid
    }
}
