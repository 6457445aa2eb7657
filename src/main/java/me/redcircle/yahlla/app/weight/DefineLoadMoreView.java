/*
 * Shows SwipeRecyclerView's load-more states by switching the visibility of a spinner and a
 * message line. The list calls onLoading, onLoadFinish, onWaitToLoadMore and onLoadError as pages
 * load. onWaitToLoadMore hands over the listener that a tap on the footer later calls. The footer
 * starts hidden and becomes visible with the first state that has something to show.
 */
package me.redcircle.yahlla.app.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.databinding.LayoutFotterLoadmoreBinding;

/**
 * The load-more footer of the app's SwipeRecyclerView lists: a spinner while the next page loads, a line that says
 * there is no more (or no data), an error's message, or a line to tap when the list waits for a tap to load more.
 */
public class DefineLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;

    /**
     * Null until onWaitToLoadMore supplies one. It is never cleared afterwards, so later taps
     * reuse it.
     */
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        // Full width, so the centred message and spinner sit in the middle of the list.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        // A minimum height of 36 dp keeps the footer from collapsing when the message is short.
        setMinimumHeight((int) (36 * getResources().getDisplayMetrics().density));

        // The two-argument binding inflate belongs to a layout with a merge root, so its views are
        // added directly into this LinearLayout.
        LayoutFotterLoadmoreBinding binding = LayoutFotterLoadmoreBinding.inflate(LayoutInflater.from(context), this);
        mProgressBar = binding.loadingView;
        mTvMessage = binding.tvMessage;
        setOnClickListener(this);
    }

    /** The spinner's colour. */
    public void setLoadViewColor(ColorStateList color) {
        mProgressBar.setIndeterminateTintList(color);
    }

    public ColorStateList getLoadViewColor() {
        return mProgressBar.getIndeterminateTintList();
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.load_more_loading);
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        if (hasMore) {
            // More pages remain. INVISIBLE, unlike GONE, keeps the footer's height, so the end of
            // the list does not jump before the next load.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        // dataEmpty chooses the empty-list text over the no-more text.
        mTvMessage.setText(dataEmpty ? R.string.no_data_empty : R.string.load_more_no_more);
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.load_more_click);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        // The error's own message is shown, and the spinner is hidden so a tap can start a load
        // again.
        mTvMessage.setText(errorMessage);
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing before onWaitToLoadMore or while the spinner shows, so a running load
        // is not started twice. After onLoadFinish or onLoadError the stored listener is still
        // set, so a tap there does start a load.
        if (mLoadMoreListener != null && mProgressBar.getVisibility() != VISIBLE) {
            // The loading state is set first, so the spinner is visible and blocks repeated taps
            // before the listener runs.
            onLoading();
            mLoadMoreListener.onLoadMore();
        }
    }
}
