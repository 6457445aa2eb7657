/*
 * Maps a number to a count, which is 1 unless the number is one of three listed values above 7.
 */
package me.redcircle.yahlla.app.utils

import kotlin.math.ceil

class VoiceRoomUtils private constructor() {

    companion object {

        fun getGiftCount(number: Int): Int {
            var count = 1
            if (number > 7) {
                when (number) {
                    77 -> {
                        // Each case divides by its own divisor and rounds up: 77 / 20 = 3.85 gives
                        // 4, 177 gives 5, and 777 gives 8.
                        count = ceil(number * 1.0 / 20).toInt()
                    } 177 -> {
                        count = ceil(number * 1.0 / 40).toInt()
                    } 777 -> {
                        count = ceil(number * 1.0 / 100).toInt()
                    }
                }
            }
            return count
        }
    }
}
