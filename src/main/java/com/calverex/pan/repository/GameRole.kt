/*
 * Lists the four roles a user can hold, from HOMEOWNER down to TOURIST.
 */
package com.calverex.pan.repository

enum class GameRole {
    HOMEOWNER,
    ADMIN,
    MEMBER,
    TOURIST
}
