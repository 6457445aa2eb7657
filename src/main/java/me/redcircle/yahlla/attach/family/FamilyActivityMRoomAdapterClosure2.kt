/*
 * Lambda that builds a new HomePopularAdapter, with no arguments, on every invocation.
 */
package me.redcircle.yahlla.attach.family

import me.redcircle.yahlla.attach.adapter.HomePopularAdapter

internal object FamilyActivityMRoomAdapterClosure2 : () -> HomePopularAdapter {

    override fun invoke(): HomePopularAdapter {
        return HomePopularAdapter()
    }
}
