/*
 * Covers the topic page in two halves. The first starts TopicActivity through its start helper,
 * expects setup to throw, and searches the stack frames of the whole cause chain to show where it
 * stopped. The second builds TopicAdapter directly on a plain activity, passes the topic through a
 * Parcel first, and checks the header, two video rows and the end item. The tall screen qualifier
 * lets the list lay out all four positions at once, so each view holder can be looked up.
 */
package com.jaltatix.official.MVVM.Topic

import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Topic.holder.EmptyTopicHolder
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.DiscoverTopic
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * TopicActivity reads its DiscoverTopic extra and asks TopicViewModel.loadVods for the videos, which stops at
 * ApiClient's hidden base URL; the page's TopicAdapter shows the header, the videos and the end item. The header's
 * date pattern is a hidden string, so the date shows empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class TopicActivityTest {

    /**
     * Two Vods make four adapter items: the header, two videos and the end item.
     */
    private val topic = DiscoverTopic("t1", "Topic one", "about it", "", "t1.png", 86400, 2,
        listOf(Vod("v1", "", "first msg", "First", 0), Vod("v2", "", "", "Second", 1)))

    @Test
    fun topicPageTakesTheTopicExtraAndStopsAtApiClient() {
        useInMemoryDatabase()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TopicActivity.start(from, topic)
        val intent = shadowOf(from).nextStartedActivity
        // exceptionOrNull()!! makes the test fail if setup unexpectedly succeeds.
        val error = runCatching { Robolectric.buildActivity(TopicActivity::class.java, intent).setup() }.exceptionOrNull()!!
        // Frames from every cause are joined because the expected frames may sit in a wrapped
        // cause rather than the top exception; the first assertion's message prints the whole
        // trace on failure.
        val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { it.className + "." + it.methodName }.toList()
        assertTrue(trace.toString(), trace.any { it.startsWith("com.jaltatix.official.api.ApiClient") })
        assertTrue(trace.contains("com.jaltatix.official.MVVM.Topic.TopicViewModel.loadVods"))
    }

    @Test
    fun pageShowsTheHeaderTheVideosAndTheEndItem() {
        useInMemoryDatabase()
        // Writing the topic and reading it back checks that DiscoverTopic and its Vod list survive
        // parcelling as an intent extra would; setDataPosition(0) rewinds the parcel so the read
        // starts at the beginning.
        val parcel = Parcel.obtain().apply { writeParcelable(topic, 0); setDataPosition(0) }
        val extra = parcel.readParcelable<DiscoverTopic>(DiscoverTopic::class.java.classLoader)!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application).create(TopicViewModel::class.java)
        val adapter = TopicAdapter(extra, viewModel)
        val page = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(page)
        // setVods runs after the adapter is attached, and idle() then runs the layout, so view
        // holders exist for positions 0 to 3.
        adapter.setVods(extra.vod)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(4, adapter.itemCount)
        val header = page.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Topic one", header.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("2", header.findViewById<TextView>(R.id.tv_count).text.toString())
        assertEquals("", header.findViewById<TextView>(R.id.tv_time).text.toString())
        val names = (1..2).map { page.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("First", "Second"), names)
        assertTrue(page.findViewHolderForAdapterPosition(3) is EmptyTopicHolder)
    }
}
