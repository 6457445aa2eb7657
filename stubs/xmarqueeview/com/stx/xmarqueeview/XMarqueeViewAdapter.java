/* Stand-in for XMarqueeView (com.github.xiaohaibin:XMarqueeView, not served): XMarqueeViewAdapter, the
   adapter the app's marquee adapters extend: it makes and binds one view per data item. */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView mView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** The data list changed: the marquee view shows it again. */
    public void notifyDataChanged() {
        if (mView != null) {
            mView.showItems();
        }
    }

    void attach(XMarqueeView view) {
        mView = view;
    }
}
