/*
 * Shows a full-screen room preview with a theme background and returns the chosen background path
 * to the caller. initData fills the preview, reads the starting path from the PATH extra into
 * bgPath and draws it. A picked image that arrives in onActivityResult is copied, drawn, and
 * replaces bgPath. Closing through tv_close sends bgPath back as the "bgPath" extra with
 * RESULT_OK.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyThemeBg
import com.calverex.common.ext.stringExtra

import kotlinx.android.synthetic.main.activity_theme_browse.*

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.setHight
import me.redcircle.yahlla.app.utils.StatusBarUtil

class ThemeBrowseActivity : BaseActivity<IPresenter>() {
    companion object {
        val PATH = "path"
    }

    /**
     * Holds the path last shown. It stays empty until initData reads the extra, and it is the
     * value tv_close returns.
     */
    private var bgPath = ""
    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.fullScreen(this)
        val ll_actionBar = findViewById<LinearLayout>(R.id.ll_actionBar)
        ll_actionBar.setHight(StatusBarUtil.getActionBarHight(this))
        view_theme_title.setRoomInfo("YAHLLA", "0000000", "http://images.example/default_avatar.webp")
        //初始房间底部聊天屏蔽
        mInputBar.setMuteClickable()
        //初始房间座位列表
        view_theme_seat_list.initData()

        bgPath = stringExtra(PATH)

        showBg(bgPath)

        tv_close.setOnClickListener {
            val intent = Intent()
            intent.putExtra("bgPath",bgPath)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }

        tv_upload.setOnClickListener {
            choosePhoto()
        }
    }

    /**
     * Ignores cancelled or failed results and handles only request code 10001. Any exception while
     * copying or loading is printed and leaves bgPath unchanged, and so does a null intent or Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            10001-> {
                try {
                    val path = data?.data?.let { copyThemeBg(it) }
                    path?.apply {
                        println("TAG_Debug_theme -> 【${this.path}】  【${data?.data}】")
                        Glide.with(this@ThemeBrowseActivity).load(this).into(mThemBg)
                        bgPath = path.path
                    }?: println("TAG_Debug_theme -> 【null】")
                }catch (e:Exception){
                    println("TAG_Debug_theme -> 【${e.message}】")
                }
            }
        }
    }
    private fun showBg(path:String) {
        Glide.with(this@ThemeBrowseActivity).load(path).into(mThemBg)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_theme_browse
    }

    /**
     * Left empty without calling super, so the back key does not close the screen and tv_close is
     * the way out that reports a result.
     */
    override fun onBackPressed() {
    }
}
