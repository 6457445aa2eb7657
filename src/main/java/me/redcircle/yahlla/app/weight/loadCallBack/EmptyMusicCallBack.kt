/*
 * LoadSir empty-state callback that inflates view_music_empty, whose btn_pc button opens
 * LocalMusicActivity.
 */
package me.redcircle.yahlla.app.weight.loadCallBack

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button

import com.kingja.loadsir.callback.Callback

import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.main.home.LocalMusicActivity

class EmptyMusicCallBack : Callback() {
    override fun onViewCreate(context: Context, view: View) {
        super.onViewCreate(context, view)
        view.findViewById<Button>(R.id.btn_pc).setOnClickListener {
            context.startActivity(Intent(context, LocalMusicActivity::class.java))
        }
    }

    /**
     * Returning true consumes the reload tap, so LoadSir does not pass it on to the reload
     * listener.
     */
    override fun onReloadEvent(context: Context, view: View): Boolean {
        return true
    }

    override fun onCreateView(): Int = R.layout.view_music_empty
}
