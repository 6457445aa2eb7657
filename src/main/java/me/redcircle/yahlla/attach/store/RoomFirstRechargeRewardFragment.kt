/*
 * Shows first-recharge reward gifts in a grid whose column layout depends on how many gifts there
 * are. The companion factory copies the given list into an ArrayList and puts it under the key
 * "list". The fragment reads that key lazily from its arguments and binds the list to the adapter
 * in initView. Three or fewer gifts share one row and multiples of three use three columns; other
 * sizes use a six-span grid so the leftover gifts in the last row stretch across it.
 */
package me.redcircle.yahlla.attach.store

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.common.entity.FirstRechargeRewardGift
import com.calverex.common.ext.dp
import com.calverex.common.ext.putPrams
import com.calverex.game.R
import me.redcircle.utils.base.BaseFragment
import me.redcircle.yahlla.app.utils.SpaceItemDecoration
import me.redcircle.yahlla.attach.adapter.RoomFirstRechargeRewardAdapter

class RoomFirstRechargeRewardFragment : BaseFragment() {

    /**
     * Lazy, so the arguments are first read in initView; requireArguments throws if the fragment
     * was created without them.
     */
    private val mList by lazy { requireArguments().getSerializable("list") as ArrayList<FirstRechargeRewardGift> }

    override fun getLayoutId(): Int = me.redcircle.yahlla.R.layout.layout_recyclerview2

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            //列表设置
            setHasFixedSize(true)
            adapter = RoomFirstRechargeRewardAdapter(mList)

            addItemDecoration(SpaceItemDecoration(4.dp().toInt(), 4.dp().toInt()))

            when {
                mList.size == 0 -> {
                    // GridLayoutManager rejects a span count below 1, so an empty list still gets
                    // one span.
                    layoutManager = GridLayoutManager(requireContext(), 1)
                }
                mList.size <= 3 -> {
                    // One to three gifts fill a single row, for example two gifts give two
                    // columns.
                    layoutManager = GridLayoutManager(requireContext(), mList.size)
                }
                mList.size % 3 == 0 -> {
                    layoutManager = GridLayoutManager(requireContext(), 3)
                }
                else -> {
                    //不是3的倍数
                    val gridLayoutManager = GridLayoutManager(requireContext(), 3 * 2)
                    // Here this is 1 or 2, the number of gifts in the incomplete last row.
                    val lastCount = mList.size % 3
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Full rows take 2 of 6 spans, three per row. With 7 gifts, positions
                            // 0–5 get 2 and position 6 gets 6 (full width); with 5 gifts,
                            // positions 3 and 4 get 3 each.
                            return if (position > mList.lastIndex || mList.size - lastCount > position) {
                                2
                            } else {
                                when (lastCount) {
                                    1 -> 6
                                    2 -> 3
                                    else -> 2
                                }
                            }
                        }
                    }
                    layoutManager = gridLayoutManager
                }
            }
        }
    }

    companion object {
        fun getInstance(list: List<FirstRechargeRewardGift>): RoomFirstRechargeRewardFragment {
            return RoomFirstRechargeRewardFragment().putPrams {
                putSerializable("list", ArrayList(list))
            }
        }
    }
}
