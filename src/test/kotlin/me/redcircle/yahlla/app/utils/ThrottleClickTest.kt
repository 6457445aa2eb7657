/*
 * Attaches throttleClick with a 10-second interval to a plain view and taps it twice in a row.
 * Only the first tap reaches the handler, so the count is 1.
 */
package me.redcircle.yahlla.app.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThrottleClickTest {

    @Test
    fun `a second tap within the interval is ignored`() {
        val button = View(RuntimeEnvironment.getApplication())
        var taps = 0
        button.throttleClick(interval = 10, unit = java.util.concurrent.TimeUnit.SECONDS) { taps++ }

        button.performClick()
        button.performClick()

        assertEquals(1, taps)
    }
}
