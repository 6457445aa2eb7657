/* Stand-in for RtlViewPager (com.booking:rtlviewpager, not served): RtlViewPager, used by the app as a plain
   androidx ViewPager (layouts, bindings, findViewById, ViewPagerHelper.bind); pages keep their left-to-right order. */
package com.booking.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
