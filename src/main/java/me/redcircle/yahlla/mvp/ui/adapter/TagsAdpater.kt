/*
 * Binds tag JSON objects into chips showing "#" plus their dicDesc, with one of three backgrounds
 * cycling by position.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import me.redcircle.yahlla.R

class TagsAdpater(data:ArrayList<JsonObject>?) : BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_tag,data){
    override fun convert(helper: BaseViewHolder, item: JsonObject?) {
        val tv_name = helper.getView<TextView>(R.id.tv_tag_name)

        // The check uses the 1-based position and tests 3 before 2. Positions 0 to 5 get else, the
        // %2 background, %3, %2, else, %3, since 6 matches %3 first.
        when{
            (helper.layoutPosition+1)%3==0  -> tv_name.setBackgroundResource(R.drawable.flag_radius_12r_195)
            (helper.layoutPosition+1)%2==0  -> tv_name.setBackgroundResource(R.drawable.flag_radius_12r_67b)
            else->tv_name.setBackgroundResource(R.drawable.flag_radius_12r_bd9)
        }

        // A tag whose dicDesc is "music" shows as #music.
        tv_name.text = "#${item?.get("dicDesc")?.asString}"

    }
}
