/* Stand-in for smart-show (com.github.the-pig-of-jungle.smart-show, not served): Toolkit, the application context
   SmartToast and SmartSnackbar show through, as the app's modules (Pan, GridSlot) initialise it. */
package com.coder.zzq.toolkit;

import android.app.Application;
import android.content.Context;

public final class Toolkit {
    private static Application sApplication;

    private Toolkit() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** The application given to {@link #init}, or else the running process's application. */
    public static Context getContext() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Toolkit.init(application) has not been called", e);
            }
        }
        return sApplication;
    }
}
