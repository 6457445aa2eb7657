/*
 * Binds a list of RoomMessage items into a multi-type chat room list, picking one layout per
 * integer view type registered in init. convert first fills the parts every row may share: avatar,
 * name colour, message text, bubble background, badge strip, charm and wealth levels and family
 * tag. It then branches on the view type to fill the views that only one layout has. Image rows
 * resize their view to fit a bounded box, and the attach/detach hooks stop and restart SVGA
 * animations, with isScroll able to suppress the restart. Small helpers map codes and digits to
 * drawables.
 */
package me.redcircle.yahlla.attach.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGAImageView
import com.calverex.common.common.MadelAdapter
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.ext.loadBackgroundByNinePatch
import com.calverex.common.view.CustomImageView

import me.redcircle.utils.ext.load
import me.redcircle.utils.ext.loadLinkSVGA
import me.redcircle.utils.listener.GlideCustomTarget
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.SpanBuilder

import org.dync.giftlibrary.widget.GiftModel

class ChatRoomLayoutAdapter(list: ArrayList<RoomMessage>) : BaseMultiItemQuickAdapter<RoomMessage, BaseViewHolder>(list) {


    /**
     * Read only in onViewAttachedToWindow; nothing in this class sets it, and while it is true a
     * reattached row does not reload its SVGA, so it stays stopped after the detach hook halted
     * it.
     */
    var isScroll = false


    /**
     * Each row's view type chooses its layout from this table; types 0 and 6 share one layout, so
     * they render alike apart from the text span built in convert.
     */
    init {
        addItemType(1, R.layout.item_room_sys_msg)
        addItemType(0, R.layout.item_room_custem_msg)//文本消息
        addItemType(2, R.layout.item_room_gif_msg)
        addItemType(3, R.layout.item_room_img_msg)//图片消息
        addItemType(4, R.layout.item_room_dice)// 骰子
        addItemType(5, R.layout.item_room_lucky)// 幸运数字/大小
        addItemType(6, R.layout.item_room_custem_msg)// @xxx 消息
        addItemType(7, R.layout.item_room_custem_remind)// 标记消息
        addItemType(8, R.layout.item_room_red_wallet)// 红包消息
        addItemType(9, R.layout.adapter_room_chat_face)// 表情包
    }


    /**
     * A null item is skipped; a null holder makes every ?. call below do nothing. Views a layout
     * lacks come back null and are skipped by the same ?. guards.
     */
    override fun convert(helper: BaseViewHolder?, item: RoomMessage?) {
        if (null == item) {
            return
        }

        helper?.addOnClickListener(R.id.id_avatar)
        helper?.addOnClickListener(R.id.id_user_name)

        // 用户头像
        helper?.getView<CustomImageView>(R.id.id_avatar)?.let { _avatar ->
            _avatar.setImageUrl(item.userAvatar)
        }

        // 用户昵称 颜色
        helper?.getView<AppCompatTextView>(R.id.id_user_name)?.let { textView ->
            textView.setTextColor(ContextCompat.getColor(mContext, item.textColorRes))
            textView.text = item.userName
        }

        //消息内容
        helper?.getView<AppCompatTextView>(R.id.id_text_view)?.let { _msg ->

            _msg.text =
                if (item.type == RoomMessageType.AT_TEXT_MSG) {
                    // Only the @-name prefix is coloured: with atUserName "@Ann " (length 5),
                    // characters 0 to 4 get the colour and the text after them keeps the default.
                    SpanBuilder(item.data.atUserName + item.data.text)
                        .color(0, item.data.atUserName.length, Color.parseColor("#0CFCFF"))
                        .build()
                } else {
                    item.data.text
                }

            // 气泡
            if (!item.chatBubble.isNullOrBlank() && item.chatBubble!!.startsWith("http", true)) {
                _msg.loadBackgroundByNinePatch(item.chatBubble!!)
            } else {
                _msg.setBackgroundResource(item.msgFrame)
            }
        }

        //区分消息背景
        if (!item.chatBubble.isNullOrBlank() && item.chatBubble!!.startsWith("http", true)) {
            // Both containers get the same background; whichever of them the row's layout has is
            // the one that changes.
            helper?.getView<ViewGroup>(R.id.id_frame_layout)?.loadBackgroundByNinePatch(item.chatBubble!!)
            helper?.getView<ViewGroup>(R.id.id_liner_layout)?.loadBackgroundByNinePatch(item.chatBubble!!)
        } else {
            helper?.getView<ViewGroup>(R.id.id_frame_layout)?.setBackgroundResource(item.msgFrame)
            helper?.getView<ViewGroup>(R.id.id_liner_layout)?.setBackgroundResource(item.msgFrame)
        }

        helper?.getView<RecyclerView>(R.id.id_room_message_badge_list)?.apply {
            // A new layout manager and MadelAdapter are created on every bind, so the badge strip
            // always reflects this item's badgeConfigList.
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = MadelAdapter(R.layout.adapeter_img_18, item.badgeConfigList)
        }


        // charm level
        helper?.getView<AppCompatTextView>(R.id.id_charm_level)?.let { _charmLevel ->
            _charmLevel.visibility = if ((item.userProfile?.charmLevel
                    ?: 0) > 0
            ) View.VISIBLE else View.GONE
            // A missing profile counts as level 0, so the view is hidden even though its text
            // becomes "null".
            _charmLevel.text = item.userProfile?.charmLevel.toString()
        }

        // wealth level
        helper?.getView<AppCompatTextView>(R.id.id_wealth_level)?.let { _wealthLevel ->
            _wealthLevel.text = item.userProfile?.wealthLevel.toString()
            _wealthLevel.visibility = if ((item.userProfile?.wealthLevel
                    ?: 0) > 0
            ) View.VISIBLE else View.GONE
        }

        //家族信息
        item.familyInfo?.let { _familyInfo ->
            helper?.getView<AppCompatImageView>(R.id.id_family_madel)?.setImageResource(_familyInfo.levelIcon)
            helper?.getView<AppCompatImageView>(R.id.id_family_madel)?.visibility = View.VISIBLE
            helper?.getView<AppCompatTextView>(R.id.id_family_name)?.let { _familyName ->
                _familyName.text = _familyInfo.familyName
                _familyName.setBackgroundResource(_familyInfo.backgroundDrawable)
                _familyName.visibility = View.VISIBLE
            }
        } ?: run {
            helper?.getView<AppCompatImageView>(R.id.id_family_madel)?.visibility = View.GONE
            helper?.getView<AppCompatTextView>(R.id.id_family_name)?.visibility = View.GONE
        }

        // Types 0 and 6 need nothing beyond the shared binding above.
        when (helper?.itemViewType) {
            // 系统消息
            1 -> {
                helper.setText(R.id.tv_msg_room_content1, item.data.text)
            }

            //骰子
            4 -> {
                val imageView = helper.getView<AppCompatImageView>(R.id.id_image_view)
                imageView?.setImageResource(item.diceImgRes)
            }

            // 幸运数字大小
            5 -> {
                // Digits come from the first, second and last entries, with 0 for a missing one:
                // [4] shows 4, 0, 4 and [3, 7] shows 3, 7, 7.
                val luckyNumer = item.luckyNumber
                helper.setImageResource(
                    R.id.iv_number1,
                    getNumberImg(luckyNumer.firstOrNull() ?: 0)
                )
                    .setImageResource(
                        R.id.iv_number2,
                        getNumberImg(luckyNumer.getOrNull(1) ?: 0)
                    )
                    .setImageResource(
                        R.id.iv_number3,
                        getNumberImg(luckyNumer.lastOrNull() ?: 0)
                    )
            }
            // 消息 图片
            3 -> {
                helper.addOnClickListener(R.id.id_image_view)
                // The item is stored as a tag before loading so that the callback can compare by
                // identity; if the view has been rebound to another message by the time the bitmap
                // arrives, the stale bitmap is dropped.
                helper.getView<View>(R.id.id_image_view)?.setTag(R.id.id_image_view, item)
                Glide.with(mContext).asBitmap()
                    .load(item.data.photoUrl)
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(GlideCustomTarget({ _bitmap ->
                        val imageView = helper.getView<View>(R.id.id_image_view) as CustomImageView
                        if (imageView.getTag(R.id.id_image_view) === item) {
                            imageView.layoutParams = getImageParams(imageView.layoutParams, _bitmap.width, _bitmap.height)
                            imageView.setImageBitmap(_bitmap)
                        }
                    }))
            }
            //礼物信息
            2 -> {
                // giftInfo holds a JSON list of GiftModel; the text, count and picture all come
                // from the first entry, and "..." is appended to the receiver name when the list
                // has more than one gift.
                val gifData = item.data.giftInfo
                gifData?.let { _gif ->
                    GsonBuilder().setPrettyPrinting().create()
                        .fromJson<List<GiftModel>>(
                            _gif,
                            object : TypeToken<List<GiftModel>>() {}.type
                        )?.let { _giftList ->
                            //礼物内容
                            val giftContent = String.format(
                                mContext.getString(R.string.give) + " %s", if (_giftList.size > 1) _giftList.firstOrNull()?.receiverName + "..." else _giftList.firstOrNull()?.receiverName
                            )
                            helper.setText(R.id.tv_msg_content, giftContent)
                            //礼物数量
                            helper.setText(R.id.tv_gift_number, "x" + _giftList.firstOrNull()?.jumpCombo)
                            //礼物图片
                            helper.getView<ImageView>(R.id.iv_gift).load(_giftList.firstOrNull()?.giftPic)

                        }
                }

            }

            //@消息
            6 -> {

            }

            //标记消息的小黄旗
            7 -> {
                // Unknown remind types map to resource 0 via getRemindFlagImg.
                helper.setImageResource(
                    R.id.iv_adapter_room_chat_remind_flag,
                    getRemindFlagImg(item.data.remindType)
                )
                    .setText(R.id.tv_msg_content, item.data.text)
                    .addOnClickListener(R.id.iv_adapter_room_chat_remind_flag)
            }

            //红包消息
            8 -> {
                helper.addOnClickListener(R.id.id_image_view)
            }

            //聊天表情
            9 -> {
                // The face animation's URL is carried in the message text field.
                helper.getView<SVGAImageView>(R.id.id_svg_view)?.apply {
                    loadLinkSVGA(item.data.text, 0)
                    clearsAfterDetached = true
                    loops = 0
                    fillMode = SVGAImageView.FillMode.Backward
                }
            }
        }

    }


    /**
     * Scales the longer side to DEFAULT_MAX_SIZE and the other side in proportion, using integer
     * division: 640x480 becomes 320x240, 300x600 becomes 160x320, and a square goes through the
     * else branch to 320x320. If either size is 0, params are returned unchanged. The passed
     * object is mutated and returned.
     */
    private fun getImageParams(params: ViewGroup.LayoutParams, width: Int, height: Int): ViewGroup.LayoutParams {
        if (width != 0 && height != 0) {
            if (width > height) {
                params.width = DEFAULT_MAX_SIZE
                params.height = DEFAULT_MAX_SIZE * height / width
            } else {
                params.width = DEFAULT_MAX_SIZE * width / height
                params.height = DEFAULT_MAX_SIZE
            }
        }
        return params
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops any running face animation when its row leaves the screen; rows without an SVGA
        // view get null and skip the call.
        holder.getView<SVGAImageView>(R.id.id_svg_view)?.stopAnimation()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (isScroll) return // 滚动中不加载
        holder.getView<SVGAImageView>(R.id.id_svg_view)?.let { _svg ->
            val itemData = data.getOrNull(holder.adapterPosition)
            itemData?.let { _item ->
                _svg.loadLinkSVGA(_item.data.text, 0)
            }
        }
    }

    //设置标记消息的小黄旗
    private fun getRemindFlagImg(flag: Int): Int {
        return when (flag) {
            1101 -> {
                R.mipmap.ic_chat_msg_flag1
            }
            1102 -> {
                R.mipmap.ic_chat_msg_flag2
            }
            1104 -> {
                R.mipmap.ic_chat_msg_flag3
            }
            1105 -> {
                R.mipmap.ic_chat_msg_flag4
            }
            else -> {
                0
            }
        }
    }

    /**
     * Any value outside 0 to 9, including negative ones, falls back to the 9 image.
     */
    private fun getNumberImg(number: Int) = when (number) {
        0 -> R.drawable.lukey_num0
        1 -> R.drawable.lukey_num1
        2 -> R.drawable.lukey_num2
        3 -> R.drawable.lukey_num3
        4 -> R.drawable.lukey_num4
        5 -> R.drawable.lukey_num5
        6 -> R.drawable.lukey_num6
        7 -> R.drawable.lukey_num7
        8 -> R.drawable.lukey_num8
        9 -> R.drawable.lukey_num9
        else -> R.drawable.lukey_num9
    }

    companion object {
        /**
         * Pixel bound for the longer side of an image message, applied through LayoutParams in
         * getImageParams.
         */
        private const val DEFAULT_MAX_SIZE = 320
    }
}
