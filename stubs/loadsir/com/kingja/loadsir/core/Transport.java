/* Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): Transport, a change applied to a callback's view. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
