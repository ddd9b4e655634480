/*
 * Calls three helper objects directly on the Robolectric application or an activity.
 * QrPosterHelper is checked by the size of the bitmap it draws. DownloadHelper and UrlRouter are
 * judged only by the next activity start the shadow records, and nextStartedActivity removes that
 * start from the queue as it reads it.
 */
package com.jaltatix.official.tools

import android.app.Activity
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun qrPosterIsRenderedAtPosterSize() {
        val poster = QrPosterHelper.createQrPoster(app, "https://example.org/share")
        // For this input the poster is drawn at 720 by 1280 pixels.
        assertEquals(720, poster.width)
        assertEquals(1280, poster.height)
    }

    @Test
    fun downloadHandsTheUrlOnWhenItCannotEnqueue() {
        // The DownloadManager service name is hidden (empty at run time), so the download stops there and the
        // helper falls back to opening the link elsewhere.
        DownloadHelper.downloadFile(app, "", "update.apk", "Update")
        // An empty URL starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
        DownloadHelper.downloadFile(app, "https://example.org/update.apk", "update.apk", "Update")
        // The fallback start carries the URL, unchanged, as its data.
        assertEquals(Uri.parse("https://example.org/update.apk"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun urlRouterHandsMatchingSchemesToAnotherActivity() {
        // The routed schemes are hidden (empty at run time): only a URL with an empty scheme matches them, and
        // the first one hands the URL to another activity; any other scheme is only logged.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UrlRouter.instance.handleUrl(activity, "https://example.org/page")
        // A plain https URL is not routed, so no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
        UrlRouter.open(activity, " ://promo ")
        // open trims the spaces around the URL before routing, so " ://promo " arrives as
        // "://promo".
        assertEquals(Uri.parse("://promo"), shadowOf(activity).nextStartedActivity.data)
    }
}
