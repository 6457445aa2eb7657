/*
 * Factory function that builds a new GoldAdapter over its own empty list on each call.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import me.redcircle.yahlla.mvp.ui.adapter.GoldAdapter

internal object GoldFragmentMAdapterClosure2 : () -> GoldAdapter {
    override fun invoke(): GoldAdapter = GoldAdapter(arrayListOf())
}
