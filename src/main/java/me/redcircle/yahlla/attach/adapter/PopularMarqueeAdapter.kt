/*
 * Feeds a scrolling marquee of popular entries, giving each a circular avatar and a banner
 * background chosen by its type. A tap passes that type to the callback set through addCallback.
 * ROOM, RECEIVER, SEND and WEALTH are the type codes, and RECEIVER and SEND both get the charm
 * banner.
 */
package me.redcircle.yahlla.attach.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.calverex.common.entity.PopularMarquee
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter

import java.util.ArrayList

import me.redcircle.utils.ext.loadCircle
import me.redcircle.yahlla.R

class PopularMarqueeAdapter(list: ArrayList<PopularMarquee>) :
    XMarqueeViewAdapter<PopularMarquee>(list) {

    /**
     * The default is a no-op, so taps before addCallback do nothing; the click lambda reads this
     * field at tap time, so a later addCallback also affects views already bound.
     */
    private var mCallback: (Int) -> Unit = {}

    companion object {
        const val ROOM = 0
        const val RECEIVER = 1
        const val SEND = 2
        const val WEALTH = 3
    }

    override fun onBindView(parent: View?, view: View?, position: Int) {
        val entity = mDatas[position] ?: return
        view?.findViewById<ImageView>(R.id.id_image_view)?.loadCircle(entity.avatarUrl)

        view?.findViewById<ImageView>(R.id.iv_popular_banner_bg)?.apply {
            // Any type other than WEALTH or ROOM, whether RECEIVER, SEND or an unknown code, gets
            // the charm image.
            when (entity.type) {
                WEALTH -> {
                    setImageResource(R.mipmap.ic_banner_wealth)
                }
                ROOM -> {
                    setImageResource(R.mipmap.ic_banner_room)
                }
                else -> {
                    setImageResource(R.mipmap.ic_banner_charm)
                }
            }
        }

        view?.setOnClickListener {
            mCallback(entity.type)
        }
    }

    override fun onCreateView(parent: XMarqueeView?): View {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        return LayoutInflater.from(parent?.context).inflate(R.layout.adapter_popular_marquee, null)
    }

    fun addCallback(c: (Int) -> Unit) {
        mCallback = c
    }

}
