/*
 * Shows aristocracy entries from the fragment arguments in a three-column grid and turns taps on
 * enabled entries into a dialog event. The entry list arrives as a JSON string that is parsed
 * lazily. The adapter is built from that list plus the disable index, so both extras are read the
 * first time initView touches the adapter.
 */
package me.redcircle.yahlla.attach.me.aristocracy

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calverex.common.entity.GridButtonEntity
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra

import me.redcircle.utils.base.BaseFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.AristocracyAdapter
import me.redcircle.yahlla.attach.event.AristocracyShowDialogEvent

class AristocracyFragment: BaseFragment() {

    private val mList: ArrayList<GridButtonEntity> by lazy {
        // A missing "list" extra falls back to "[]", which gives an empty grid.
        val json = stringExtra("list", "[]")
        val gson = GsonBuilder().setPrettyPrinting().create()
        val type = object: TypeToken<ArrayList<GridButtonEntity>>(){}.type
        return@lazy gson.fromJson<ArrayList<GridButtonEntity>>(json, type)
    }

    private val mDisableCount by lazy { intExtra("disableIndex", 0) }

    private val mAdapter by lazy { AristocracyAdapter(this.mList, this.mDisableCount) }

    override fun getLayoutId(): Int = R.layout.fragment_aristocracy

    override fun initView() {
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(this.requireActivity(), 3)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = this.mAdapter

        this.mAdapter.setOnItemClickListener { _, _, position ->
            if (position > this.mDisableCount) {
                return@setOnItemClickListener
            }
            AristocracyShowDialogEvent(position).post()
        }

        this.mAdapter.notifyDiamond(this.intExtra("loginRewardAmount"))
    }
}
