/*
 * Shows one family ranking list. getInstance stores the families in the arguments, and rankList
 * reads them back lazily, empty if absent. initView puts a card for each of the first three
 * families into its frame, with crowns 1 to 3 in order, and gives the remaining families to the
 * list adapter. Tapping a card or a row opens FamilyActivity with that family's id.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.common.base.BaseFragment
import com.calverex.common.entity.FamilyInfo
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.adapter.FamilyRankAdapter
import me.redcircle.yahlla.databinding.LayoutFamilyTopBinding

/**
 * One page of the family ranking (weekly or monthly): the first three families on top, the others in the list.
 */
class FamilyRankFragment : BaseFragment() {

    companion object {
        private const val KEY_LIST = "family_rank_list"

        fun getInstance(list: List<FamilyInfo>): FamilyRankFragment {
            return FamilyRankFragment().apply {
                // Copied into an ArrayList because the Bundle call takes one.
                arguments = Bundle().apply { putParcelableArrayList(KEY_LIST, ArrayList(list)) }
            }
        }
    }

    private val rankList: List<FamilyInfo> by lazy {
        // A fragment created without getInstance shows an empty ranking.
        arguments?.getParcelableArrayList<FamilyInfo>(KEY_LIST) ?: arrayListOf()
    }

    override fun getLayoutId(): Int = R.layout.fragment_family_rank

    override fun initView() {
        val topIds = intArrayOf(R.id.fl_family_rank_top_1, R.id.fl_family_rank_top_2, R.id.fl_family_rank_top_3)
        val crowns = intArrayOf(R.mipmap.crown_1, R.mipmap.crown_2, R.mipmap.crown_3)
        // The index picks both the frame and the crown. With fewer than three families, the
        // remaining frames stay empty.
        rankList.take(3).forEachIndexed { index, family ->
            val parent = requireView().findViewById<FrameLayout>(topIds[index])
            // Adds the card's views into this frame.
            val top = LayoutFamilyTopBinding.inflate(LayoutInflater.from(requireContext()), parent)
            top.idAvatar.loadCircleFrame(family.familyAvatar)
            top.idImageView.setImageResource(crowns[index])
            top.idUserName.text = family.familyName
            // The account number is passed as text into the user_account2 string.
            top.idUserAccount.text = getString(R.string.user_account2, family.familyAccount.toString())
            top.ivFamilyMadelStart.setImageResource(family.levelIcon)
            top.tvFamilyExp.text = String.format(getString(R.string.family_exp), family.exp)
            parent.setOnClickListener { openFamily(family) }
        }

        // Starts at the fourth family, so adapter positions are 3 lower than indexes in rankList.
        val adapter = FamilyRankAdapter(rankList.drop(3))
        // Reads the clicked row from the adapter's own data, so the 3-position offset does not
        // matter here.
        adapter.setOnItemClickListener { _, _, position -> openFamily(adapter.data[position]) }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    private fun openFamily(family: FamilyInfo) {
        Intent(requireContext(), FamilyActivity::class.java).also { intent ->
            intent.putExtra("family_id", family.familyId)
            startActivity(intent)
        }
    }
}
