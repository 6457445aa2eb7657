/*
 * Adapts four lambdas to MotionLayout.TransitionListener so callers can handle transitions with
 * functions instead of an anonymous object. Each override passes its arguments unchanged to the
 * matching lambda, but only when the MotionLayout argument is non-null; a null layout drops the
 * event with no call. All four lambdas are required, so every event has a handler.
 */
package me.redcircle.utils.ext

import androidx.constraintlayout.motion.widget.MotionLayout

class ViewExtAddTransitionCallbackCallbackClosure(
    private val started: (MotionLayout, Int, Int) -> Unit,
    private val change: (MotionLayout, Int, Int, Float) -> Unit,
    private val completed: (MotionLayout, Int) -> Unit,
    private val trigger: (MotionLayout, Int, Boolean, Float) -> Unit
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        motionLayout?.let {
            started.invoke(it, startId, endId)
        }
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        motionLayout?.let {
            change.invoke(it, startId, endId, progress)
        }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        motionLayout?.let {
            completed.invoke(it, currentId)
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
        motionLayout?.let {
            trigger.invoke(it, triggerId, positive, progress)
        }
    }
}
