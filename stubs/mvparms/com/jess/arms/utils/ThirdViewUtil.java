/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): ThirdViewUtil.convertAutoView, which swaps layout views for
 * AutoLayout ones when AutoLayout is on the classpath; it is not here, so it returns null (keep the normal view). */
package com.jess.arms.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
