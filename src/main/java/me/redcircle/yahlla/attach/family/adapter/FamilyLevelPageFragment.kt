/*
 * shows one family level's items in a gallery-style list and passes each item the gallery selects
 * to a caller's lambda. getInstance puts the items and level type in the arguments Bundle and sets
 * the lambda on the instance; initView reads the list back, wires the gallery manager and adapter,
 * and maps a selected position to its item.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calverex.common.entity.FamilyLevel
import com.calverex.common.entity.FamilyLevelItem
import com.calverex.common.ext.putPrams
import com.calverex.game.R

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager

import me.redcircle.utils.base.BaseFragment
import me.redcircle.yahlla.attach.family.GalleryTransformer

class FamilyLevelPageFragment : BaseFragment() {

    companion object {
        fun getInstance(list: FamilyLevel, callback: (FamilyLevelItem) -> Unit): FamilyLevelPageFragment {
            // the items are copied into an ArrayList so the Bundle can hold them as Serializable.
            val fragment = FamilyLevelPageFragment().putPrams {
                putSerializable("level", ArrayList(list.level))
                putString("levelType", list.levelType)
            }
            fragment.mScrollCallback = callback
            return fragment
        }
    }

    /**
     * read once on first use, so the adapter and the selection listener share one list.
     */
    private val mBadgeCoverList by lazy { requireArguments().getSerializable("level") as ArrayList<FamilyLevelItem> }

    /**
     * a missing key gives an empty string.
     */
    private val mType get() = requireArguments().getString("levelType").orEmpty()
    // the host's lambda, which no Bundle keeps: a page the system makes anew reports no selection
    private var mScrollCallback: (FamilyLevelItem) -> Unit = {}

    override fun getLayoutId(): Int {
        return me.redcircle.yahlla.R.layout.layout_recyclerview2
    }

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.also {
            val manager = GalleryLayoutManager(0)
            manager.attach(it)
            manager.setItemTransformer(GalleryTransformer())
            // getOrNull turns a position outside the list into no callback instead of an
            // exception.
            manager.setOnItemSelectedListener { _, _, position ->
                mBadgeCoverList.getOrNull(position)?.also {l->
                    mScrollCallback(l)
                }
            }
            it.layoutManager = manager
            it.adapter = FamilyLevelMadelAdapter(mBadgeCoverList)
        }
    }

}
