/*
 * Shows a list of RoomBoxGift items in a horizontal grid with two rows. The secondary constructor
 * stores the list in the fragment arguments, mList reads it back, and the lazy adapter copies it
 * once when initView first uses it.
 */
package com.calverex.treasurechest

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.common.entity.RoomBoxGift
import com.calverex.common.ext.putPrams
import me.redcircle.utils.base.BaseFragment

class TreasureChestRewardFragment() : BaseFragment() {
    /**
     * The ArrayList copy gives the bundle a Serializable value.
     */
    constructor(list: List<RoomBoxGift>) : this() { putPrams { putSerializable("list", ArrayList(list)) } }

    /**
     * The list is read from the arguments on every access, and requireArguments throws if the
     * fragment has no arguments.
     */
    private val mList get() = requireArguments().getSerializable("list") as List<RoomBoxGift>

    private val mAdapter by lazy {
        GiftConfigAdapter(mList.toMutableList())
    }

    companion object {
        fun getInstance(list: List<RoomBoxGift>) =
            TreasureChestRewardFragment(list)
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview2

    override fun initView() {
        context?.run {
            // A horizontal layout with two spans makes two rows, so the grid scrolls sideways.
            val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
            getView()?.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = layoutManager
            getView()?.findViewById<RecyclerView>(R.id.recycler_view)!!.setHasFixedSize(true)
            getView()?.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = mAdapter
            // The first item fills both rows
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Item 0 takes a whole column, then items 1 and 2 share the second column.
                    return if (position == 0) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
    }
}
