/*
 * Inflates item_slide_banner into a BannerViewHolder attached to an activity's content view, binds
 * four slides with time windows around the current time in seconds, and reads the MZBannerView's
 * pager. Only slides whose window contains the current time are kept. Pages are then clicked, and
 * the starts recorded on the application's shadow show which page opens an activity.
 */
package com.jaltatix.official.viewholder

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.R
import com.zhouwei.mzbanner.MZBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home banner shows only the slides inside their time window; a plain slide opens nothing, a video
 * slide opens the player (the history lookup it makes runs on the test's in-memory database). */
@RunWith(RobolectricTestRunner::class)
class BannerViewHolderTest {

    @Test
    fun bannerKeepsSlidesInTheirTimeWindowAndOpensVideoSlides() {
        useInMemoryDatabase()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = BannerViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_slide_banner, parent, false))
        parent.addView(holder.itemView)
        // Slide times are in seconds, so the milliseconds are divided by 1000.
        val now = System.currentTimeMillis() / 1000
        fun slide(name: String, type: Int, start: Long, end: Long) = HomeData.Slide(name, "", name, type, "v-$name", start, end)

        // "video" spans now and is kept; "expired" ended 10 s ago and is dropped; "plain" starts
        // now and is kept; "future" starts in 10 s and is dropped, leaving 2 pages.
        holder.bindSlides(listOf(
            slide("video", 3, now - 10, now + 10),
            slide("expired", 3, now - 20, now - 10),
            slide("plain", 1, now, now + 10),
            slide("future", 2, now + 10, now + 20)
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val pager = holder.itemView.findViewById<MZBannerView<HomeData.Slide>>(R.id.mZBanner).viewPager
        assertEquals(2, pager.adapter!!.count)
        val app = shadowOf(activity.application)
        // Clicking child 1 starts nothing, which is how the plain slide (type 1) behaves.
        pager.getChildAt(1).performClick()
        assertNull(app.nextStartedActivity)
        pager.getChildAt(0).performClick()
        // The player start for the video slide (type 3) is recorded on the application, not on the
        // activity.
        assertEquals(PlayerActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
