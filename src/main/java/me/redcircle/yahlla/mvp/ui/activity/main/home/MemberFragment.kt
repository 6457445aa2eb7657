/*
 * Shows a searchable, paged list of room members and lets the user change each member's role.
 * Every fetch goes through getData to RoomProfileVM.getRoomMemberList. Results come back through
 * memberListLive to getMemberList, which uses isRefresh to choose between replacing the list and
 * appending to it. The search header sits at adapter position 0, so the click handlers subtract 1
 * from the position to index mAdapter.data. Role buttons adjust the room counters and call
 * changeRole, and "notify_seat_role" events update the role on the matching loaded row.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.UserType
import com.calverex.common.base.BaseVMViewBindingFragment
import com.calverex.common.entity.ChangeUserRole
import com.calverex.common.entity.VoiceRoomEntity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.RecyclerViewUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.visible
import me.redcircle.yahlla.app.weight.DefineLoadMoreView
import me.redcircle.yahlla.app.weight.MySwipeRefreshLayout
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.NoBugLinearLayoutManager
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.vm.RoomProfileVM
import me.redcircle.yahlla.databinding.FragmentMemberBinding
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import me.redcircle.yahlla.mvp.ui.adapter.MemberAdapter

class MemberFragment : BaseVMViewBindingFragment<RoomProfileVM, FragmentMemberBinding>() {
  lateinit var emptyView: LoadService<Any>
  /**
   * While this is 0, the next result replaces the list; each loadMore call increments it so later
   * results are appended instead.
   */
  private var isRefresh = 0 //加载更多 是否第一页 >0 不是
  private var footView: DefineLoadMoreView? = null
  private var mKeyWords = ""

  override fun getViewBinding(inflater: LayoutInflater) = FragmentMemberBinding.inflate(inflater)
  /**
   * Inflated against the recycler view without attaching, so it gets matching layout params before
   * addHeaderView puts it at position 0.
   */
  private val headerView: View by lazy {
    layoutInflater.inflate(
      R.layout.header_search_view,
      view?.findViewById(R.id.swiperecyclerview), false
    )
  }

  override fun getViewModelClass(): Class<RoomProfileVM> {
    return RoomProfileVM::class.java
  }

  private val mAdapter: MemberAdapter by lazy { MemberAdapter() }

  /**
   * Read from the VoiceRoom singleton on every access, so the counters and settings used below are
   * the current ones.
   */
  private val mRoomEntity: VoiceRoomEntity get() = VoiceRoom.get().roomEntity

  override fun observe() {
    mViewModel.memberListLive.observe(this) {
      getMemberList(it)
    }
    // The event is cast to ChangeUserRole. return@forEachIndexed only skips to the next element,
    // so the selectPost < 0 check is what keeps the first matching row.
    LiveEventBus.get<Any>("notify_seat_role").observe(this) { obj ->
      val v = obj as ChangeUserRole
      var selectPost = -1
      mAdapter.data.forEachIndexed { index, entity ->
        if (selectPost < 0 && entity.userId == v.userId) {
          selectPost = index
          return@forEachIndexed
        }
      }
      // A user who is not in the loaded rows is ignored.
      if (selectPost >= 0) {
        mAdapter.data[selectPost].roles = v.userType
        mAdapter.notifyItemChanged(selectPost)
      }
    }
  }

  override fun initView() {
    // LoadSir wraps the refresh layout, and tapping reload shows the loading state and requests
    // the first page with the current keywords.
    emptyView = LoadSir.getDefault().register(
      view?.findViewById<View?>(R.id.swipeRefreshLayout),
      Callback.OnReloadListener {
        emptyView.showCallback(LoadingCallback::class.java)
        getData("")
      }) as LoadService<Any>
    requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefreshLayout)
      .apply { setColorSchemeColors(getColor(R.color.colorPrimary)) }.run {
        setOnRefreshListener {
          refresh()
        }
      }

    mAdapter.onItemClickListener =
      OnItemClickListener { adapter, view, position ->
        val parentFragment: Fragment = parentFragment ?: return@OnItemClickListener
        val requestCode = 1002
        val resultCode = Activity.RESULT_OK
        val intent = Intent()
        // The header takes position 0, so clicking position 3 selects data[2].
        intent.putExtra("user_id", mAdapter.data[position - 1].userId)
        parentFragment.onActivityResult(requestCode, resultCode, intent)
      }
    mAdapter.onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
      val entity: MemberEntity = mAdapter.data[position - 1]
      var mType: UserType? = null
      when (view.id) {
        R.id.iv_member -> {
          // The limit applies only on exact equality, so a null roomSetting never matches and
          // blocks nothing.
          if (mRoomEntity.roomSetting?.maxMember == mRoomEntity.counter.memberCount
          ) {
            SmartToast.warning("max member number is ${mRoomEntity.roomSetting?.maxMember}")
            return@OnItemChildClickListener
          }
          mType = UserType.MEMBER
        }
        R.id.iv_admin -> {
          if (mRoomEntity.roomSetting?.maxAdmin == mRoomEntity.counter.adminCount
          ) {
            SmartToast.warning("max admin number is ${mRoomEntity.roomSetting?.maxAdmin}")
            return@OnItemChildClickListener
          }
          mType = UserType.ADMIN
        }
        R.id.iv_del -> {
          mType =
            UserType.TOURIST
        }
        // This button only marks the row as selected and changes no role.
        R.id.iv_more -> {
          mAdapter.selectedIndex = position - 1
          return@OnItemChildClickListener
        }
      }
      // Nothing happens when the row already has the target role. The counter for the role being
      // left is decremented, and the new role's counter is not incremented here.
      if (mType != null && entity.roles != mType) {
        if (entity.roles == UserType.MEMBER) {
          mRoomEntity.counter.memberCount -= 1
        } else if (entity.roles == UserType.ADMIN) {
          mRoomEntity.counter.adminCount -= 1
        }
        mViewModel.changeRole(mType, entity.userId)
      }
    }
    requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).run {
      layoutManager = NoBugLinearLayoutManager(requireContext())
      setHasFixedSize(true)
      // (false, true) means the data is not empty and more can be loaded.
      loadMoreFinish(false, true)
      adapter = mAdapter
      addHeaderView(headerView)
      // The helper builds and returns the load-more footer, and it calls loadMore when the end of
      // the list is reached.
      footView = RecyclerViewUtils().initRecyclerView(requireContext(),
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)
      ) {
        loadMore()
      }.apply { setLoadViewColor(SettingUtil.getOneColorStateList(requireContext())) }
    }

    emptyView.showCallback(LoadingCallback::class.java)
    getData("")
    // For example, 3 members with a limit of 50 show the tip text followed by "3/50".
    headerView.findViewById<TextView>(R.id.tv_number).text =
      (getString(R.string.member_tips) + "%s/%s").format(
        "${mRoomEntity.counter.memberCount}",
        "${mRoomEntity.roomSetting?.maxMember}"
      )
    // An empty search box clears the filter. refresh restarts from the first page, and returning
    // true consumes the editor action.
    headerView.findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
      mKeyWords =
        if (headerView.findViewById<EditText>(R.id.et_search).text.toString().isNotEmpty())
          headerView.findViewById<EditText>(R.id.et_search).text.toString() else {
          ""
        }
      refresh()
      true
    }
  }

  /**
   * 加载更多数据
   */
  private fun loadMore() {
    // The counter is incremented even when no request is made below.
    isRefresh += 1
    val lastdada: MemberEntity
    // Paging needs more than one loaded row, and the last row's id is the cursor for the next
    // page. With a single row nothing is fetched.
    if (mAdapter.data.size > 1) {
      lastdada = mAdapter.data[mAdapter.data.size - 1]
      getData(mAdapter.data.last().id)
    }
  }

  private fun refresh() {
    isRefresh = 0
    getData("")
  }

  /**
   * An empty lastId asks for the first page.
   */
  private fun getData(lastId: String) {
    mViewModel.getRoomMemberList(lastId, mKeyWords)
  }


  private fun getMemberList(list: List<MemberEntity>) {
    try {
      // Clears the empty, loading and refreshing states and marks that more may be loaded before
      // the result is applied.
      requireView().findViewById<View>(R.id.ll_empty).gone()
      emptyView.showSuccess()
      requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefreshLayout)
        .isRefreshing = false
      requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)
        .loadMoreFinish(
          false,
          true
        )
      // An empty first page clears the list and shows the empty layout.
      if (list.isEmpty() && isRefresh == 0) {
        mAdapter.replaceData(mutableListOf())
        requireView().findViewById<View>(R.id.ll_empty).visible()
      } else {
        if (isRefresh == 0) {
          mAdapter.replaceData(list)
        } else {
          // An empty later page marks the end of the data and leaves the list unchanged.
          if (list.isEmpty()) {
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)
              .loadMoreFinish(
                false,
                false
              )
            return
          }
          mAdapter.addData(list)
        }
      }
    } catch (e: Exception) {
      // Failures such as requireView throwing after the view is destroyed are printed and
      // otherwise ignored.
      e.printStackTrace()
    }
  }
}
