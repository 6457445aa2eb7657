/* Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): LoadSir, its builder (callbacks, default callback)
   and register(target, listener), which wraps a view (or an activity's content) in a LoadLayout. A callback class
   given to showCallback is made on first use, so adding callbacks to the builder only names them. */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();
    private Class<? extends Callback> mDefaultCallback;

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View view;
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            view = content.getChildAt(0);
        } else if (target instanceof View) {
            view = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View: " + target);
        }
        LoadService<Object> service = new LoadService<>(view, onReloadListener);
        if (mDefaultCallback != null) {
            service.showCallback(mDefaultCallback);
        }
        return service;
    }

    public static class Builder {
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            // Ignored here; the library keeps the callback and throws on showCallback for one
            // never added.
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            DEFAULT.mDefaultCallback = mDefaultCallback;
        }
    }
}
