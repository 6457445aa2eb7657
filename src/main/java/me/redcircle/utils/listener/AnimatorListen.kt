/*
 * Adapts Animator.AnimatorListener to four optional lambdas that default to no-ops, so callers
 * pass only the events they need, for example AnimatorListen(end = { ... }). Every override skips
 * its lambda when the animator argument is null.
 */
package me.redcircle.utils.listener

import android.animation.Animator

class AnimatorListen(
    private val repeat: (Animator) -> Unit = {},
    private val start: (Animator) -> Unit = {},
    private val end: (Animator) -> Unit = {},
    private val cancel: (Animator) -> Unit = {},
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
        animation?.let {
            repeat.invoke(it)
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        animation?.let {
            end.invoke(it)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        animation?.let {
            cancel.invoke(it)
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        animation?.let {
            start.invoke(it)
        }
    }
}
