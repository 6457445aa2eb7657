/*
 * A feedback screen that takes a description capped at maxCount characters and any number of
 * picked photos, then sends them through FeedbackVM. Picking runs through choosePhoto;
 * onActivityResult copies the chosen image and appends it to the adapter, which begins with one
 * entry that has no path. On submit, if photos exist they are uploaded one at a time and the
 * returned names are joined with commas and passed to feedBack; otherwise feedBack gets an empty
 * image string. observe finishes the screen once loadStatusLiveData reports SUCCESS.
 */
package me.redcircle.yahlla.mvp.ui.activity.setting

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coder.zzq.smartshow.snackbar.SmartSnackbar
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

import kotlinx.android.synthetic.main.activity_feed_back.*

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
import me.redcircle.yahlla.attach.me.vm.FeedbackVM

class FeedBackActivity : BaseVMActivity<FeedbackVM>() {

    /**
     * The text watcher trims to this length, and the counter label shows it as the limit, e.g.
     * "5/20".
     */
    private val maxCount = 20

    private val imgArr = StringBuffer()

    /**
     * The list starts with one entity with an empty photoPath, so the submit handler tests
     * itemCount > 1 and filters out empty paths before uploading.
     */
    private val mAdapter by lazy { FeedbackPhotoAdapter(arrayListOf(FeedBackPhotoEntity(""))) }

    override fun getLayoutId(): Int
        = R.layout.activity_feed_back

    override fun getViewModelClass(): Class<FeedbackVM>
        = FeedbackVM::class.java

    override fun initViews() {
        lightStatusBarTheme()
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        // Left, top and right padding are set to 0, and the bottom padding grows by the navigation
        // bar height.
        tv_feedback_submit.setPadding(
            0, 0, 0, tv_feedback_submit.paddingBottom + getNavigationBarHeight()
        )

        tv_feedback_desc_count.text = String.format("0/%s", maxCount)


        id_title_view.text = getString(R.string.feedback)
        id_title_view.setTextColor(id_title_view.getColor(R.color.color_text_black))

        id_appbar_layout.background = id_appbar_layout.getDrawable(android.R.color.white)

        id_tool_bar.setNavigationIcon(R.drawable.ic_xml_arrow_back_black)
        id_tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The description is prefilled from the "tag" intent extra.
        ed_feedback_description.setText(stringExtra("tag"))

        recycler_view?.let {
            // With a span count of 1 the grid is a single horizontal row, and reverseLayout true
            // lays items out from the end side.
            it.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, true)
            it.setHasFixedSize(true)
            it.adapter = mAdapter
            mAdapter.setOnItemLongClickListener { adapter, view, position ->
                // the "add photo" item cannot be removed
                if (adapter.getItemViewType(position) == 1003) {
                    return@setOnItemLongClickListener true
                }
                // The entity is removed from the adapter's backing list and only that position is
                // notified, so later items shift down by one.
                mAdapter.data.removeAt(position)
                mAdapter.notifyItemRemoved(position)

                // The list has fixed size set, so a layout pass is requested after the item count
                // changes.
                recycler_view.requestLayout()
                true
            }
            mAdapter.setOnItemClickListener { adapter, _, position ->
                if (adapter.getItemViewType(position) == 1005)
                    return@setOnItemClickListener
                choosePhoto()
            }
        }

        //添加最大限制控制输入内容的长度
        ed_feedback_description.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Pasting 25 characters deletes indices 20 to 25, writes the 20 remaining back and
                // puts the caret at 20. The setText call fires this watcher again at length 20,
                // which skips this branch, so there is no loop.
                if (p0.toString().length > maxCount) {
                    p0?.delete(maxCount, p0.toString().length)
                    ed_feedback_description.setText(p0.toString())
                    ed_feedback_description.setSelection(maxCount)
                }
                // If the Editable is null the label reads "null/20".
                tv_feedback_desc_count.text = String.format("%s/%s", p0?.length, maxCount)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        tv_feedback_submit.setOnClickListener {
            if (ed_feedback_description.text.isNullOrEmpty()) {
                SmartSnackbar.get(this).show(R.string.input_content_tips)
                return@setOnClickListener
            }
            // More than one item means at least one photo was added after the initial pathless
            // entry.
            if (mAdapter.itemCount > 1) {
                val data = mAdapter.data
                val list = data.filter { it.photoPath.isNotEmpty() }
                uploadPhotos(list)
            } else {
                mViewModel.feedBack(ed_feedback_description.string(), "")
            }
        }

    }


    override fun observe() {
        mViewModel.loadStatusLiveData.observe(this) {
            // Only SUCCESS is handled here; every other status is ignored.
            when (it) {
                LoadStatus.SUCCESS -> {
                    feedBackSuccess()
                }

                else -> {

                }
            }

        }
    }

    private fun feedBackSuccess() {
        SmartToast.showInCenter(R.string.feedback_succ)
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            10001 -> try {
                data?.let { it ->
                    val uri = it.data ?: return
                    // If copyImage returns null, nothing is added. If it throws, the exception is
                    // printed and the list stays unchanged.
                    copyImage(uri)?.let {
                        mAdapter.addData(FeedBackPhotoEntity(it.path))
                        recycler_view.scrollToPosition(mAdapter.data.lastIndex)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 上传图片
     */
    private fun uploadPhotos(
        list: List<FeedBackPhotoEntity>
    ) {

        // This catch covers only exceptions thrown while building and subscribing the chain.
        // Failures inside the stream go to onError.
        try {
            showLoading()
            // flatMap does not keep input order, so the joined names may come back in a different
            // order than the photos were added.
            Flowable.fromIterable(list).ioScheduler().flatMap {
                Flowable.just(File(it.photoPath))
            }.flatMap { file ->
                //单文件上传
                mViewModel.uploadFile(file)
            }.toList().toFlowable().flatMap {
                val stringBuilder = StringBuilder()
                for (name in it) {
                    // Null, blank and literal "null" names are skipped, so a photo whose upload
                    // returned no name is left out of the result.
                    if (!name.isNullOrBlank() && name != "null") {
                        stringBuilder.append(name).append(",")
                    }
                }
                // This drops the trailing comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". If no
                // names are kept, the result is an empty string.
                if (stringBuilder.isNotEmpty())
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                Log.e("uploadPhotos=====", "$stringBuilder")

                Flowable.just("$stringBuilder")
            }.defaultScheduler().subscribe(object : DisposableSubscriber<String>() {
                override fun onComplete() {

                }

                override fun onNext(p0: String) {
                    // toList emits once, so feedBack is called a single time with all the names.
                    mViewModel.feedBack(ed_feedback_description.string(), p0)
                }

                // Any failed upload ends the whole stream, so no feedback is sent and only the
                // loading indicator is dismissed.
                override fun onError(p0: Throwable?) {
                    dismissLoading()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoading()
        }
    }


}
