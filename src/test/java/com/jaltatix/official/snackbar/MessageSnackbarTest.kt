package com.jaltatix.official.snackbar

import android.app.Activity
import android.os.Looper
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J16: the message snackbar shows its text in a window of its own for the given time, then tells its caller. */
@RunWith(RobolectricTestRunner::class)
class MessageSnackbarTest {

    private fun messages() = WindowManagerGlobal.getInstance().viewRootNames
        .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it)?.findViewById<TextView>(android.R.id.message) }
        .map { it.text.toString() }

    @Test
    fun snackbarShowsTextForItsDurationThenDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dismissed = 0
        MessageSnackbar(activity) { dismissed++ }.showMessage("No episodes", 2000)

        assertEquals(listOf("No episodes"), messages())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(0, dismissed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, dismissed)
        assertEquals(emptyList<String>(), messages())
    }
}
