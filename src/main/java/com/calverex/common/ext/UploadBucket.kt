/*
 * Source-only StringDef annotation that limits annotated strings to the four bucket names in its
 * companion. Lint checks parameters, fields, properties and function results, and the annotation
 * is dropped at compile time.
 */
package com.calverex.common.ext

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@StringDef(UploadBucket.THEME, UploadBucket.DYNAMIC, UploadBucket.AVATAR, UploadBucket.FEEDBACK)
annotation class UploadBucket {
    companion object {
        const val THEME = "theme"
        const val DYNAMIC = "dynamic"
        const val AVATAR = "avatar"
        const val FEEDBACK = "feedback"
    }
}
