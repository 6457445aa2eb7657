/*
 * Opens the preview screen with an image URL in the "image_original" extra, checks that the image
 * view carries the shared-element transition name, and checks that one tap on it finishes the
 * screen.
 */
package me.redcircle.utils

import android.content.Intent
import android.widget.ImageView
import androidx.core.view.ViewCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import me.redcircle.yahlla.AppRun
import org.junit.After
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An image shown full-screen (PreviewImgActivity, as a store theme's cover opens it); a tap closes it. */
@RunWith(RobolectricTestRunner::class)
class PreviewImgActivityTest {

    @After
    fun stop() = AppRun.closeAll()

    @Test
    fun `the image is shown and a tap closes it`() {
        // AppRun.open starts the screen from this intent; the URL only has to be present, since
        // the test never checks that the image loads.
        val screen = AppRun.open(Intent(RuntimeEnvironment.getApplication(), PreviewImgActivity::class.java).putExtra("image_original", "http://images.example/theme_1.png"))
        val image = screen.findViewById<ImageView>(R.id.id_image_view)

        assertEquals("anim:image", ViewCompat.getTransitionName(image))
        image.performClick()
        assertTrue(screen.isFinishing)
    }
}
