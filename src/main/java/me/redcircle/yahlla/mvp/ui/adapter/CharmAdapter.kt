/*
 * Shows each LevelIcon as a row with its level range as text and its icon loaded by Glide into the
 * iv_levelicon image.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.LevelResources

/**
 * @description:魅力值的内容
 */
class CharmAdapter(data: ArrayList<LevelResources.Resources.LevelIcon>?) :BaseQuickAdapter<LevelResources.Resources.LevelIcon, BaseViewHolder>(
    R.layout.item_charm, data) {

    override fun convert(helper: BaseViewHolder?, item: LevelResources.Resources.LevelIcon?)
    {
        helper?.setText(R.id.tv_level,item?.levelRange)

        //取to这个item的图片控件
        val imgCover = helper?.getView<ImageView>(R.id.iv_levelicon)

        // Requires a non-null helper and an iv_levelicon view in the row layout; otherwise !!
        // throws a NullPointerException while the row is bound.
        Glide.with(mContext).load(item?.levelIcon).into(imgCover!!)

    }
}
