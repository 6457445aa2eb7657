/*
 * Lets Glide hand a loaded resource or a clear event to lambdas instead of a subclass. ready
 * receives each resource; cleared runs only when Glide passes a non-null placeholder.
 */
package me.redcircle.utils.listener

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideCustomTarget<T>(
    private val ready: (T) -> Unit = {},
    private val cleared: (placeholder: Drawable) -> Unit = {},
) : CustomTarget<T>() {
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        ready.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        placeholder?.let {
            cleared.invoke(it)
        }
    }
}
