/*
 * Hosts one horizontal gallery of badge covers for a single FamilyLevel and reports which cover is
 * selected. getInstance copies the level's items, its levelType and a callback into a new
 * fragment. initView then wires a GalleryLayoutManager with a GalleryTransformer and a
 * FamilyLevelMadelAdapter over that same mBadgeCoverList. Because of this, a selected position
 * indexes straight into the list that is handed back through the callback.
 */
package me.redcircle.yahlla.attach.family.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calverex.common.entity.FamilyLevel
import com.calverex.common.entity.FamilyLevelItem
import com.calverex.game.R

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager

import me.redcircle.utils.base.BaseFragment
import me.redcircle.yahlla.attach.family.GalleryTransformer

class FamilyLevelPageFragment : BaseFragment() {

    companion object {
        /**
         * getInstance is the only place mScrollCallback is assigned, so the fragment must be built
         * through it before any selection fires in initView.
         */
        fun getInstance(list: FamilyLevel, callback: (FamilyLevelItem) -> Unit): FamilyLevelPageFragment {
            val fragment = FamilyLevelPageFragment()
            fragment.mBadgeCoverList.clear()
            fragment.mBadgeCoverList.addAll(list.level)
            fragment.mType = list.levelType
            fragment.mScrollCallback = callback
            return fragment
        }
    }

    private val mBadgeCoverList = ArrayList<FamilyLevelItem>()

    private var mType = ""
    private lateinit var mScrollCallback: (FamilyLevelItem) -> Unit

    override fun getLayoutId(): Int {
        return me.redcircle.yahlla.R.layout.layout_recyclerview2
    }

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.also {
            val manager = GalleryLayoutManager(0)
            manager.attach(it)
            manager.setItemTransformer(GalleryTransformer())
            // getOrNull makes a position outside mBadgeCoverList invoke nothing instead of
            // throwing.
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
