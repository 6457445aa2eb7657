/*
 * Runs the app from its splash screen against the Backend from AppRun.backend() and, if a phone
 * was given, logs in through the phone-login screens. Control passes from screen to screen by
 * taking the intent each screen started and opening it with AppRun.open. The screen it ends on is
 * printed as its class name, its visible texts and its size. It is then drawn into a bitmap and
 * written as a PNG, and native graphics mode makes that drawing produce real pixels.
 */
package me.redcircle.yahlla

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import me.redcircle.yahlla.mvp.ui.activity.start.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: launches SplashActivity with the backend stand-in running, follows the screens the app opens, logs in
 * with the account given (-Dphone=... -Dpassword=..., which the backend holds), then prints the screen reached and
 * saves it as target/start.png. Run: mvn -B test -Dtest=Start [-Dphone=00112345678 -Dpassword=secret]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val backend = AppRun.backend()
        val phone = System.getProperty("phone").orEmpty()
        val password = System.getProperty("password").orEmpty()
        // Without a phone property no account is added, and the login steps below are skipped.
        if (phone.isNotEmpty()) backend.addAccount(phone, password, "User $phone")

        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        screen = AppRun.open(AppRun.nextIntent(screen)!!)
        // Login is tried only when a phone was given and the splash did not already lead to a
        // screen whose class name starts with Main.
        if (phone.isNotEmpty() && !screen.javaClass.simpleName.startsWith("Main")) {
            screen.findViewById<View>(R.id.ibn_login_phone).performClick()
            screen = AppRun.open(AppRun.nextIntent(screen)!!)
            screen.findViewById<EditText>(R.id.ed_login_phone_input_number).setText(phone)
            screen.findViewById<EditText>(R.id.ed_login_phone_input_password).setText(password)
            screen.findViewById<View>(R.id.id_submit).performClick()
            // If the submit starts no screen, the login screen stays the one reported.
            AppRun.nextIntent(screen)?.let { screen = AppRun.open(it) }
        }
        // The condition never holds, so this only lets pending work run for the full 2_000 timeout
        // before the screen is read.
        AppRun.waitFor(2_000) { false }

        println("Screen: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
        val root = screen.window.decorView
        // Measures and lays out the root at its own current size, so that draw below renders a
        // complete frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        println("Size: ${root.width}x${root.height}")
        // createBitmap rejects a zero width or height, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png")
        backend.stop()
    }

    /**
     * Collects non-blank texts depth-first; a view that is not shown drops its whole subtree, so
     * hidden texts never appear.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
