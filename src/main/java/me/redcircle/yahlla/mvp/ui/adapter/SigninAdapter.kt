/*
 * Binds daily sign-in days. Each row shows its index, and both the checkbox and the index text are
 * marked when the day is clocked in.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.DailySignin

/**
 * 签到
 */
class SigninAdapter(data: ArrayList<DailySignin>?) :
    BaseQuickAdapter<DailySignin, BaseViewHolder>(R.layout.item_signin, data) {

    override fun convert(helper: BaseViewHolder?, item: DailySignin?) {

       helper?.setText(R.id.iv_index,item?.index.toString())

        // clockedIn must be non-null, otherwise the !! throws.
        helper?.getView<CheckBox>(R.id.ic_check)?.isChecked = item?.clockedIn!!

        helper?.getView<TextView>(R.id.iv_index)?.isSelected = item?.clockedIn!!
    }


}
