/*
 * Lets the user pick a custom room theme background, preview it, and submit it for review when
 * their candy balance covers the configured cost. The main shared state is bgPath: while it is
 * empty, the upload button opens the photo picker and submit only shows a toast. A picked image
 * returned with request code 10001 is copied to a local file and opened in ThemeBrowseActivity.
 * That activity's result returns with request code 0, stores the path in bgPath and shows it.
 * Submitting uploads the file to OSS and passes the returned key to the view model. uploadLive
 * then locks the page into its moderated state, and a still PENDING theme found on load does the
 * same.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyThemeBg
import com.calverex.common.utils.InfoUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_upload_theme.*

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.oss.AliyunOssService
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.yahlla.attach.room.ThemeVM
import me.redcircle.yahlla.mvp.model.entity.enums.UploadDirectory
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity

class UploadThemeActivity : BaseVMActivity<ThemeVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_upload_theme
    }

    private var bgPath: String = ""

    override fun getViewModelClass(): Class<ThemeVM> {
        return ThemeVM::class.java
    }

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()

        id_tool_bar.setNavigationOnClickListener { onBackPressed() }

        // The submit button's label shows the theme cost read from InfoUtils.config.
        tv_feedback_submit.text =
            InfoUtils.config.CUSTOM_ROOM_THEME.toString()
        //选择主题背景
        tv_upload.setOnClickListener {
            if (bgPath.isEmpty()) {
                choosePhoto()
            } else {
                preview(bgPath)
            }
        }

        //提交上传
        tv_feedback_submit.setOnClickListener {
            if (bgPath.isEmpty()) {
                SmartToast.showInCenter(R.string.upload_theme);
                return@setOnClickListener
            }

            // The balance is converted through BigDecimal and truncated, so "12.9" counts as 12
            // and a cost of 13 leads to the recharge dialog. The `!!` throws if the cached config
            // has no cost.
            if (InfoUtils.userCandy.toBigDecimal().toInt() >= (CacheUtil.config.CUSTOM_ROOM_THEME!!)) {
                //上传至oss，获得key后，将key上传到服务器
                uploadTheme()
            } else {
                //去充值
                val dialog = MaterialDialog(this)
                dialog.title(text = getString(R.string.prompt))
                dialog.message(text = getString(R.string.insufficient_gold))
                dialog.positiveButton(text = getText(R.string.ok)) {
                    val intent = Intent(this, WalletActivity::class.java)
                    startActivity(intent)
                }
                dialog.negativeButton(R.string.canel)
                dialog.show()
            }
        }

        // Fetches the last submitted theme so that lastThemeLive can restore a pending one when
        // the page opens.
        mViewModel.getLastTheme()

    }

    override fun observe() {
        mViewModel.apply {
            lastThemeLive.observe(this@UploadThemeActivity, Observer {
                // Only a PENDING theme locks the page; any other status leaves it editable. A null
                // themeBack is passed to Glide as an empty string.
                if (it.themeStatus == "PENDING") {
                    showBg(it.themeBack ?: "")
                    uploadSuccView()
                }
            })
            uploadLive.observe(this@UploadThemeActivity, Observer {
                uploadSuccView()
                SmartToast.showInCenter(R.string.upload_for_review);
            })
            loadStatusLiveData.observe(this@UploadThemeActivity, Observer {
                if (it == LoadStatus.LOADING) showLoading() else dismissLoading()
            })
        }
    }

    /**
     * 上传成功的视图
     */
    private fun uploadSuccView() {
        // Disabling submit and hiding the upload button stops a second submission; nothing on this
        // page turns them back on.
        tv_feedback_submit.isClickable = false
        tv_upload.gone()
        tv_feedback_submit.text = getString(R.string.moderated)
        tv_feedback_submit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        tv_feedback_submit.setBackgroundResource(R.drawable.btn_radius_gary_4e)
    }

    private fun uploadTheme() {
        OSSFileUploadManager.uploadObject
            .asyncPutObject(File(bgPath), UploadDirectory.THEME.path, object :
                AliyunOssService.PutObjectListener {
                override fun onSuccess(key: String) {
                    dismissLoading()
                    mViewModel.uploadCustomize(key)
                }

                override fun onFailure(msg: String) {
                    // The failure callback posts to the UI thread before it touches the loading
                    // dialog or shows a toast.
                    runOnUiThread {
                        dismissLoading()
                        SmartToast.showInCenter(msg)
                    }

                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or preview returns here, so bgPath and the label stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            0 -> {
                // The `!!` throws if the preview result carries no bgPath extra.
                bgPath = data?.getStringExtra("bgPath")!!
                tv_upload.text = getString(R.string.Preview1)
                showBg(bgPath)
            }
            10001 -> {
                try {
                    data?.data?.let {
                        // If copyThemeBg returns null, nothing changes. Any exception is only
                        // printed, so a failed copy also leaves the earlier bgPath in place.
                        copyThemeBg(it)?.let { file ->
                            System.out.println("TAG_Debug_theme -> 【${file.path}】  【${it}】")
                            bgPath = file.path
                            preview(file.path)
                        }
                    } ?: System.out.println("TAG_Debug_theme -> 【null】")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun preview(photoPath: String) {
        val intent = Intent(this, ThemeBrowseActivity::class.java)
        intent.putExtra(ThemeBrowseActivity.PATH, photoPath)
        // Request code 0 sends the preview's confirmed result to the matching branch in
        // onActivityResult.
        startActivityForResult(intent, 0)
    }

    private fun showBg(path: String) {
        // Loads either a local file path or the themeBack value into the background ImageView.
        Glide.with(this)
            .load(path)
            .into(iv_bg)
    }
}
