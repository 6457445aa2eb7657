/*
 * Shows lucky-box results in a dialog styled with customDialog, as a single horizontal row filled
 * by LuckyBoxResultAdapter. onCreate sets the content view before sizing the window, and tapping
 * the image view closes the dialog.
 */
package com.pellezo.luckybox

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.widget.ImageView
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LuckyBoxResultDialog(private val mContext: Context, private val mList: MutableList<LuckyResultItem>) :
    Dialog(mContext, R.style.customDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lucky_box_result)
        // The width is 80% of the whole display, so 1080 px gives 864 px; the height wraps the
        // content.
        window?.setLayout((Resources.getSystem().displayMetrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = LuckyBoxResultAdapter(mList)
        }

        findViewById<ImageView>(R.id.id_image_view).setOnClickListener { dismiss() }

    }

}
