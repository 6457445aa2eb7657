/*
 * Lists music files as numbered rows. The playing-indicator icon animates and shows only for the
 * track whose isPlay is true, and is stopped and hidden for every other row.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.visible
import me.redcircle.yahlla.app.weight.VoisePlayingIcon
import me.redcircle.yahlla.mvp.model.entity.Music

class MusicAdpter(data: MutableList<Music>) : BaseQuickAdapter<Music, BaseViewHolder>(R.layout.item_music, data) {
    override fun convert(helper: BaseViewHolder?, item: Music) {
        helper?.apply {
            // The row number comes from the item's own index, not from its adapter position.
            this.setText(com.calverex.yahlla.R.id.tv_number, item.index.toString())
        }
        helper?.apply {
            this.setText(com.calverex.yahlla.R.id.tv_music_name, item.fileName.toString())
        }
        val voise_playint_icon = helper?.getView<VoisePlayingIcon>(R.id.voise_playint_icon)
        // isPlay is read with !!, so a null flag throws. Stopping as well as hiding matters
        // because recycled views may still be animating.
        if (item.isPlay!!) {
            voise_playint_icon?.start()
            voise_playint_icon?.visible()
        } else {
            voise_playint_icon?.stop()
            voise_playint_icon?.gone()
        }
    }

}
