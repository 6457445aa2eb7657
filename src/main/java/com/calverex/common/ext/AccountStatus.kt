/*
 * Declares an annotation, kept in compiled output but hidden from runtime reflection, whose
 * companion holds four string constants naming account states.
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
annotation class AccountStatus {
    companion object {
        const val NORMAL = "NORMAL" 
        const val WARNING = "WARNING" 
        const val FREEZE = "FREEZE" 
        const val ARCHIVE = "ARCHIVE" 
    }
}
