/* Stand-in for SmartSwipe (com.billy.android:smart-swipe, not served): ActivitySlidingBackConsumer, as the app's
   MyActivitySlidingBackConsumer extends it: the activity (mActivity) and tryAcceptMoving, which accepts a move
   that goes sideways, more than up or down, from within 20dp of the left or right edge. The app never puts a
   consumer on a window, so nothing more is stood in for. */
package com.billy.android.swipe.consumer;

import android.app.Activity;

public class ActivitySlidingBackConsumer {
    protected final Activity mActivity;

    public ActivitySlidingBackConsumer(Activity activity) {
        mActivity = activity;
    }

    public boolean tryAcceptMoving(int pointerId, float downX, float downY, float dx, float dy) {
        float edge = 20 * mActivity.getResources().getDisplayMetrics().density;
        float width = mActivity.getWindow().getDecorView().getWidth();
        boolean fromEdge = downX <= edge || (width > 0 && downX >= width - edge);
        return fromEdge && Math.abs(dx) > Math.abs(dy);
    }
}
