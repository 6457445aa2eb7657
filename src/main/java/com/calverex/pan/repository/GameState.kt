/*
 * Game status values; the type string is only a constructor parameter and is not kept as a
 * property.
 */
package com.calverex.pan.repository

enum class GameState(type: String) {
    WAIT("WAIT"),
    PROCESSING("PROCESSING"),
    COMPLETE("COMPLETE")
}
