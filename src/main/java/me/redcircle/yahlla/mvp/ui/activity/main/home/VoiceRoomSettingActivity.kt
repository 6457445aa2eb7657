/*
 * Shows and edits the settings of the current voice room, which lives in the shared VoiceRoom
 * instance and is reached through mRoomEntity. initData fills the rows from that entity, and
 * initEvent wires each row to a dialog or another screen. Most edits change the view and the
 * shared entity first, then call a presenter method. A cover change goes from photo pick through
 * onActivityResult, a local preview and an OSS upload to saveBaseInfo. updateSucc then posts
 * refresh events; because saveBaseInfo reads name and description from the text views, those views
 * must hold the current values before it runs.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.jess.arms.di.component.AppComponent
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyImage
import com.calverex.common.ext.dp
import com.calverex.common.ext.getStatusBarHeight
import com.calverex.common.ext.lightStatusBarTheme
import java.io.File
import kotlinx.android.synthetic.main.activity_voice_room_setting.*
import me.redcircle.utils.enum_.UploadDirectory
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getString
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.yahlla.attach.entity.NotifyRoomCoverEvent
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.di.component.main.home.DaggerVoiceRoomSettingComponent
import me.redcircle.yahlla.di.module.main.home.VoiceRoomSettingModule
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract
import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomSettingPresenter
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.mvp.ui.dialogs.SetFeedDialog

class VoiceRoomSettingActivity : BaseActivity<VoiceRoomSettingPresenter>(),
    VoiceRoomSettingContract.View {


    /**
     * OSS key of the last successful cover upload, empty until one succeeds. saveBaseInfo sends it
     * with every name or announcement save, and updateSucc posts the cover event only while it is
     * non-empty, so after one upload every later save also posts that event.
     */
    private var roomCover: String = ""


    /**
     * Builds the Dagger component with a module holding this view, and injects the presenter into
     * this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerVoiceRoomSettingComponent
            .builder()
            .appComponent(appComponent)
            .voiceRoomSettingModule(VoiceRoomSettingModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        StatusBarUtil.fullScreen(this)
        lightStatusBarTheme(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        mTitle.text = toolbar.getString(R.string.room_setting)
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.color_text_black))
        toolbar.setBackgroundColor(toolbar.getColor(R.color.colorPrimary))

        toolbar.setNavigationOnClickListener {
            finish()
        }
        mRightView.gone()
        toolbar.setBackgroundColor(Color.WHITE)

        //设置padding, 使得ToolBar满到最上面
        val statusBarHeight = getStatusBarHeight(this)
        // The toolbar grows by the status bar height and is padded by the same amount, so its
        // content keeps its original height. For example, a 56px toolbar with a 24px status bar
        // becomes 80px, with 24px of top padding. The cast requires the toolbar's parent to be a
        // LinearLayout, or it throws ClassCastException.
        toolbar.setPadding(0, statusBarHeight, 0, 0)
        (toolbar.layoutParams as LinearLayout.LayoutParams).height += getStatusBarHeight(this)


        tv_name.text = this.mRoomEntity.roomProfile.roomName
        tv_desc.text = this.mRoomEntity.roomProfile.roomDesc
        // With a null roomSetting the safe call yields null, and toString() shows the text "null".
        tv_fee.text = this.mRoomEntity.roomSetting?.joinGolds.toString()
        // A null or blank password shows the unlock label. negativeText and setPwd later read this
        // label back as the lock state.
        tv_pwd.text = getString(if (mRoomEntity.roomSetting?.password.isNullOrBlank()) R.string.unlock else R.string.lock)

        showAvtar(this.mRoomEntity.roomProfile.roomCover)

        // Asks for tags of the "ROOM_TAG" type; the presenter hands the answer to setTags.
        mPresenter?.getTags("ROOM_TAG")

        initEvent()
    }

    private fun initEvent() {
        // The picked image comes back through onActivityResult.
        ll_room_icon.setOnClickListener { choosePhoto() }
        ll_room_name.setOnClickListener { updateName() }
        ll_ann.setOnClickListener { updateAnnouncement() }
        ll_pwd.setOnClickListener { setPwdPop() }
        ll_tourist.setOnClickListener { this.startActivity(Intent(this, TouristSettingActivity::class.java)) }
        ll_blacklist.setOnClickListener { this.startActivity(Intent(this, BlackListActivity::class.java)) }
        ll_theme_set.setOnClickListener {
            this.startActivity(Intent(this, ThemeManageActivity::class.java))
        }


        ll_fee.setOnClickListener {
            SetFeedDialog().let { dg ->
                dg.show(supportFragmentManager, "")
                // The listener gets both the dialog and this activity.
                dg.setDialogListener(VoiceRoomSettingActivityInitEventClosure8x1(dg, this))
            }
        }

        ll_reward.setOnClickListener {
            val intent = Intent(this, ExploreWebActivity::class.java)
            // The room id is read from the shared room entity each time the row is clicked.
            intent.putExtra("key_link", "https://web.voiceapp.example/#//room_reward?roomId=" + VoiceRoom.get().roomEntity.roomProfile.id)
            this.startActivity(intent)
        }

        ll_seat_num.setOnClickListener {
            // The choice is handled by the separate selection object, not in this class.
            MaterialDialog(this).listItems(items = arrayListOf("10个位子", "5个位子"), selection = VoiceRoomSettingActivityInitEventClosure10x1x1).show()

        }


    }

    /**
     * On confirm, the lock label, the entity password and the server are all updated. The password
     * goes out through roomSetting, with the three other fields left empty.
     */
    private fun setPwdPop() {

        val dialog = MaterialDialog(this)

        dialog.title(text = getString(R.string.set_the_password))
        dialog.input(hint = getString(R.string.password), inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS, maxLength = 8) { _, text ->
            tv_pwd.text = getString(R.string.lock)
            this@VoiceRoomSettingActivity.mRoomEntity.roomSetting?.password = text.toString()
            mPresenter?.roomSetting(this@VoiceRoomSettingActivity.mRoomEntity.roomProfile.id, text.toString(), "", "", "")

        }
        dialog.positiveButton(text = getString(R.string.ok))
        // The label is set to unlock before setPwd runs, so setPwd always takes its clearPwd
        // branch from here. For example, a locked room shows the button "unlock", and pressing it
        // clears the password. An unlocked room shows the cancel text, and pressing it clears the
        // password as well.
        dialog.negativeButton(text = negativeText()) {
            tv_pwd.text = getString(R.string.unlock)
            this@VoiceRoomSettingActivity.setPwd()
        }
        dialog.show()

    }

    /**
     * Picks the negative button text from the current label: the cancel text when the room is
     * unlocked, the unlock text otherwise.
     */
    private fun negativeText(): String {
        return if (tv_pwd.text.toString() == getString(R.string.unlock)) {
            getString(R.string.canel)
        } else {
            getString(R.string.unlock)
        }
    }


    /**
     * Branches on the label, not on the stored password. The else branch uses !!, so it throws
     * when roomSetting is null.
     */
    private fun setPwd() {
        this.mRoomEntity.apply {
            if (tv_pwd.text.toString() == getString(R.string.unlock)) {
                mPresenter?.clearPwd(this@VoiceRoomSettingActivity.mRoomEntity.roomProfile.id)
            } else {
                mPresenter?.roomSetting(
                        this@VoiceRoomSettingActivity.mRoomEntity.roomProfile.id,
                        this.roomSetting?.password!!, "", "", "")
            }
        }
    }


    private fun updateName() {
        val dialog = MaterialDialog(this)

        dialog.title(text = getString(R.string.enter_room_name))
        // The view is updated before saveBaseInfo because saveBaseInfo reads the name from
        // tv_name. Names are limited to 24 characters.
        dialog.input(hint = getString(R.string.room_name), inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS, maxLength = 24) { _, text ->
            tv_name.text = text.toString()
            this@VoiceRoomSettingActivity.mRoomEntity.roomProfile.roomName = text.toString()
            saveBaseInfo()
        }
        dialog.positiveButton(text = getString(R.string.ok))
        dialog.negativeButton(text = getString(R.string.canel))
        dialog.show()

    }

    private fun updateAnnouncement() {
        val dialog = MaterialDialog(this)

        dialog.title(text = getString(R.string.enter_announcement))
        dialog.input(hint = getString(R.string.announcement), inputType =  InputType.TYPE_TEXT_FLAG_MULTI_LINE, maxLength = 100) { _, text ->
            tv_desc.text = text.toString()
            this@VoiceRoomSettingActivity.mRoomEntity.roomProfile.roomDesc = text.toString()
            // The new description is posted at once, before the server has answered.
            RefreshRoomEvent(roomDesc = text.toString()).post()
            saveBaseInfo()
        }
        dialog.positiveButton(text = getString(R.string.ok))
        dialog.negativeButton(text = getString(R.string.canel))
        dialog.show()

    }



    private fun saveBaseInfo() {
        // Sends cover, name and description together, always with an empty last argument. An empty
        // roomCover sends an empty cover.
        mPresenter?.setBaseRoomInfo(VoiceRoom.get().roomEntity.roomProfile.id,
                roomCover, tv_name.text.toString(), tv_desc.text.toString(), "")
    }

    /**
     * Presenter callback after a successful save. It posts a general refresh, plus the cover event
     * once any cover has been uploaded.
     */
    override fun updateSucc() {
        RefreshRoomEvent().post()
        if (roomCover.isNotEmpty()) {
            //如果修改封面, 需要告诉相关的 View 来刷新
            NotifyRoomCoverEvent().post()
        }
    }

    /**
     * Reads the shared entity afresh on every access, so edits through it change the state other
     * screens see.
     */
    val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity


    /**
     * 选择图片返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10001 with RESULT_OK is handled. The loading shown here is dismissed
        // in uploadAvatarResult once the upload finishes.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            try {
                showLoading()
                data?.data?.let {
                    copyImage(it)?.let {

                        showAvatar(it)
                        uploadAvatar(it)
                        // The entity keeps the local file path, while the server receives the OSS
                        // key through roomCover.
                        VoiceRoom.get().roomEntity.roomProfile.roomCover = it.path
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Loads the starting cover from the entity's path or URL, center-cropped with 2dp corners.
     */
    private fun showAvtar(photoPath: String) {
        val options = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(2.dp().toInt()))

        Glide.with(this)
                .load(photoPath)
                .apply(options)
                .placeholder(R.mipmap.ic_default_avatar)
                .into(iv_room_icon)
    }

    /**
     * 显示头像
     */
    private fun showAvatar(file: File) {
        // Previews the copied local file right away, before the upload finishes.
        Glide.with(this)
                .load(file)
                .apply(RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(2.dp().toInt())))
                .placeholder(R.mipmap.ic_avatar_placeholder)
                .error(R.mipmap.ic_avatar_placeholder)
                .into(iv_room_icon)
    }

    private fun uploadAvatar(file: File) {
        // Uploads into the AVATAR directory. Both callbacks switch to the UI thread before they
        // touch views or the presenter.
        OSSFileUploadManager.uploadObject.asyncPutObject(file, UploadDirectory.AVATAR.path, object : AliyunOssService.PutObjectListener {
            override fun onSuccess(key: String) {
                runOnUiThread { uploadAvatarResult(key) }
                println("TAG_Debug_upload_avatar -> $key")
            }

            override fun onFailure(msg: String) {
                println("upload_avatar_error -> $msg")
                // An empty key tells uploadAvatarResult to only dismiss the loading state.
                runOnUiThread { uploadAvatarResult("") }
            }
        })
    }

    /**
     * A non-empty key becomes the new roomCover and triggers a save. An empty key leaves roomCover
     * and the server unchanged.
     */
    private fun uploadAvatarResult(path: String) {
        dismissLoading()
        if (path.isNotEmpty()) {
            roomCover = path
            saveBaseInfo()
        }

    }

    /**
     * BaseActivity inflates the layout whose id is returned here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_voice_room_setting
    }

    override fun setTags(datas: List<JsonObject>?) {

    }
}
