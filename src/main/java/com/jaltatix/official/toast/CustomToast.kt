/*
 * Wraps an Android toast and maps a duration in milliseconds onto the platform's two fixed toast
 * lengths.
 */
package com.jaltatix.official.toast

import android.content.Context
import android.widget.Toast

/**
 * Shows a message as a toast for about the given time in milliseconds (a short toast lasts two seconds).
 */
class CustomToast(private val context: Context) {

    fun show(text: String, duration: Int) {
        // Exactly 2000 still gives LENGTH_SHORT, while 2001 gives LENGTH_LONG.
        Toast.makeText(context, text, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
