/*
 * Nests small entity types inside a sealed class, and none of them extends it.
 */
package com.calverex.common.entity

sealed class CommonEntity {


    class Response {

    }

    data class BoolEntity(val awardStatus: String? = null) {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        var isSelected = false
    }

    data class Entity2(val firstText: String, val secondText: String, val imgResId: Int)
}
