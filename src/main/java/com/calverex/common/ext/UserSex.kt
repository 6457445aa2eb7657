/*
 * Declares an IntDef annotation that lets lint restrict annotated ints to FEMALE (0) or MEN (1).
 * With SOURCE retention it is absent from compiled code.
 */
package com.calverex.common.ext

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@IntDef(UserSex.FEMALE, UserSex.MEN)
annotation class UserSex {
    companion object {
        const val FEMALE = 0
        const val MEN = 1
    }

}
