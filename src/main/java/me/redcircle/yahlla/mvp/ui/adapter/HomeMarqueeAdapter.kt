/*
 * Defines four integer type codes, 0 to 3, in a companion object, so home marquee entries can be
 * told apart by kind without needing an instance.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.content.Context

import me.redcircle.yahlla.mvp.model.entity.HomeMarquee

/**
 * 首页跑马灯adapter
 * */
class HomeMarqueeAdapter (context: Context, list: ArrayList<HomeMarquee>) {

    companion object {
        // 房间type
        const val ROOM = 0
        // 接受礼物type
        const val RECEIVER = 1
        // 送出礼物type
        const val SEND = 2
        const val WEALTH = 3
    }
}
