/*
 * Checks, with Robolectric's native graphics, that a started-then-stopped RotatingCircleDrawable
 * paints a red bitmap as a circle centred in wide bounds and restores the canvas matrix.
 */
package com.dl7.tag.spinner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The spinning picture is a circle in the centred square of its bounds, and leaves the canvas as it was. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RotatingCircleDrawableTest {

    @Test
    fun drawsACircleInItsSquareAndLeavesTheCanvasAsItWas() {
        val drawable = RotatingCircleDrawable(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        drawable.start()
        drawable.stop()
        drawable.setBounds(0, 0, 200, 100)
        val target = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        drawable.draw(canvas)
        assertTrue(canvas.matrix.isIdentity)
        // Bounds of 200 by 100 give a centred square from x 50 to 150, so the centre (100, 50) is
        // red. The point (53, 3) lies in that square but about 66 px from the centre, beyond the
        // 50 px radius, and (10, 50) lies outside the square.
        assertEquals(Color.RED, target.getPixel(100, 50))
        assertEquals(0, target.getPixel(53, 3))
        assertEquals(0, target.getPixel(10, 50))
    }
}
