/* Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): LoadLayout, the frame that takes the target's
   place and shows either the target or one callback's view. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.widget.FrameLayout;

public class LoadLayout extends FrameLayout {
    public LoadLayout(Context context) {
        super(context);
    }
}
