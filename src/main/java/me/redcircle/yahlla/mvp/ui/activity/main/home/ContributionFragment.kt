/*
 * Shows a room's contribution ranking for one period type as a list with loading and empty states.
 * newInstance stores the type and room id in the fragment arguments, and the currType and roomId
 * getters read them back. initView wraps the list in a load-state view and shows loading. It
 * fetches up to 20 entries once through a lifecycle-bound liveData block and appends them to the
 * contributions list that the adapter was built with. Tapping a row opens that user's detail
 * screen.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.ext.putPrams
import kotlinx.android.synthetic.main.fragment_contribution.*
import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyExtCallback
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Contribution
import me.redcircle.yahlla.mvp.ui.adapter.ContributionAdapter

class ContributionFragment : BaseFragment() {
    lateinit var emptyView: LoadService<Any>

    private val contributions = ArrayList<Contribution>()
    private val mAdapter by lazy { ContributionAdapter(contributions) }
    /**
     * Falls back to "DAY" when there are no arguments or no type was set.
     */
    private val currType: String get() = arguments?.getString("type") ?: "DAY"

    companion object {
        fun newInstance(type: String, roomId: String): ContributionFragment {
            return ContributionFragment().putPrams {
                putString("type", type)
                putString("roomId", roomId)
            }
        }
    }

    /**
     * Becomes an empty string when the room id is missing, and is sent to the request that way.
     */
    private val roomId: String get() = arguments?.getString("roomId").orEmpty()

    override fun getLayoutId(): Int {
        return R.layout.fragment_contribution
    }

    override fun initView() {
        // Must run before showCallback below, since emptyView is lateinit and would throw if read
        // before assignment.
        emptyView = LoadSir.getDefault().register(mRecyclerView) {}

        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            activity?.let {
                val intent = Intent(it, UserDetailActivity2::class.java)
                intent.putExtra("user:id", contributions[position].userProfile?.id)
                intent.putExtra("room:id", VoiceRoom.get().roomEntity.roomProfile.id)
                it.startActivity(intent)
            }
        }

        emptyView.showCallback(LoadingCallback::class.java)
        // On failure the exception is handled and nothing is emitted, so the observer never runs
        // and the loading state stays shown.
        liveData<ArrayList<Contribution>> {
            try {
                val contributionList =
                    HttpManager.get().create(APIService::class.java).contributionList(roomId, currType, 20)
                        .getAPIData()
                emit(contributionList)
            } catch (e: Exception) {
                e.handleException()
            }
        }.observe(this@ContributionFragment) {

            // Results are appended to the existing entries; an empty result switches to the empty
            // state instead.
            if(it.isNotEmpty()){
                emptyView.showSuccess()
                contributions.addAll(it)
                mAdapter.notifyDataSetChanged()
            }else{
                emptyView.showCallback(EmptyExtCallback::class.java)
            }

        }
    }
}
