/*
 * Feeds PKUserInfo winners into a scrolling marquee of PK results. The marquee asks onCreateView
 * for a row view, then calls onBindView to fill that row's avatar and points text for a given
 * position.
 */
package me.redcircle.yahlla.room.pk

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import java.util.Locale

/**
 * PK结果跑马灯
 */
class PKWinnerAdapter(list: MutableList<PKUserInfo>) :
    XMarqueeViewAdapter<PKUserInfo>(list) {
    override fun onCreateView(parent: XMarqueeView?): View {
        // With a null root, the layout params declared on the XML root are not applied to the
        // parent.
        val v = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_pk_winner, null)
        return v
    }

    override fun onBindView(parent: View?, view: View?, position: Int) {
        // An out-of-range position leaves the view unchanged instead of throwing.
        mDatas.getOrNull(position)?.let {
            view?.findViewById<ImageView>(com.calverex.pan.R.id.id_avatar)?.loadAvatar(it.winnerCover)
            // The integral is shown with a leading plus, so 120 becomes "+120", with digits in the
            // default locale.
            view?.findViewById<TextView>(com.calverex.game.R.id.id_text_view)?.text =
                String.format(Locale.getDefault(), "+%d", it.integral)
        }
    }
}
