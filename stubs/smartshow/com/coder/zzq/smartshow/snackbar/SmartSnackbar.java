/* Stand-in for smart-show (com.github.the-pig-of-jungle.smart-show, not served): SmartSnackbar, a Material
   Snackbar shown on an activity's content view. */
package com.coder.zzq.smartshow.snackbar;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SmartSnackbar {
    private final Activity mActivity;

    private SmartSnackbar(Activity activity) {
        mActivity = activity;
    }

    public static SmartSnackbar get(Activity activity) {
        return new SmartSnackbar(activity);
    }

    public void show(final CharSequence msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View content = mActivity.findViewById(android.R.id.content);
                if (content != null) {
                    Snackbar.make(content, msg == null ? "" : msg, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void show(int msgRes) {
        show(mActivity.getText(msgRes));
    }
}
