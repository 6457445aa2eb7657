/* Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): Callback, a state page (loading, empty, error)
   whose layout LoadService shows over its target; a tap on it asks for a reload unless onReloadEvent takes it. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    private View mRootView;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout of this state page. */
    protected abstract int onCreateView();

    /** Called once the page's view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Return true to handle a tap on the page here instead of the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** This page's view inside {@code parent}, inflated on first use and wired to {@code listener}. */
    public View getRootView(final Context context, ViewGroup parent, final OnReloadListener listener) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onReloadEvent(context, mRootView) && listener != null) {
                        listener.onReload(v);
                    }
                }
            });
            onViewCreate(context, mRootView);
        }
        return mRootView;
    }
}
