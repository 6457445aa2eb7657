/*
 * Collects the profile a new account needs, registers it, and then enters the main screen. The
 * avatar is uploaded as soon as it is picked, and register sends the key that upload returns.
 * Registration is therefore refused until an upload has succeeded, and a nickname is also
 * required. The birthday picker stores its text in dateFormat, which register splits into year,
 * month and day. On a non-null reply, the token, signature and user id are stored, the login
 * screen is closed, and MainActivity opens with is_first set.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.liveData
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.calverex.common.base.BaseViewBindingActivity
import com.calverex.common.entity.RegisterEntity
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyImage
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils
import com.coder.zzq.smartshow.toast.SmartToast
import com.jess.arms.integration.AppManager
import java.io.File
import java.util.Calendar
import me.redcircle.utils.enum_.Gender
import me.redcircle.utils.enum_.UploadDirectory
import me.redcircle.utils.ext.loadCircle
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.DatetimeUtil
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.databinding.ActivityCompleteUserInfoBinding
import me.redcircle.yahlla.mvp.model.entity.RegistereUserRequest
import me.redcircle.yahlla.mvp.model.entity.enums.LoginType
import me.redcircle.yahlla.mvp.ui.activity.MainActivity

/**
 * Registration after a Google or Facebook sign-in that has no account yet (extras "open_Id" and "type"):
 * avatar, nickname, gender, birthday and an optional invitation code, sent to POST /account/v3/register.
 */
class CompleteUserInfoActivity : BaseViewBindingActivity<ActivityCompleteUserInfoBinding>() {

    /**
     * Stays empty until an upload succeeds; each later successful upload replaces the key.
     */
    private var userAvatar = ""
    /**
     * Stays empty while no birthday is chosen, in which case register sends no birth fields.
     */
    private var dateFormat = ""

    override fun getViewBinding() = ActivityCompleteUserInfoBinding.inflate(layoutInflater)

    override fun initViews() {
        mBinding.idImageView.setOnClickListener { finish() }
        mBinding.flUploadAvatar1.setOnClickListener { choosePhoto() }
        mBinding.tvSelectedDate.setOnClickListener { selectBirthday() }
        mBinding.btnNext.setOnClickListener { register() }
    }

    private fun selectBirthday() {
        // The range runs from 1 January 1900 (Calendar months start at 0) to now, and the picker
        // opens on today.
        val startDate = Calendar.getInstance().apply { set(1900, 0, 1) }
        val endDate = Calendar.getInstance()
        TimePickerBuilder(this) { date, _ ->
            dateFormat = DatetimeUtil.getTime(date)
            mBinding.tvSelectedDate.text = dateFormat
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(R.string.canel))
            .setSubmitText(getString(R.string.ok))
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setRangDate(startDate, endDate)
            .setDate(endDate)
            .build()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 10001 is handled; anything else, including a
        // cancelled pick, changes nothing.
        if (resultCode != RESULT_OK || requestCode != 10001) return
        data?.data?.let { uri ->
            copyImage(uri)?.let { file ->
                mBinding.ivHeadImg.loadCircle(file.absolutePath)
                // The picture is shown before the upload ends. If the upload fails, the picture
                // stays but userAvatar keeps its previous value, so register only passes if an
                // earlier upload succeeded.
                uploadAvatar(file)
            }
        }
    }

    private fun uploadAvatar(file: File) {
        showLoading()
        OSSFileUploadManager.uploadObject.asyncPutObject(file, UploadDirectory.AVATAR.path, object : AliyunOssService.PutObjectListener {
            override fun onSuccess(key: String) {
                // runOnUiThread runs the block at once on the main thread and posts it from any
                // other thread, so the field and the loading view are always changed on the main
                // thread.
                runOnUiThread {
                    dismissLoading()
                    userAvatar = key
                }
            }

            override fun onFailure(msg: String) {
                runOnUiThread {
                    dismissLoading()
                    SmartToast.show(msg)
                }
            }
        })
    }

    private fun register() {
        val nickname = mBinding.etName.text.toString().trim()
        // The avatar is checked first, so with both missing only the avatar message appears.
        if (userAvatar.isBlank()) {
            SmartToast.showInCenter(R.string.upload_your_avatar)
            return
        }
        if (nickname.isBlank()) {
            SmartToast.showInCenter(R.string.enter_user_name)
            return
        }
        // valueOf throws if the "type" extra is not the exact name of a LoginType constant.
        val request = RegistereUserRequest(LoginType.valueOf(stringExtra("type"))).apply {
            openId = stringExtra("open_Id")
            invitePeople = mBinding.edInvitationCode.text.toString().trim()
            baseInfoParam = RegistereUserRequest.BaseInfoParam(userAvatar).apply {
                userNickname = nickname
                userSex = if (mBinding.rgSelectedSex.checkedRadioButtonId == R.id.rb_selected_sex_female)
                    Gender.FEMALE.gender else Gender.MAN.gender
                if (dateFormat.isNotEmpty()) {
                    // Expects three '/'-separated parts. For example, "1995/07/14" gives year
                    // "1995", month "07" and day "14".
                    val date = dateFormat.split("/")
                    bornYear = date[0]
                    bornMonth = date[1]
                    bornDay = date[2]
                }
            }
        }
        showLoading(false)
        // The liveData block runs on the main dispatcher and starts once observe is called. A
        // failure is shown as a toast and emitted as null, so the observer still dismisses the
        // loading view.
        liveData<RegisterEntity?> {
            try {
                emit(HttpManager.get().create(APIService::class.java).register(request).apiData)
            } catch (e: Throwable) {
                SmartToast.show(HttpUtils.getErrorText(e))
                emit(null)
            }
        }.observe(this) { entity ->
            dismissLoading()
            // null means the request failed and was already reported, so the user stays on this
            // screen to try again.
            entity ?: return@observe
            InfoUtils.token = entity.accessToken
            InfoUtils.userSig = entity.userSig
            entity.userProfile?.let {
                MainInstance.get().mUserId = it.id
                InfoUtils.userId = it.id
            }
            CacheUtil.setLoginUser(entity)
            // The login screen is closed before MainActivity starts, so going back from the main
            // screen does not return to login.
            AppManager.getAppManager().killActivity(LoginActivity::class.java)
            startActivity(Intent(this, MainActivity::class.java).putExtra("is_first", true))
            finish()
        }
    }
}
