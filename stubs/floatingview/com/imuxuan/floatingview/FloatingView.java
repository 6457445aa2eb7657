/* Stand-in for FloatingView (com.imuxuan:floatingview, not served): FloatingView, the one floating view of the
   app (the mini room window): add() puts the custom view on the content of the activity it was made with,
   remove() takes it off. */
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView mView;
    private FrameLayout.LayoutParams mLayoutParams;
    private MagnetViewListener mListener;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView customView(FloatingMagnetView view) {
        if (mView != null && mView != view) {
            detach(mView);
        }
        mView = view;
        if (mListener != null) {
            view.setMagnetViewListener(mListener);
        }
        return this;
    }

    public FloatingView layoutParams(FrameLayout.LayoutParams params) {
        mLayoutParams = params;
        if (mView != null && mView.getParent() != null) {
            mView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        mListener = listener;
        if (mView != null) {
            mView.setMagnetViewListener(listener);
        }
        return this;
    }

    public FloatingView add() {
        if (mView == null || mView.getParent() != null) {
            return this;
        }
        // The stub finds the activity by unwrapping the view's own context, so the view goes on
        // the content of the activity it was made with; the library instead adds it to the
        // container last set by attach(Activity), a method this stub does not have.
        Activity activity = activityOf(mView.getContext());
        if (activity == null) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            FrameLayout.LayoutParams params = mLayoutParams != null ? mLayoutParams
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            content.addView(mView, params);
        }
        return this;
    }

    public FloatingView remove() {
        FloatingMagnetView view = mView;
        if (view == null) {
            return this;
        }
        mView = null;
        detach(view);
        MagnetViewListener listener = view.getMagnetViewListener();
        if (listener != null) {
            listener.onRemove(view);
        }
        return this;
    }

    private static void detach(FloatingMagnetView view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
