package me.redcircle.yahlla.app.utils

import android.content.Context

import com.yanzhenjie.recyclerview.SwipeRecyclerView

import me.redcircle.yahlla.app.weight.DefineLoadMoreView

class RecyclerViewUtils {
    /**
     * Gives the list its load-more footer: [loadMore] is asked for the next page when the list reaches its end
     * (or the footer is tapped). Returns the footer, whose colour the caller sets.
     */
    fun initRecyclerView(
        context: Context,
        recyclerView: SwipeRecyclerView,
        loadMore: () -> Unit
    ): DefineLoadMoreView {
        val footView = DefineLoadMoreView(context)
        recyclerView.addFooterView(footView)
        recyclerView.setLoadMoreView(footView)
        recyclerView.setLoadMoreListener { loadMore() }
        return footView
    }
}
