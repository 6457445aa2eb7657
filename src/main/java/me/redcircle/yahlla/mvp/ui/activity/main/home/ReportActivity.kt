/*
 * Collects a report: the user picks a report type from radio buttons nested in layouts, writes a
 * description, optionally attaches photos, then submits through ReportVM. Clicking a radio button
 * clears every button and stores that button's tag as reportType. Photos come back through
 * onActivityResult, are copied to a file and appended to the adapter, which starts with one entry
 * holding an empty path. On submit, non-empty paths are uploaded on an RxJava chain, the returned
 * URLs are joined with commas and handed to submit. When the view model reports SUCCESS, a toast
 * is shown and the activity finishes.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyImage
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.stringExtra

import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import java.io.File

import kotlinx.android.synthetic.main.activity_report.*

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getDrawable
import me.redcircle.utils.ext.string
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.defaultScheduler
import me.redcircle.yahlla.app.utils.ioScheduler
import me.redcircle.yahlla.attach.adapter.FeedbackPhotoAdapter
import me.redcircle.yahlla.attach.entity.FeedBackPhotoEntity
import me.redcircle.yahlla.attach.me.vm.ReportVM

/**
 * description : 举报
 */
class ReportActivity : BaseVMActivity<ReportVM>() {

    companion object {
        /**
         * Intent extra keys, read by the lazy properties below on their first access.
         */
        const val REPORTED_USER_ID = "reportedUserId"
        const val RELATED_ID = "relatedId"
    }

    private val reportedUserId: String by lazy { stringExtra(REPORTED_USER_ID) }

    private val relatedId: String by lazy { stringExtra(RELATED_ID) }

    /**
     * Stays 0 until a radio button is clicked, then holds that button's tag parsed as an Int.
     */
    var reportType = 0

    /**
     * Seeded with one entry whose path is empty; the upload filter drops it because only non-empty
     * paths are uploaded.
     */
    private val mAdapter: FeedbackPhotoAdapter by lazy { FeedbackPhotoAdapter(arrayListOf(FeedBackPhotoEntity(""))) }

    override fun getLayoutId(): Int = R.layout.activity_report

    override fun getViewModelClass(): Class<ReportVM> = ReportVM::class.java

    override fun initViews() {
        lightStatusBarTheme()
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()

        // Keeps the existing bottom padding and adds the navigation bar height to it.
        tv_report_submit.setPadding(0, 0, 0, tv_report_submit.paddingBottom + getNavigationBarHeight())

        initListener()

        id_title_view.text = getString(R.string.report)
        id_title_view.setTextColor(id_title_view.getColor(R.color.color_text_black))
        id_appbar_layout.background = id_appbar_layout.getDrawable(android.R.color.white)
        id_tool_bar.setNavigationIcon(R.drawable.ic_xml_arrow_back_black)
        id_tool_bar.setNavigationOnClickListener { onBackPressed() }

        initRecyclerView()

        tv_report_submit.setOnClickListener {
            if (ed_report_description.string().isEmpty()) {
                SmartToast.showInCenter(R.string.report_content_empty)
                return@setOnClickListener
            }
            // 是否选择了图片
            if (mAdapter.itemCount > 1) {
                // Removes the seed entry with the empty path, so only chosen photos are uploaded.
                val list = mAdapter.data.filter { it.photoPath.isNotEmpty() }
                uploadPhotos(list)
            } else {
                submit()
            }
        }
    }


    private fun initRecyclerView() {
        // One row, scrolling horizontally, with reverseLayout set to true.
        recycler_view.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, true)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = mAdapter
        //长按
        mAdapter.setOnItemLongClickListener { adapter, _, position ->
            if (adapter.getItemViewType(position) == 1003) return@setOnItemLongClickListener true
            // Data is removed before notifying so the adapter's count matches the removal; long
            // clicks on view type 1003 are ignored above.
            mAdapter.data.removeAt(position)
            mAdapter.notifyItemRemoved(position)
            recycler_view.requestLayout()
            return@setOnItemLongClickListener true

        }
        // Clicks on view type 1005 are ignored; any other item opens the photo picker.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter.getItemViewType(position) == 1005) return@setOnItemClickListener
            choosePhoto()
        }
    }

    override fun observe() {
        // Only SUCCESS acts here; every other status is left to other code.
        mViewModel.loadStatusLiveData.observe(this, Observer {
            if (it == LoadStatus.SUCCESS) {
                onSucc()
            }
        })
    }


    /**
     * imgUrls defaults to an empty string when the report has no photos.
     */
    private fun submit(imgUrls: String = "") {
        mViewModel.report(ed_report_description.string(), imgUrls, reportedUserId, reportType, relatedId)
    }

    private fun onSucc() {
        SmartToast.showInCenter(R.string.report_success)
        finish()
    }


    private fun initListener() {

        // Each child of id_radio_group must be a LinearLayout, and each of its children a
        // RadioButton whose tag parses as an Int; otherwise the casts or toInt throw.
        var count = id_radio_group.childCount

        if (count > 0) {
            for (i in 0 until count) {
                val linearLayout = id_radio_group.getChildAt(i) as LinearLayout
                val childCount = linearLayout.childCount
                if (childCount > 0) {
                    for (j in 0 until childCount) {
                        val view = linearLayout.getChildAt(j)

                        view.apply {
                            val rb = this as RadioButton
                            rb.setOnClickListener {
                                // Every button is cleared first, so only the clicked one stays
                                // checked across the separate rows.
                                removeSelected()
                                reportType = tag.toString().toInt()
                                rb.isChecked = true
                            }
                        }
                    }
                }
            }
        }
    }

    private fun removeSelected() {
        val childCount = id_radio_group.childCount

        if (childCount > 0) {
            for (i in 0 until childCount) {
                val linearLayout = id_radio_group.getChildAt(i) as LinearLayout
                val childCount1 = linearLayout.childCount
                if (childCount1 > 0) {
                    for (j in 0 until childCount1) {
                        val view = linearLayout.getChildAt(j)
                        val rb = view as RadioButton
                        rb.isChecked = false
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Only results under request code 10001 are handled.
            10001 -> {
                try {
                    if (data != null) {
                        data.data?.let {
                            // copyImage may return null, in which case nothing is added.
                            val file = copyImage(it)
                            if (file != null) {
                                mAdapter.addData(FeedBackPhotoEntity(file.path))
                                // Scrolls to the entry just appended at the end of the data.
                                recycler_view.scrollToPosition(mAdapter.data.lastIndex)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while copying are printed and swallowed, leaving the list
                    // unchanged.
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * @param list 需要上传的图片列表
     */
    private fun uploadPhotos(list: List<FeedBackPhotoEntity>) {
        try {
            // Loading is dismissed only on error; on success the activity finishes instead.
            showLoading()
            Flowable.fromIterable(list)
                .ioScheduler()
                .flatMap { t -> Flowable.just(File(t.photoPath)) }
                .flatMap { mViewModel.uploadFile(it) }
                .toList()//list中只会有发布的图片路径了
                .toFlowable()
                .flatMap {
                    val sb = StringBuilder()
                    for (url in it) {
                        // Skips null, blank and the literal string "null"; for example ["a",
                        // "null", "b"] yields "a,b".
                        if (!url.isNullOrBlank() && url != null.toString()) {
                            sb.append(url)
                            sb.append(",")
                        }
                    }
                    if (sb.isNotEmpty()) {
                        // Drops the trailing comma left by the loop.
                        sb.deleteCharAt(sb.length - 1)
                    }
                    Log.e("uploadPhotos=====", sb.toString())
                    Flowable.just(sb.toString())
                }
                .defaultScheduler()
                .subscribe(object : DisposableSubscriber<String>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: String) {
                        // toList makes the chain emit once, so submit runs once with the joined
                        // URLs.
                        submit(t)
                    }

                    override fun onError(t: Throwable) {
                        // On any upload error nothing is submitted and the user stays on the
                        // screen.
                        dismissLoading()
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
            // Catches exceptions thrown while building the chain, not those raised during upload.
            dismissLoading()
        }

    }
}
