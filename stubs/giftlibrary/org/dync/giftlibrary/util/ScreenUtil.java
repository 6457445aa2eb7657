/* Stand-in for the gift-animation library (DyncKathline LiveGiftLayout, giftlibrary module; no published
   coordinate): ScreenUtil.getScreenWidth, as MusicControlDialog uses it. */
package org.dync.giftlibrary.util;

import android.content.Context;

public class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
