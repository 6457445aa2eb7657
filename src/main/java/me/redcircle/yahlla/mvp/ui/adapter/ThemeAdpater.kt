/*
 * Binds themes into rows with a background image and a use marker that follows the theme's
 * useTheme flag.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.load
import me.redcircle.utils.ext.visible
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.Theme

/**
 * 主题
 */
class ThemeAdpater(data: ArrayList<Theme>?) :
    BaseQuickAdapter<Theme, BaseViewHolder>(R.layout.item_theme, data) {

    override fun convert(helper: BaseViewHolder?, item: Theme?) {

        if (item != null) {
            // true shows the marker and false hides it. A null useTheme or a null item leaves
            // tv_use as a recycled row had it.
            item.useTheme?.let {
                if (it) {
                    helper?.getView<TextView>(R.id.tv_use)?.let { use ->
                        use.visible()
                    }
                } else {
                    helper?.getView<TextView>(R.id.tv_use)?.let { use ->
                        use.gone()
                    }
                }
            }
        }

        // The background image is loaded whether or not useTheme is set.
        helper?.getView<ImageView>(R.id.tv_theme)?.load(item?.themeBack,30)
    }


}
