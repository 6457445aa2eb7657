package me.redcircle.yahlla.app.utils

import java.util.Locale

object EmojiUtil {
    /**
     * Converts an ISO 3166-1 alpha-2 code (e.g., "US") to its corresponding
     * emoji flag.
     *
     * @param str The 2-letter country code.
     * @return The emoji flag string, or the input code if invalid.
     */
    fun toFlagEmoji(str: String): String {
        if (str.length != 2) {
            return str
        }

        val safeCountryCode = str.uppercase(Locale.CANADA)

        val firstLetter = Character.codePointAt(safeCountryCode, 0)
        val secondLetter = Character.codePointAt(safeCountryCode, 1)

        // Check that the characters are letters
        if (!Character.isLetter(safeCountryCode[0]) ||
            !Character.isLetter(safeCountryCode[1])
        ) {
            return str
        }

        // These constants define the base code points for emoji flags
        // U+1F1E6 is the Regional Indicator Symbol Letter A
        // U+0041 is 'A'
        val leadOffset = 0x1F1E6 - 'A'.code

        return String(Character.toChars(firstLetter + leadOffset)) + String(
            Character.toChars(
                secondLetter + leadOffset
            )
        )
    }
}
