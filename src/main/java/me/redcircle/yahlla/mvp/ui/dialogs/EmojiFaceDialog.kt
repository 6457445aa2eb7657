/*
 * Shows a bottom sheet of emoji faces, split into swipeable pages of grid views, with a row of
 * page dots below them. When the view is created, a liveData block loads the shared emoji list
 * from the API, but only if MainInstance holds none yet. Its emission triggers getEmojiList, which
 * builds one GridView and EmojiGridViewAdapter per page of eight and gives them to the pager. It
 * then calls setOvalLayout to add the dots and a page listener. mPagerList, gridAdapterList,
 * pageCount and curIndex carry the state between these steps, and tapping an emoji posts a
 * RoomEvent.EmoJiDialogEvent for it.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.liveData
import androidx.viewpager.widget.ViewPager
import com.coder.zzq.smartshow.toast.SmartToast
import com.booking.rtlviewpager.RtlViewPager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calverex.common.ext.boolExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.instance.MainInstance
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.event.RoomEvent
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.ui.adapter.EmojiGridViewAdapter
import me.redcircle.yahlla.mvp.ui.adapter.ViewPagerAdapter
import kotlin.math.ceil

class EmojiFaceDialog : BottomSheetDialogFragment() {

    /**
     * Pages handed to ViewPagerAdapter in page order; getEmojiList clears and refills this list
     * each time it rebuilds.
     */
    private val mPagerList = ArrayList<GridView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent sheet style is set here because setStyle only takes effect when called
        // before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle)
    }

    private var pageCount = 0

    /**
     * Index of the dot currently drawn as selected; onPageSelected turns this dot back to normal
     * before it highlights the new page.
     */
    private var curIndex = 0 //当前选中页下标

    private var viewPageAdapter: ViewPagerAdapter? = null //定义一个ViewPager适配器

    /**
     * Emojis per grid page; with 17 emojis, pageCount becomes ceil(17 / 8.0) = 3, and the last
     * page holds one emoji.
     */
    private val pageSize = 8


    // 自定义展示
    override fun show(manager: FragmentManager, tag: String?) {
        // Committing an empty transaction and running pending ones first lets isAdded reflect a
        // show that is still queued, so a second call returns instead of adding the fragment
        // twice; any exception is printed and swallowed.
        try {
            val ft = manager.beginTransaction()
            ft?.commitAllowingStateLoss()
            manager.executePendingTransactions()
            if (isAdded) return
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // design_bottom_sheet is the container that the material bottom sheet wraps the
            // content in; clearing its background leaves only the inflated layout's own background
            // visible.
            findViewById<View>(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_emoji_face, container, false)
    }

    private var gridAdapterList = ArrayList<EmojiGridViewAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        println("========================TAG $tag")
        // Emits true at once when the shared list is already filled, so the API is called only
        // while the list is empty; on failure a toast shows the error and nothing is emitted, so
        // no pages are built.
        liveData<Boolean> {
            try {
                if (MainInstance.get().mEmoJiList.isNotEmpty()) {
                    emit(true)
                    return@liveData
                }
                val respo = HttpManager.get().create(APIService::class.java)
                val apiEntity = respo.getEmoji()
                MainInstance.get().mEmoJiList.addAll(apiEntity.aPIData)
                emit(true)
            } catch (e: Throwable) {
                SmartToast.show(HttpUtils.getErrorText(e))
            }
        }.observe(this) {
            getEmojiList()
        }
    }

    private fun getEmojiList() {
        // Guards the case where the list is still empty after loading, such as when the API
        // returns no entries.
        if (MainInstance.get().mEmoJiList.isEmpty()) {
            return
        }
        // Clearing the adapters, pages and dots first keeps repeated calls from stacking duplicate
        // pages or dots.
        gridAdapterList.clear()
        mPagerList.clear()
        view?.findViewById<LinearLayout>(R.id.id_liner_layout)?.removeAllViews()
        val size = MainInstance.get().mEmoJiList.size
        pageCount = ceil(size * 1.0 / pageSize).toInt()
        if (pageCount > 0) {
            for (index in 0 until pageCount) {
                // 每个页面都是inflate出一个新实例
                val gridView =
                    layoutInflater.inflate(
                        R.layout.view_gif_vp_gridview,
                        view?.findViewById(R.id.id_view_pager),
                        false
                    ) as GridView
                // Each adapter gets the whole list plus its page index, so picking that page's
                // slice is left to EmojiGridViewAdapter.
                val itemAdapter = EmojiGridViewAdapter(context, MainInstance.get().mEmoJiList, index)
                gridAdapterList.add(itemAdapter)
                // 设置数据
                gridView.adapter = itemAdapter
                gridView.onItemClickListener = (
                    AdapterView.OnItemClickListener { _, _, _, id ->
                        MainInstance.get().mEmoJiList.forEachIndexed { index, entity ->
                            if (index.toLong() == id) {
                                if (entity.type == "VIP" && MainConst.Props.Cache.nobleVIP == null) {
                                    return@OnItemClickListener
                                }
                                RoomEvent.EmoJiDialogEvent(entity, boolExtra("isSeat", true)).post()
                            }
                        }
                    }
                    )
                mPagerList.add(gridView)
            }
        }
        /**
         * 初始化数据完毕后，使用自定义的ViewPagerAdapter加载gridView适配数据
         */
        // 设置数据
        viewPageAdapter = ViewPagerAdapter(mPagerList)
        // The pager starts on page 0, which matches the first dot that setOvalLayout marks as
        // selected.
        view!!.findViewById<RtlViewPager>(R.id.id_view_pager).adapter = viewPageAdapter
        // 设置选中的页面
        view?.findViewById<RtlViewPager>(R.id.id_view_pager)?.setCurrentItem(0, true)
        setOvalLayout()
    }

    // 用来设置小圆点，即页码
    private fun setOvalLayout() {
        // Adds one dot per page, so child i of id_liner_layout is the dot for page i;
        // onPageSelected relies on this to find the dot by position.
        if (pageCount > 0) {
            var index = 0
            while (index < pageCount) {
                view?.findViewById<LinearLayout>(R.id.id_liner_layout)
                    ?.addView(layoutInflater.inflate(R.layout.view_dot, null))
                index++
            }
        }
        // 设置第一个小圆点为选择颜色
        (view?.findViewById<LinearLayout>(R.id.id_liner_layout)?.getChildAt(0))?.findViewById<View>(
            R.id.v_dot
        )?.setBackgroundResource(R.drawable.dot_selected)
        // viewpager滑动时间监听器
        view!!.findViewById<ViewPager>(R.id.id_view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // 把上一个小圆点恢复为未选中状态
                (view?.findViewById<LinearLayout>(R.id.id_liner_layout)?.getChildAt(curIndex))?.findViewById<View>(
                    R.id.v_dot
                )
                    ?.setBackgroundResource(R.drawable.dot_normal)
                // 选中当前页的小圆点
                (view?.findViewById<LinearLayout>(R.id.id_liner_layout)?.getChildAt(position))?.findViewById<View>(
                    R.id.v_dot
                )
                    ?.setBackgroundResource(R.drawable.dot_selected)
                // Stored so the next selection knows which dot to turn back to normal.
                curIndex = position
            }
        })
    }

}
