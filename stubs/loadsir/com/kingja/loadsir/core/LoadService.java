/* Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): LoadService, which shows a callback's view over
   its target (showCallback) and the target again (showSuccess). */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final View mTarget;
    private final LoadLayout mLoadLayout;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private View mShown;

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        mTarget = target;
        mOnReloadListener = onReloadListener;
        Context context = target.getContext();
        mLoadLayout = new LoadLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mLoadLayout, index, params);
        }
        mLoadLayout.addView(target, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCallbacks.put(SuccessCallback.class, new SuccessCallback(target));
        mShown = target;
    }

    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(final Class<? extends Callback> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    showCallback(callback);
                }
            });
            return;
        }
        View view = viewOf(callback);
        if (view == mShown) {
            return;
        }
        if (mShown != mTarget) {
            mLoadLayout.removeView(mShown);
        }
        if (view == mTarget) {
            mTarget.setVisibility(View.VISIBLE);
        } else {
            // The target is always hidden under another callback's view here; LoadSir can keep it
            // visible for a callback set to show the success view.
            mTarget.setVisibility(View.INVISIBLE);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mLoadLayout.addView(view);
        }
        mShown = view;
    }

    /** Applies {@code transport} to the view of {@code callback}. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(mLoadLayout.getContext(), viewOf(callback));
        return this;
    }

    private View viewOf(Class<? extends Callback> type) {
        Callback callback = mCallbacks.get(type);
        if (callback == null) {
            try {
                // A callback type is created here the first time it is used; LoadSir throws for a
                // callback that was not added through its builder.
                callback = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Callback " + type.getName() + " needs a no-argument constructor", e);
            }
            mCallbacks.put(type, callback);
        }
        return callback.getRootView(mLoadLayout.getContext(), mLoadLayout, mOnReloadListener);
    }
}
