/* Stand-in for Umeng APM crash reporting (com.umeng.umsdk:apm, native .so and cloud): UMCrash, whose custom-log call
   ErrorVM makes. The log goes to logcat instead of Umeng's servers. */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private UMCrash() {
    }

    public static void generateCustomLog(String e, String type) {
        Log.w("UMCrash", type + ": " + e);
    }
}
