/*
 * Binds songs for LocalMusicActivity, showing name, duration and singer, with an add button whose
 * text and colour follow isAdd. Tapping the button hands the song to that activity's addSongs.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.DatetimeUtil
import me.redcircle.yahlla.mvp.model.entity.Song
import me.redcircle.yahlla.mvp.ui.activity.main.home.LocalMusicActivity

/**
 * 音乐
 */
class SongAdapter(data: ArrayList<Song>?) :
    BaseQuickAdapter<Song, BaseViewHolder>(R.layout.item_song, data) {

    override fun convert(helper: BaseViewHolder?, item: Song?) {
        // All spaces are removed, so "My Song" shows as "MySong".
        helper?.getView<TextView>(R.id.tv_name)?.text = "${item?.song?.replace(" ","")}"
        // duration must be non-null. The text reads as the parsed duration, then " | ", then the
        // singer.
        helper?.setText(
            R.id.tv_time,
            "${DatetimeUtil.timeParse(item?.duration!!)} | ${item?.singer}"
        )

        val mTvAdd = helper?.getView<TextView>(R.id.tv_add)!!
        mTvAdd.text = if (item?.isAdd!!) {
            mTvAdd.setTextColor(Color.parseColor("#F5F5F5"))
            mContext.getString(R.string.added)
        } else {
            mTvAdd.setTextColor(Color.parseColor("#01EEC0"))
            mContext.getString(R.string.add_to)
        }
        // mContext must be a LocalMusicActivity, or the cast throws on tap. The listener is set
        // again on every bind, so it captures the current item.
        mTvAdd.setOnClickListener {
            (mContext as LocalMusicActivity).addSongs(item!!)
        }
    }


}
