/*
 * Binds each CountryModel to an item_countries row, showing its alias name and loading its flag
 * image with Glide.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.CountryModel

class CountriesAdapter(data: ArrayList<CountryModel>) :
    BaseQuickAdapter<CountryModel, BaseViewHolder>(R.layout.item_countries, data) {

    override fun convert(helper: BaseViewHolder?, item: CountryModel?) {
        helper?.setText(R.id.tv_country_name, item?.aliasName)
        val imageView: ImageView? = helper?.getView(R.id.iv_flag)
        // A null holder leaves imageView null, so the !! throws here before Glide runs.
        Glide.with(mContext).load(item?.nationalFlag).into(imageView!!)
    }
}
