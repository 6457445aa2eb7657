/*
 * Shows a screen of game tiles. Four tiles open ExploreWebActivity with a page passed under the
 * "key_link" extra, one opens a fruit game bottom sheet and one opens a lucky box dialog for the
 * current voice room. Every tile handler goes through throttleClick, and the fruit game path also
 * checks a fast-click guard and a config switch. One LuckyBoxDialog is kept in mLuckyBoxDialog and
 * reused on each open.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent
import android.os.Bundle
import com.pellezo.luckybox.LuckyBoxDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.activity_games.*
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.app.utils.throttleClick
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.room.FruitGameBottomFragment

class GamesActivity : BaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_games

    /**
     * Left empty, so nothing is injected into this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Held across clicks so each lucky box tap dismisses and reshows the same instance instead of
     * making a new dialog every time.
     */
    private var mLuckyBoxDialog: LuckyBoxDialog? = null

    override fun initData(savedInstanceState: Bundle?) {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Tiles iv1 to iv4 each start the web screen with their own page in "key_link".
        iv1.throttleClick {
            val intent = Intent(this@GamesActivity, ExploreWebActivity::class.java).apply {
                putExtra("key_link", " https://web.playhub.example/#/egg")
            }
            startActivity(intent)
        }
        iv2.throttleClick {
            val intent = Intent(this@GamesActivity, ExploreWebActivity::class.java).apply {
                putExtra("key_link", "https://web.playhub.example/#/pet")
            }
            startActivity(intent)
        }
        iv3.throttleClick {
            val intent = Intent(this@GamesActivity, ExploreWebActivity::class.java).apply {
                putExtra("key_link", "https://web.playhub.example/game/build_house/index.html")
            }
            startActivity(intent)
        }
        iv4.throttleClick {
            val intent = Intent(this@GamesActivity, ExploreWebActivity::class.java).apply {
                putExtra("key_link", "https://web.playhub.example/game/fighter/index.html")
            }
            startActivity(intent)
        }
        iv5.throttleClick {
            showSlotGameDialog()
        }
        iv6.throttleClick {
            showLuckyBoxDialog()
        }
    }

    private fun showSlotGameDialog() {
        // A second fast-click check on top of throttleClick; a rapid repeat returns without
        // showing anything.
        if (AppOptionUtils.isFastClick()) {
            return
        }
        // When this config switch is off, the tap does nothing.
        if (InfoUtils.config.FRUIT_GAME_SWITCH) {
            FruitGameBottomFragment().show(supportFragmentManager, "水果机游戏")
        }
    }

    private fun showLuckyBoxDialog() {
        // Locks on the shared Unit object so the dismiss, create and show steps run as one block.
        synchronized(Unit) {
            // Closes an instance still on screen before it is shown again under the same tag.
            mLuckyBoxDialog?.dismiss()
            if (mLuckyBoxDialog == null) {
                mLuckyBoxDialog = LuckyBoxDialog()
            }
            mLuckyBoxDialog?.apply {
                val bundle = Bundle()
                // The room id is read from the VoiceRoom singleton at tap time, and the arguments
                // are replaced on every open, so the dialog gets the room that is current when
                // tapped.
                bundle.putString("roomId", VoiceRoom.get().roomEntity.roomProfile.id)
                arguments = bundle
            }
            mLuckyBoxDialog?.show(supportFragmentManager, "luckyBox")
        }
    }
}
