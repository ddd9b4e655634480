/*
 * Shows a message snackbar over a Robolectric activity and looks for its text in every root view
 * registered with WindowManagerGlobal, using android.R.id.message, so the check works whichever
 * window the snackbar is attached to.
 */
package com.jaltatix.official.snackbar

import android.app.Activity
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The message snackbar shows the message it was given. */
@RunWith(RobolectricTestRunner::class)
class MessageSnackbarTest {

    @Test
    fun snackbarShowsTheMessageItWasGiven() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageSnackbar(activity).showMessage("No episodes", 2000)

        // Exactly one root may hold a message view, and its text must equal the given string.
        assertEquals(listOf("No episodes"), WindowManagerGlobal.getInstance().viewRootNames
            .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it)?.findViewById<TextView>(android.R.id.message) }
            .map { it.text.toString() })
    }
}
