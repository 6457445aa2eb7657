/*
 * Binds user search results into rows with nickname, account ID, avatar and an icon picked from
 * the user's sex by getGanderRsid.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.getGanderRsid
import me.redcircle.yahlla.mvp.model.entity.UserInfo

class SearchUserAdapter(data: ArrayList<UserInfo>?) : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_users, data) {
    override fun convert(helper: BaseViewHolder, item: UserInfo?) {
        // A null item binds nothing, so the row keeps whatever an earlier bind left in it.
        item?.let { data ->
            helper.getView<TextView>(R.id.tv_name).text = data.userNickname
            // An account of 123 shows as ID:123.
            helper.getView<TextView>(R.id.tv_account).text = "ID:${data.account}"
            // The icon goes in the end slot of the name view. userSex must be non-null or the !!
            // throws.
            helper.getView<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                data.userSex!!.getGanderRsid(),
                0
            )
            Glide
                .with(mContext)
                .load(data.userAvatar)
                .placeholder(R.mipmap.ic_avatar_placeholder)
                .into(helper.getView<ImageView>(R.id.iv_avater))
        }
    }

}
