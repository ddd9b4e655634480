/*
 * Parses a LandingData from JSON with Gson, shows UpdateDialog through newInstance and the
 * fragment manager, and, once the main looper has run the show transaction, checks the version,
 * the notes and which buttons are visible. The hint is given as HTML, and the link view shows it
 * with the tags turned into styling.
 */
package com.jaltatix.official.update

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The update dialog shows the new version and its notes; with no permissions to ask for it goes straight on to
 * the two download buttons. The download itself stops at the hidden download service name.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {

    @Test
    fun updateDialogShowsVersionAndOffersBothDownloads() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val landing = Gson().fromJson(
            """{"version":"2.0","version_code":"5","content":"Fixes","hint":"<b>notes</b>",
               "apps":[{"name":"a","url":"https://example.org/a.apk"},{"name":"b","url":"https://example.org/b.apk"}]}""",
            LandingData::class.java
        )
        UpdateDialog.newInstance(landing).show(activity.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment is looked up by tag after idle, because show only commits the transaction
        // on the looper.
        val view = activity.supportFragmentManager.findFragmentByTag("update")!!.requireView()
        assertEquals("2.0", view.findViewById<TextView>(R.id.tvNewVersion).text.toString())
        assertEquals("Fixes", view.findViewById<TextView>(R.id.tvContent).text.toString())
        // "<b>notes</b>" is shown as "notes"; the bold tag becomes styling rather than text.
        assertEquals("notes", view.findViewById<TextView>(R.id.tvNewVersionLink).text.toString())
        // The permission button is gone while both download buttons and the link are visible,
        // which is the state reached when there are no permissions to ask for.
        assertEquals(
            listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.btPermission, R.id.btDownload1, R.id.btDownload2, R.id.tvNewVersionLink).map { view.findViewById<View>(it).visibility }
        )
    }
}
