/*
 * A store page whose two images each open CommodityActivity, passing a "title" extra of "RIDE" or
 * "AVATAR_FRAME" to choose the item kind shown.
 */
package me.redcircle.yahlla.attach

import android.content.Intent
import android.widget.ImageView
import me.redcircle.utils.base.BaseFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.store.CommodityActivity

class StoreFragment : BaseFragment() {

    companion object {
        /**
         * Returns a new fragment on every call.
         */
        fun getInstant(): StoreFragment {
            return StoreFragment()
        }
    }

    override fun initView() {
        // The non-null assertion relies on initView running after the fragment's view exists;
        // activity?.let skips the launch if the fragment is detached.
        view!!.findViewById<ImageView>(R.id.iv_room_gift_store_ride).setOnClickListener {
            activity?.let {
                val intent = Intent(it, CommodityActivity::class.java)
                intent.putExtra("title", "RIDE")
                it.startActivity(intent)
            }
        }

        view!!.findViewById<ImageView>(R.id.iv_room_gift_store_bag).setOnClickListener {
            activity?.let {
                val intent = Intent(it, CommodityActivity::class.java)
                intent.putExtra("title", "AVATAR_FRAME")
                it.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_store
    }
}
