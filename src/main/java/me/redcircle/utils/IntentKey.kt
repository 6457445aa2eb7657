/*
 * Holds intent extra keys and one request code as constants. Extra lookups are exact and
 * case-sensitive; for example, ROOM_NAME's value is "room_NAME".
 */
package me.redcircle.utils

object IntentKey {
    const val USER_ID = "user_id"
    const val COUNTRY_CODE = "country_code"
    const val USER_IDENTITY = "user_identity"
    const val USER_NAME = "user_name"
    const val USER_AVATAR = "user_avatar"
    const val USER_AGE = "user_age"

    const val ROOM_ID = "room_id"
    const val ROOM_NAME = "room_NAME"
    const val OWNER_ID= "owner_id"
    const val SESSION_ID = "session_id"

    /**
     * This is an Int used as a request code when expecting a result, not an extra key.
     */
    const val CODE_CHOOSE_PHOTO = 10001

    const val IS_OWNER = "is_owner"
    const val IS_MY_TRAM = "is_my_team"
}
