/*
 * Adapts one page of a shared face list to a grid, mapping each grid position to a list index by
 * adding the offset pageIndex × pageSize. getItem and getItemId both use this mapping.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calverex.common.entity.EmojiEntity
import me.redcircle.yahlla.R

/**
 * One page of EmojiFaceDialog's faces: the items of page [pageIndex], [pageSize] a page; the item id is the
 * face's index in the whole list.
 */
class EmojiGridViewAdapter(
    private val context: Context?,
    private val list: List<EmojiEntity>,
    private val pageIndex: Int,
    private val pageSize: Int = 8
) : BaseAdapter() {

    /**
     * With 19 faces at 8 a page, page 2 starts at index 16, so the count is min(8, 19 − 16) = 3. A
     * page past the end gives a negative value, which is clamped to 0.
     */
    override fun getCount(): Int = minOf(pageSize, list.size - pageIndex * pageSize).coerceAtLeast(0)

    override fun getItem(position: Int): EmojiEntity = list[position + pageIndex * pageSize]

    override fun getItemId(position: Int): Long = (position + pageIndex * pageSize).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused and only its image reloaded. context may be null, in which
        // case the parent's context inflates the view.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_emoji_gridview, parent, false)
        Glide.with(view).load(getItem(position).coverUrl).into(view.findViewById<ImageView>(R.id.iv_face))
        return view
    }
}
