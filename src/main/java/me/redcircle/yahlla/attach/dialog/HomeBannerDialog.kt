/*
 * Shows a home banner image in a dialog with a transparent window background. On creation it saves
 * a show record in the Room database, stamped with the current date as a yyyyMMdd integer. Tapping
 * the image opens a web page, the wallet or a voice room, depending on the banner's type and
 * content, then closes the dialog.
 */
package me.redcircle.yahlla.attach.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.calverex.common.database.AppRoom
import com.calverex.common.database.ShowRecordDB
import com.calverex.common.entity.HomeBanner
import com.calverex.common.ext.format
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

class HomeBannerDialog(private val mContext: Activity, private val mEntity: HomeBanner) : Dialog(mContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_for_home_banner)
        this.window?.decorView?.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
        // A record is saved on every onCreate, before the image is loaded or tapped.
        recode()
        Glide.with(mContext).load(mEntity.alertCover).into(findViewById<ImageView>(R.id.id_image_view))
        findViewById<ImageView>(R.id.id_image_view).setOnClickListener { jump() }
    }

    private fun recode() {
        // MainScope runs on the main dispatcher; any exception from the DAO is caught and dropped,
        // so the dialog still shows.
        MainScope().launch {
            try{
                val showRecordDAO = AppRoom.get().getShowRecordDAO()
                // The date comes from formatting the current millis as yyyyMMdd and parsing it as
                // an eight-digit Int under the "home_banner" key.
                val db = ShowRecordDB(
                    0,
                    "home_banner",
                    System.currentTimeMillis().format("yyyyMMdd").toInt(),
                    1
                    )
                showRecordDAO.insertRecord(db)
            }catch (e:Throwable){}
        }
    }

    private fun jump() {
        // "H5" opens content as a web link and "APP" reads content as an action name; any other
        // type only closes the dialog.
        when {
            mEntity.type == "H5" -> {
                val intent = Intent(mContext, ExploreWebActivity::class.java)
                intent.putExtra("key_link", mEntity.content)
                mContext.startActivity(intent)
            }
            mEntity.type == "APP" -> {
                when (mEntity.content) {
                    "GIFT_PACK_BUY" -> {
                        val intent = Intent(mContext, WalletActivity::class.java)
                        // The wallet screen gets 2 under "position"; what it selects there is
                        // decided by WalletActivity.
                        intent.putExtra("position", 2)
                        mContext.startActivity(intent)
                    }
                    "ENTER_ROOM" -> {
                        //进入房间
                        VoiceRoom.get().setupEnterRoomId(mEntity.params) {
                            // The loading screen is started only from the callback that
                            // setupEnterRoomId calls after taking params as the room id.
                            val intent = Intent(mContext, LoadingRoomActivity::class.java)
                            mContext.startActivity(intent)
                        }
                    }
                    else -> {
                        //其他 - 直接关闭
                    }
                }
            }
            else -> {
                //其他 - 直接关闭
            }
        }
        // Reached after every branch, so each tap closes the dialog, even for unknown types or
        // actions.
        dismiss()
    }
}
