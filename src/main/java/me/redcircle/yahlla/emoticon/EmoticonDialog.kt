/*
 * Bottom sheet dialog that asks its view model for emoticon groups and, when emoticonLive fires,
 * builds a pager with one EmoticonFragment per group in MainConst.ListCache.mEmoticonList and a
 * title strip of group covers that switches pages when tapped. The observer reads the shared cache
 * rather than the emitted value, so the cache has to be filled by the time emoticonLive emits. The
 * dialog closes itself when LiveEventBus posts "show_face_to_seat" or a FACE-type
 * "show_room_message".
 */
package me.redcircle.yahlla.emoticon

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseBottomSheetDialog2
import com.calverex.common.entity.EmoticonItem
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.ext.boolExtra
import com.calverex.common.ext.putArguments
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.SimpleRecyclerViewAdapter
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import timber.log.Timber
import kotlin.math.ceil

class EmoticonDialog : BaseBottomSheetDialog2<EmoticonVM>() {


    override fun observe() {
        // An empty cache shows a failure toast and builds nothing; any other emission builds new
        // adapters from the cache.
        mViewModel.emoticonLive.observe(this) {
            Timber.d(MainConst.ListCache.mEmoticonList.toString())
            if (MainConst.ListCache.mEmoticonList.isEmpty()){
                SmartToast.fail(R.string.no_data_empty)
            }else{
                initViewPager()
            }
        }
    }

    override fun initViews() {
        // Starts the load whose result comes back through emoticonLive, handled in observe.
        mViewModel.getAllEmo()
        this.dialog?.window?.decorView?.setBackgroundColor(Color.parseColor("#060412"))
        val background = this.dialog?.window?.decorView?.background
        // ceil(20.75 + 145) = ceil(165.75) = 166, so the background just set above is drawn at
        // alpha 166 out of 255.
        background?.alpha = ceil(20.75.plus(145)).toInt()
        // Any emoticon sent to a seat closes the dialog; the state-loss variant does not throw if
        // the host state is already saved.
        LiveEventBus.get<EmoticonItem>("show_face_to_seat").observe(this, Observer<EmoticonItem> {
            dismissAllowingStateLoss()

        })

        LiveEventBus.get<RoomMessage>("show_room_message").observe(
            this,
            Observer<RoomMessage> {
                // Only FACE messages close the dialog; other room message types are ignored.
                if (it.type == RoomMessageType.FACE){
                    dismissAllowingStateLoss()
                }
            }
        )
    }


    private fun initViewPager() {
        //ViewPager设置adapter
        val commonPageAdapter = CommonPageAdapter(childFragmentManager)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        val viewPager = view?.findViewById<ViewPager>(R.id.id_view_pager)
        // Each fragment gets only its index and looks the group up in the same cache, so the cache
        // order must not change before the fragments read it.
        MainConst.ListCache.mEmoticonList.forEachIndexed { index, it ->
            val fragment = EmoticonFragment()
            fragment.putArguments("position" to index)
            fragment.putArguments("isSeat" to boolExtra("isSeat"))
            commonPageAdapter.addFragment(fragment, "")
        }

        val mData = MainConst.ListCache.mEmoticonList.toMutableList()
        val titleAdapter = SimpleRecyclerViewAdapter(mData, R.layout.adapter_emoticon_title) { h, it ->
            val iv = h.getView<AppCompatImageView>(R.id.id_image_view)
            iv?.load(it.cover)

            // The divider is hidden only after the last title, so the strip ends without a
            // trailing separator.
            val v = h.getView<View>(R.id.id_tool_1)
            v?.visibility =
                if (h.adapterPosition == MainConst.ListCache.mEmoticonList.lastIndex) View.GONE else View.VISIBLE

        }
        // Title index equals pager index because both lists come from the same cache in the same
        // order; a tap on the current page does nothing.
        titleAdapter.setOnItemClickListener { adapter1, view, position ->
            if (viewPager != null && viewPager.currentItem != position) {
                viewPager.setCurrentItem(position, true)
            }
        }
        recyclerView?.adapter = titleAdapter
        // Snaps the title strip so scrolling stops centred on one item.
        LinearSnapHelper().attachToRecyclerView(recyclerView)

        viewPager?.adapter = commonPageAdapter
        viewPager?.setCurrentItem(0)

    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_emoticon
    }

    override fun getViewModelClass(): Class<EmoticonVM> {
        return EmoticonVM::class.java
    }

}
