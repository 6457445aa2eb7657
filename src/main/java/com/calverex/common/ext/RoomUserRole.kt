/*
 * Role names held as string constants under an annotation that is kept in compiled class files for
 * functions and fields. It declares no StringDef, so it lists no allowed values to tools.
 */
package com.calverex.common.ext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class RoomUserRole {
    companion object {
        const val HOMEOWNER = "HOMEOWNER"
        const val TOURIST = "TOURIST"
        const val ADMIN = "ADMIN"
        const val MEMBER = "MEMBER"

    }
}
