/* Stand-in for Tencent TUIKit (com.tencent.imsdk:tuikit, forked module, not served; runs on the IM stand-in): TUIKitLog,
 * logging to android.util.Log. */
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
