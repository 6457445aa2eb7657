/* Stand-in for smart-show (com.github.the-pig-of-jungle.smart-show, not served): SmartToast, plain and typed
   toasts shown with Android's Toast, from any thread, one at a time. */
package com.coder.zzq.smartshow.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.coder.zzq.toolkit.Toolkit;

/**
 * Each typed toast here (success, error, fail, warning, info, complete) is a plain centred Android
 * Toast, unlike smart-show, whose typed toasts also show an icon for their type. All toasts go
 * through one shared field on the main thread, so each new toast cancels the one still showing.
 */
public final class SmartToast {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sCurrent;

    private SmartToast() {
    }

    private static CharSequence text(int msgRes) {
        return Toolkit.getContext().getText(msgRes);
    }

    private static void showToast(final CharSequence msg, final int duration, final boolean center) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (sCurrent != null) {
                    sCurrent.cancel();
                }
                sCurrent = Toast.makeText(Toolkit.getContext(), msg == null ? "" : msg, duration);
                if (center) {
                    sCurrent.setGravity(Gravity.CENTER, 0, 0);
                }
                sCurrent.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void show(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(int msgRes) {
        show(text(msgRes));
    }

    public static void showInCenter(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showInCenter(int msgRes) {
        showInCenter(text(msgRes));
    }

    public static void showLongInCenter(CharSequence msg) {
        showToast(msg, Toast.LENGTH_LONG, true);
    }

    public static void showLongInCenter(int msgRes) {
        showLongInCenter(text(msgRes));
    }

    // Typed toasts (success, error, fail, warning, info, complete) show their message in the centre.
    public static void success(CharSequence msg) {
        showInCenter(msg);
    }

    public static void success(int msgRes) {
        showInCenter(msgRes);
    }

    public static void error(CharSequence msg) {
        showInCenter(msg);
    }

    public static void error(int msgRes) {
        showInCenter(msgRes);
    }

    public static void fail(CharSequence msg) {
        showInCenter(msg);
    }

    public static void fail(int msgRes) {
        showInCenter(msgRes);
    }

    public static void failLong(CharSequence msg) {
        showLongInCenter(msg);
    }

    public static void warning(CharSequence msg) {
        showInCenter(msg);
    }

    public static void warning(int msgRes) {
        showInCenter(msgRes);
    }

    public static void info(CharSequence msg) {
        showInCenter(msg);
    }

    public static void complete(CharSequence msg) {
        showInCenter(msg);
    }

    public static void complete(int msgRes) {
        showInCenter(msgRes);
    }

    public static void dismiss() {
        Runnable cancel = new Runnable() {
            @Override
            public void run() {
                if (sCurrent != null) {
                    sCurrent.cancel();
                    sCurrent = null;
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel.run();
        } else {
            MAIN.post(cancel);
        }
    }
}
