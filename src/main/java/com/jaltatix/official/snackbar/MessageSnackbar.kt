/*
 * Shows a short message in a floating XToast window built from the daily bonus layout, and reports
 * each dismissal to the caller's onDismiss callback. Each showMessage call builds a new XToast, so
 * no window is reused between messages.
 */
package com.jaltatix.official.snackbar

import android.app.Activity
import android.content.Context
import com.hjq.xtoast.XToast
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R

class MessageSnackbar(
    private val context: Context,
    val onDismiss: () -> Unit = {}
) {

    // Outside an activity the snackbar is attached through the application.
    private fun createSnackbar(): XToast<XToast<*>> = when (context) {
        is Activity -> XToast<XToast<*>>(context)
        else -> XToast<XToast<*>>(PlanetApplication.app())
    }.apply {
        // The base listener's onDismiss runs first, then the caller's callback.
        setOnToastListener(object : XToast.OnToastListener {
            override fun onDismiss(snackbar: XToast<*>?) {
                super.onDismiss(snackbar)
                onDismiss()
            }
        })
    }


    fun showMessage(text: CharSequence, duration: Int) {
        createSnackbar().apply {
            // The layout is set first so the view with id android.R.id.message exists when setText
            // looks it up.
            setContentView(R.layout.daily_bonus_snackbar)
            setDuration(duration)
            setText(android.R.id.message, text)
        }.show()
    }
}
