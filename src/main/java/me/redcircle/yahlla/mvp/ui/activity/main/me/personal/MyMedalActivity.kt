/*
 * Shows the user's equipped medals as a grid of five slots, lets the user fill, replace or clear
 * slots, and uploads the chosen ids. initViews seeds five blank BadgeConfig slots, then loads the
 * server list and copies it into those slots in order through setMyBadge. Tapping a blank slot
 * opens MyMedalDialog, which reports the choice back through selectedMedal, while tapping a filled
 * slot offers to replace or clear it. Any slot change sets hashSave, which makes back and toolbar
 * navigation ask for confirmation until saveBadge succeeds and resets it.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.base.BaseActivity
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.utils.APIException
import com.calverex.common.utils.Weak
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import me.redcircle.utils.ext.apiException
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.callback.IMedalSelectedBack
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.ui.adapter.MyMedalAdapter
import me.redcircle.yahlla.mvp.ui.dialogs.MyMedalDialog
import retrofit2.HttpException

class MyMedalActivity:BaseActivity(),IMedalSelectedBack {

    /**
     * Holds the slots shown in the grid; initViews adds five and all later code replaces entries
     * by index instead of adding or removing them.
     */
    private val mAdapter:MyMedalAdapter by lazy(MyMedalActivityMAdapterClosure2)

    /**
     * Kept so selectedMedal can dismiss the picker once a valid medal is chosen.
     */
    var dialog:MyMedalDialog? by Weak<MyMedalDialog>()

    /**
     * True while slot changes are unsaved; selecting or clearing a medal sets it, and only a
     * successful save resets it.
     */
    private var hashSave = false

    override fun initViews() {
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener { leave()  }
        findViewById<Toolbar>(R.id.id_tool_bar).menu.getItem(0).title = getString(R.string.save)
        // five empty medal slots
        for (i in 1..5)
            mAdapter.addData(BadgeConfig("","",""))
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        // Five columns, so the five seeded slots fill a single row.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this,5)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, postion ->
            if (AppOptionUtils.isFastClick()) return@setOnItemClickListener
            // A blank id marks an empty slot, and a position outside the list also takes the
            // empty-slot path because getOrNull yields null.
            if (mAdapter.data.getOrNull(postion)?.id.isNullOrBlank()) {
                showMyMedalDialog(postion)
            } else {
                otheOption(postion)
            }
        }
        findViewById<Toolbar>(R.id.id_tool_bar).setOnMenuItemClickListener {
            // Blank slots are dropped, so slots [a, "", b, "", ""] send badgeIds [a, b] and the
            // slot positions themselves are not sent.
            val ids = mAdapter.data.filter { x ->  x.id.isNotEmpty()  }.mapTo(ArrayList()) {  it.id  }
            saveBadge(hashMapOf("badgeIds" to ids))
            return@setOnMenuItemClickListener true
        }
        showLoading()
        // Every failure still emits an empty list, so the observer always dismisses the loader and
        // setMyBadge then leaves the five blank slots untouched.
        liveData {
            showLoading(false)
            try {
                val result = HttpManager.get().create(APIService::class.java)
                    .getMyBadge()
                emit(result.aPIData)
            } catch (e: APIException) {
                emit(arrayListOf<BadgeConfig>())
                SmartToast.show(e.errorMsg)
            }catch (e:HttpException) {
                emit(arrayListOf<BadgeConfig>())
                SmartToast.show(e.apiException?.errorMsg?:e.message())
            } catch (e: Throwable) {
                SmartToast.show(HttpUtils.getErrorText(e))
                emit(arrayListOf<BadgeConfig>())
            }

        }.observe(this,{
            dismissLoading()
            setMyBadge(it)
        })
    }

    /**
     * With unsaved changes, back goes through leave so the confirmation dialog appears instead of
     * the screen closing.
     */
    override fun onBackPressed() {
        if (hashSave) leave() else super.onBackPressed()
    }

    private fun leave(){
        if (hashSave){
            MaterialDialog(this).apply {
                message(text = getString(R.string.sure_leave))
                positiveButton(text = getText(R.string.ok), click = { finish() })
                negativeButton(R.string.canel)
            }.show()
        }else{
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_medal

    private fun otheOption(postion: Int) {
        MaterialDialog(this).apply {
            listItems(items = arrayListOf(getString(R.string.replacing_the_medal),getString(R.string.disassemble_the_medal))) { _, index, _ ->
                when(index){
                    0 -> {
                        showMyMedalDialog(postion)
                    }
                    1 -> {
                        hashSave = true
                        // Clearing writes a blank BadgeConfig rather than removing the entry, so
                        // the grid keeps five cells and the save filter skips this slot.
                        mAdapter.data[postion] = BadgeConfig("","","")
                        mAdapter.notifyItemChanged(postion)
                    }
                    else ->{}
                }
            }
        }.show()
    }

    private fun showMyMedalDialog(postion: Int) {
        dialog = MyMedalDialog().apply {
            setMedalSelectedBack(this@MyMedalActivity)
            // The index of the slot being filled is handed to the dialog under the "position" key.
            arguments = Bundle().apply { putInt("position",postion) }
        }
        dialog?.show(supportFragmentManager,"")
    }

    private fun saveBadge(body:HashMap<String, ArrayList<String>>) {
        liveData {
            showLoading(false)
            try {
                val result = HttpManager.get().create(APIService::class.java)
                    .saveMyBadge(body)
                // Only a true result clears hashSave in the observer; every failure shows a toast
                // and emits false, so the changes stay marked unsaved.
                emit(result.isSuccess)
            } catch (e: APIException) {
                SmartToast.show(e.errorMsg)
                emit(false)
            }catch (e:HttpException) {
                SmartToast.show(e.apiException?.errorMsg?:e.message())
                emit(false)
            } catch (e: Throwable) {
                SmartToast.show(HttpUtils.getErrorText(e))
                emit(false)
            }
        }.observe(this,{
            dismissLoading()
            if (it) {
                hashSave = false
                ToastUtil.toastShortMessage(getString(R.string.saved_succ))
            }
        })
    }

    private fun setMyBadge(data: ArrayList<BadgeConfig>) {
        dismissLoading()
        if (data.isEmpty()) return
        // Server badges fill slots from index 0 in list order, e.g. two badges fill slots 0 and 1
        // while slots 2 to 4 stay blank.
        data.forEachIndexed { index, bage ->
            mAdapter.data[index] = bage
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun selectedMedal(postion:Int, tables: BadgeConfig) {
        // A badge may occupy only one slot: a matching id anywhere in the grid, including the slot
        // being replaced, shows a toast and leaves the grid and dialog as they are.
        if (mAdapter.data.any { it.id == tables.id }){
            return ToastUtil.toastShortMessage(getString(R.string.you_have_assembled))
        }
        hashSave = true
        mAdapter.data[postion] = tables
        mAdapter.notifyItemChanged(postion)
        // Allowing state loss lets the dismissal go through even after the activity's state has
        // been saved.
        dialog?.dismissAllowingStateLoss()
    }
}
