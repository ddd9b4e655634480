/*
 * Follows the chain of started activities from the manifest's launcher. Each hop builds the named
 * activity with its intent and runs its full setup, lets the looper run, then takes the next
 * started intent, stopping when none was started or after five hops. Any throwable is printed
 * instead of rethrown, so the test still passes and still renders whatever activity it reached
 * last.
 */
package com.jaltatix.official

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * README example, run on its own (`mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`): does the
 * host's part and no more. It starts the launcher activity that the manifest names, lets the main looper run five
 * seconds of clock, starts each activity the app asks for in turn, writes a PNG of the last window to
 * target/start.png and prints which activity it reached, or the exception that stopped it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        try {
            var hops = 0
            // hops++ < 5 caps the chain at five activities, so pages that keep starting one
            // another cannot loop forever.
            while (intent != null && hops++ < 5) {
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                intent = shadowOf(app).nextStartedActivity
            }
            println("Reached: ${activity?.javaClass?.name}")
        } catch (e: Throwable) {
            println("Stopped by: $e")
            e.printStackTrace(System.out)
        }
        // If no activity was built there is no window to draw, and the test ends here.
        val root = activity?.window?.decorView ?: return
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the window never laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window: target/start.png")
    }
}
