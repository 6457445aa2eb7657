package me.redcircle.yahlla.app.callback

import com.calverex.common.entity.EmojiEntity

/**
 * Callback that receives the EmojiEntity of a clicked item.
 */
interface IEmojiCallBack {
    fun onItemEmojinClick(emoJi: EmojiEntity)
}
