/*
 * Builds its content in code: a centred TextView with 16 dp padding. Each call to show arms a
 * timed close. A callback set with setOnDismiss runs on every dismissal, whether timed or by the
 * user.
 */
package com.jaltatix.official

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.TextView

/**
 * Short-lived dialog that shows one message (e.g. "saved" or "no result") and closes itself after two seconds.
 */
class ToastDialog(context: Context, private val message: String) : Dialog(context) {

    private var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Converts 16 dp to pixels; at density 2.0 that is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(TextView(context).apply {
            text = message
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        })
        // Reads onDismiss at dismissal time, so setOnDismiss works whether it is called before or
        // after show.
        setOnDismissListener { onDismiss?.invoke() }
    }

    fun setDimAmount(amount: Float) {
        // Dialog creates its window in the constructor, so this setting also applies when called
        // before show.
        window?.setDimAmount(amount)
    }

    fun setOnDismiss(callback: () -> Unit) {
        onDismiss = callback
    }

    override fun show() {
        super.show()
        // The isShowing check skips the dismiss if the dialog was already closed some other way.
        window?.decorView?.postDelayed({ if (isShowing) dismiss() }, 2000)
    }
}
