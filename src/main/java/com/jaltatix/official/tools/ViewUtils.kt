/*
 * Provides top-level helpers for colours, dp-to-pixel conversion, checking whether a context is
 * still usable, and loading images with Glide. The ViewUtils object mirrors them. getColorSafely
 * uses the application context from PlanetApplication, dpToPx uses the density of the view's own
 * context, and dipToPx uses the system display metrics. loadImage checks isActivityAlive first,
 * because Glide.with fails on a destroyed activity.
 */
package com.jaltatix.official.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.jaltatix.official.PlanetApplication

/**
 * Falls back to Color.BLACK when the lookup throws, for example for an unknown resource id.
 */
fun getColorSafely(colorRes: Int): Int {
    var color = Color.BLACK
    try {
        color = ContextCompat.getColor(PlanetApplication.contextHolder.provideContext(), colorRes)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return color
}

fun dpToPx(view: View, dp: Int): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel. For 1 dp at density 2.625, 2.625 +
    // 0.5 = 3.125, which gives 3.
    return (dp * view.context.resources.displayMetrics.density + 0.5f).toInt()
}

fun dipToPx(dip: Float): Int {
    // Truncates without rounding, so 1 dip at density 2.625 gives 2, where dpToPx gives 3.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().displayMetrics).toInt()
}

/**
 * An Application, or any context that is not one of the listed activity types, counts as alive.
 * For activities only isDestroyed is checked, so an activity that is finishing but not yet
 * destroyed still returns true.
 */
fun isActivityAlive(context: Context?): Boolean {
    return if (context == null) false else when (context) {
        is Application -> true
        is FragmentActivity -> !context.isDestroyed
        is Activity -> !context.isDestroyed
        is AppCompatActivity -> !context.isDestroyed
        else -> true
    }
}

/**
 * With both a url and a placeholder, the placeholder shows while loading and on error. With only a
 * url, the image loads plainly. With only a placeholder, the drawable itself is loaded. With
 * neither, the view is left untouched.
 */
fun loadImage(view: ImageView?, url: String?, @DrawableRes placeholder: Int? = null) {
    if (view != null && isActivityAlive(view.context)) {
        if (!url.isNullOrBlank() && placeholder != null) {
            Glide.with(view)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view)
        } else if (!url.isNullOrBlank() && placeholder == null) {
            Glide.with(view)
                    .load(url)
                    .into(view)
        } else if (url.isNullOrBlank() && placeholder != null) {
            Glide.with(view)
                    .load(placeholder)
                    .into(view)
        }
    }
}

/** The helpers above under the name their callers use. */
object ViewUtils {
    /**
     * The full package path is needed because an unqualified call would resolve to this member and
     * call itself.
     */
    fun getColorSafely(colorRes: Int) = com.jaltatix.official.tools.getColorSafely(colorRes)
    fun dpToPx(view: View, dp: Int) = com.jaltatix.official.tools.dpToPx(view, dp)
    fun dipToPx(dip: Float) = com.jaltatix.official.tools.dipToPx(dip)
    fun isActivityAlive(context: Context?) = com.jaltatix.official.tools.isActivityAlive(context)
    fun loadImage(view: ImageView?, url: String?, @DrawableRes placeholder: Int? = null) =
        com.jaltatix.official.tools.loadImage(view, url, placeholder)
}
