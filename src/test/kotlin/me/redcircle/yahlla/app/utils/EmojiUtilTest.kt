package me.redcircle.yahlla.app.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The country flag shown beside a user in the room lists. */
class EmojiUtilTest {

    @Test
    fun `a two-letter country code becomes its flag, anything else stays as it is`() {
        // Lower case still converts; three letters or a digit come back unchanged.
        assertEquals("\uD83C\uDDF8\uD83C\uDDE6", EmojiUtil.toFlagEmoji("sa"))
        assertEquals("SAU", EmojiUtil.toFlagEmoji("SAU"))
        assertEquals("1A", EmojiUtil.toFlagEmoji("1A"))
    }
}
