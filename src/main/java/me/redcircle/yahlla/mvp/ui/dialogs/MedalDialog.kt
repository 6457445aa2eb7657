/*
 * Shows a centered dialog with a transparent background that pages through a list of badge
 * entries, one MedalFragment per entry, with a dot indicator that follows the current page. The
 * list travels in the fragment arguments and is read back through a getter. The lifecycle
 * callbacks split the setup: onCreate sets the style, onCreateView inflates the layout,
 * onViewCreated builds the pager, adapter and indicator, and onActivityCreated sizes the window.
 * Selecting a page in the pager updates the indicator's selected index.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.booking.rtlviewpager.RtlViewPager
import com.calverex.common.entity.BadgeTables
import com.calverex.common.ext.putPrams
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.PointProcessBar
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.MedalFragment

class MedalDialog() : BaseDialogFragment() {
    /**
     * The list goes into the arguments bundle, so it is still available when the system re-creates
     * the fragment through the no-argument constructor.
     */
    constructor(badgeTables: ArrayList<BadgeTables>) : this() { putPrams { putSerializable("badgeTables", badgeTables) } }

    /**
     * The list is deserialized again on every access, and the call throws if no arguments were
     * ever set.
     */
    private val badgeTables get() = requireArguments().getSerializable("badgeTables") as ArrayList<BadgeTables>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs here.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogStyle1)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.let {
            // The dialog fills the screen width, while its height wraps its content.
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.setCanceledOnTouchOutside(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_medal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The indicator gets one point per entry, with point 0 selected to match the pager's first
        // page, and it is left untouched when the list is empty.
        if (badgeTables.isNotEmpty()) {
            this@MedalDialog.view!!.findViewById<PointProcessBar>(R.id.point_view)
                .show(badgeTables.size, setOf(0))
        }

        val adapter = CommonPageAdapter(childFragmentManager)
        for (tables in badgeTables) {
            adapter.addFragment(
                MedalFragment().putPrams {
                    // A missing badgeConfig or field is passed on as an empty string.
                    putString("badge::key", tables.badgeConfig?.badgeKey ?: "")
                    putString("badge::url", tables.badgeConfig?.selectUrl ?: "")
                    putString("badge::anim", tables.badgeConfig?.animationUrl ?: "")
                    putString("badge::milestone", tables.badgeConfig?.milestone ?: "")
                }
            )
        }

        this@MedalDialog
            .view
            ?.findViewById<RtlViewPager>(R.id.mViewPager1)
            ?.offscreenPageLimit = 2

        this@MedalDialog
            .view
            ?.findViewById<RtlViewPager>(R.id.mViewPager1)
            ?.let { it.setAdapter(adapter) }

        this@MedalDialog
            .view
            ?.findViewById<RtlViewPager>(R.id.mViewPager1)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {


                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // The selection is replaced with the single current page, so swiping to page 2
                // selects {2}.
                override fun onPageSelected(position: Int) {
                    this@MedalDialog.view?.findViewById<PointProcessBar>(R.id.point_view)
                        ?.refreshSelectedIndexSet(setOf(position))
                }

            })
    }

}
