/*
 * Lambda that builds a new FamilyMemberAdapter over a fresh empty list on every invocation.
 */
package me.redcircle.yahlla.attach.family

import me.redcircle.yahlla.attach.family.adapter.FamilyMemberAdapter

internal object FamilyActivityMMemberAdapterClosure2 : () -> FamilyMemberAdapter {

    override fun invoke(): FamilyMemberAdapter {
        return FamilyMemberAdapter(arrayListOf())
    }
}
