/*
 * Adds an endless pulsing scale animation to a view.
 */
package me.redcircle.utils.ext

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

fun View.startScaleAnim() {
    // Scales both axes from full size to half around the view's centre. With REVERSE and INFINITE,
    // the view shrinks over one second and grows back over the next, and this repeats until the
    // animation is cleared.
    val scaleAnimation =
        ScaleAnimation(
            1.0f,
            0.5f,
            1.0f,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
    scaleAnimation.duration = 1000
    scaleAnimation.repeatCount = Animation.INFINITE
    scaleAnimation.repeatMode = Animation.REVERSE
    startAnimation(scaleAnimation)
}
