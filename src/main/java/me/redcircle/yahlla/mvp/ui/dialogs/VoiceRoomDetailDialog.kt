/*
 * Shows a full-width sheet at the bottom of the screen with two swipeable tabs, a room profile
 * page and a member page. Its title is the current voice room's name. onViewCreated fills the tab
 * titles first and then calls initView, which builds the pager and a tab strip whose count and
 * labels come from mDataList, so the titles must exist before initView runs. A RefreshRoomEvent
 * re-reads the room name. A "user_id" extra that arrives in onActivityResult goes to the callback
 * set through addCallback.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.booking.rtlviewpager.RtlViewPager
import com.calverex.common.entity.VoiceRoomEntity

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.main.home.MemberFragment
import me.redcircle.yahlla.mvp.ui.activity.main.home.RoomProfileFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import org.greenrobot.eventbus.Subscribe

class VoiceRoomDetailDialog : BaseDialogFragment() {

    /**
     * Tab labels in page order, so entry i labels page i of the pager adapter. They are filled in
     * onViewCreated before getCount ever reads them.
     */
    var mDataList = arrayListOf<String>()

    /**
     * Starts as a no-op, so a result that arrives before addCallback is called is dropped.
     */
    private var mCallback: (String) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog is created. MATCH_PARENT width, WRAP_CONTENT
        // height and BOTTOM gravity anchor the sheet along the bottom edge, and the transparent
        // drawable replaces the default window background.
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_voice_room_detail,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order must match the addFragment order in initView (profile, then member), or the
        // labels would sit over the wrong pages.
        mDataList.addAll(arrayOf(getString(R.string.profile), getString(R.string.member)))
        initView()
    }

    private fun initView() {
        val pagerAdapter = CommonPageAdapter(childFragmentManager)
        pagerAdapter.addFragment(RoomProfileFragment())
        pagerAdapter.addFragment(MemberFragment())
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either of them.
        view?.findViewById<RtlViewPager>(R.id.mViewPager)!!.offscreenPageLimit = 2
        view?.findViewById<RtlViewPager>(R.id.mViewPager)!!.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.normalColor = simplePagerTitleView.getColor(R.color.color_gray_2)
                simplePagerTitleView.selectedColor = simplePagerTitleView.getColor(R.color.color_text_black)
                // Each label is a fixed 145dp wide, whatever the length of its text.
                simplePagerTitleView.width = UIUtil.dip2px(context, 145.0)
                // Tapping label i smooth-scrolls the pager to page i, which is how the tab strip
                // drives the pager.
                simplePagerTitleView.setOnClickListener {
                    view?.findViewById<RtlViewPager>(R.id.mViewPager)!!.setCurrentItem(index, true)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth (60dp) instead of the label width. It
                // is 2dp thick with 6dp rounded ends.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 60.0).toFloat()
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                // These set how the line's leading and trailing edges move during a swipe: the
                // start accelerates and the end decelerates.
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator.setColors(view?.findViewById<View>(R.id.magic_indicator1)!!.getColor(R.color.color_main_color))
                return linePagerIndicator
            }

        }
        view?.findViewById<MagicIndicator>(R.id.magic_indicator1)!!.navigator = commonNavigator
        // Sends the pager's scroll and page changes to the indicator, so the line follows swipes.
        // Taps travel the other way through the click listener above.
        ViewPagerHelper.bind(
            view?.findViewById(R.id.magic_indicator1),
            view?.findViewById(R.id.mViewPager)
        )

        view?.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            // Dismisses even after the host's state has been saved, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        }
        view?.findViewById<TextView>(R.id.tv_title_name)!!.text = getMRoomEntity().roomProfile.roomName
    }

    /**
     * The event itself is not read. The name is fetched again from the VoiceRoom singleton.
     */
    @Subscribe
    fun refreshRoomEvent(event: RefreshRoomEvent) {
        view?.findViewById<TextView>(R.id.tv_title_name)!!.text = getMRoomEntity().roomProfile.roomName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data or no "user_id" extra does not reach the callback.
        data?.let {
            val userId = it.getStringExtra("user_id")
            userId?.let { mCallback(userId) }
        }
    }

    /**
     * Replaces any earlier callback, so only one is held at a time.
     */
    fun addCallback(callback: (String) -> Unit) {
        mCallback = callback
    }

    /**
     * Each call reads the current entity from VoiceRoom, so the title always shows the latest room
     * state.
     */
    private fun getMRoomEntity(): VoiceRoomEntity = VoiceRoom.get().roomEntity
}
