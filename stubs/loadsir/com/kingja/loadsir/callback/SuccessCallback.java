/* Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): SuccessCallback, the state that shows the
   registered target itself. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SuccessCallback extends Callback {
    private final View mTarget;

    public SuccessCallback(View target) {
        mTarget = target;
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    @Override
    public View getRootView(Context context, ViewGroup parent, OnReloadListener listener) {
        return mTarget;
    }
}
