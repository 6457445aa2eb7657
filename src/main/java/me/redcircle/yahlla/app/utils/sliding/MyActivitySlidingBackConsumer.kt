/*
 * Gates the library's slide-back gesture on a stored user setting: when the setting is off, every
 * move attempt is refused, and otherwise the parent consumer decides.
 */
package me.redcircle.yahlla.app.utils.sliding

import android.app.Activity

import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer

import me.redcircle.yahlla.app.utils.SettingUtil

/**
 * 自定义滑动返回消费者
 */
class MyActivitySlidingBackConsumer(activity: Activity) : ActivitySlidingBackConsumer(activity) {
    override fun tryAcceptMoving(pointerId: Int, downX: Float, downY: Float, dx: Float, dy: Float):
            Boolean {
        // The setting is read on each move attempt rather than cached in this class.
        return if (SettingUtil.getSlidable(mActivity)) {
            super.tryAcceptMoving(pointerId, downX, downY, dx, dy)
        } else false
    }
}
