/*
 * Declares an annotation, kept in compiled output but hidden from runtime reflection, with three
 * integer environment codes from -1 to 1.
 */
package com.calverex.common.ext

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class Environment {
    companion object {
        const val Default = -1
        const val Release = 0
        const val Debug = 1
    }
}
