/*
 * Converts sizes to pixels for the current display: reads the screen width from an Activity's
 * window, turns dp into px, and scales a design size by the ratio of screen width to a design
 * width.
 */
package com.fenroria.ngsvideoplayer.tools

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

object SizeUtil {

    fun getScreenWidth(activity: Activity): Int {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    fun getScreenWidth(context: Context): Int {
        // Any Context that is not an Activity ends in an IllegalStateException, so an Application
        // or Service context makes this throw.
        return when (context) {
            is Activity -> {
                getScreenWidth(context)
            }
            is AppCompatActivity -> {
                val dm = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(dm)
                dm.widthPixels
            }
            is FragmentActivity -> {
                val dm = DisplayMetrics()
                context.windowManager.defaultDisplay.getMetrics(dm)
                dm.widthPixels
            }
            else -> {
                throw IllegalStateException("Cant cast to Any Activity")
            }
        }
    }

    fun dp2Px(context: Context, dp: Int): Int {
        val r = context.resources
        // Scales by the horizontal physical dpi over 160 rather than by the density bucket; with
        // an xdpi of 480, 10 dp becomes 30 px.
        return Math.round(dp.toFloat() * (r.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

    fun dimensionRatioHighDp(context: Context, size: Int, designWidth: Float = 360f): Int {
        val resources = context.resources
        val screenWidth = resources.displayMetrics.widthPixels
        // Scales size by screen width over designWidth. With a width of 1080 px, size 36 and
        // designWidth 360, the result is 108. The product is an Int, and toInt() truncates the
        // fraction.
        return ((screenWidth * size) / designWidth).toInt()
    }
}
