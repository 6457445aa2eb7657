/*
 * A multi-type adapter over MultiItemEntity rows whose convert binds nothing, so each row shows
 * only what its layout defines; this class registers no item types.
 */
package me.redcircle.yahlla.attach.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

class MyThemeAdapter(list: ArrayList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
    }
}
