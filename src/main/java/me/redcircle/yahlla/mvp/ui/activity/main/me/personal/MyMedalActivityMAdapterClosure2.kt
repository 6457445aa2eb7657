/*
 * Supplies a new MyMedalAdapter backed by an empty ArrayList on each invocation.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import me.redcircle.yahlla.mvp.ui.adapter.MyMedalAdapter

internal object MyMedalActivityMAdapterClosure2 : () -> MyMedalAdapter {

    override fun invoke(): MyMedalAdapter = MyMedalAdapter(ArrayList())
}
