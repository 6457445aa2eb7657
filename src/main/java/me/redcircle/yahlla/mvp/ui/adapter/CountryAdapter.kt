/*
 * Binds each CountryModel to an item_country row with its flag, alias name and dialing prefix. The
 * base adapter calls convert for each row it shows or reuses, and Glide loads the flag
 * asynchronously.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.CountryModel

class CountryAdapter(data: ArrayList<CountryModel>) :
    BaseQuickAdapter<CountryModel, BaseViewHolder>(R.layout.item_country, data) {

    override fun convert(helper: BaseViewHolder, item: CountryModel) {
        val imageView = helper.getView<ImageView>(R.id.iv_nationalFlag)
        helper.setText(R.id.tv_country_name, item.aliasName)
        // A phonePrefix of 971 is shown as "+971".
        helper.setText(R.id.tv_phonePrefix, "+${item.phonePrefix}")
        Glide.with(mContext)
            .load(item.nationalFlag)
            .into(imageView)
    }
}
