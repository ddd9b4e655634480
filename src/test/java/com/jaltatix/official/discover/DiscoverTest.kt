/*
 * Tests the Discover tab in two ways. In the first, DiscoverFragment is added to an activity, its
 * first page request throws inside ApiClient, and the stack of the caught error is inspected. In
 * the second, a bare RecyclerView is wired to a DiscoverAdapter over a DiscoverViewModel whose
 * topics and nextPage fields the test fills directly. The adapter reads those two fields to set
 * the item count and the end item. Each topic's nested strip starts TopicActivity or
 * PlayerActivity, or writes to the collect table, when clicked. Every test first switches to an
 * in-memory database, so collect writes can be read back from it.
 */
package com.jaltatix.official.discover

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.Topic.TopicActivity
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.DiscoverListData
import com.jaltatix.official.Model.DiscoverTopic
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.R
import com.jaltatix.official.discover.adapter.DiscoverAdapter
import com.jaltatix.official.discover.adapter.EmptyViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.jaltatix.official.MVVM.InMemoryDatabase

/**
 * The Discover tab's first page is asked for by the list's first layout, and DiscoverViewModel.loadDiscover stops
 * there at ApiClient's hidden base URL. The pages below are put where loadDiscover's onNext and the fragment's
 * observer put them (topics, nextPage) and shown by DiscoverAdapter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class DiscoverTest {

    /**
     * Builds a topic whose count field and Vod list both follow vods, with Vod ids "<id>-<n>"; for
     * example topic("a", 2) holds "a-1" and "a-2".
     */
    private fun topic(id: String, vods: Int) =
        DiscoverTopic(id, "Topic $id", "about $id", "", "", 0, vods, (1..vods).map { Vod("$id-$it", "", "", "video $it", 0) })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The view model comes from the activity's ViewModelProviders store, the same instance a
     * fragment in that activity would get. The db parameter defaults to a new in-memory database;
     * passing one in lets the caller read from the same instance.
     */
    private fun discoverList(db: InMemoryDatabase = useInMemoryDatabase()): Pair<DiscoverViewModel, RecyclerView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProviders.of(activity).get(DiscoverViewModel::class.java)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = DiscoverAdapter(viewModel) }
        activity.setContentView(list)
        return viewModel to list
    }

    /**
     * Adding the fragment is expected to throw. runCatching captures the error, and the !! fails
     * the test if nothing was thrown.
     */
    private fun openTab(activity: FragmentActivity) = runCatching {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DiscoverFragment.newInstance()).commitNow()
        idle()
    }.exceptionOrNull()!!

    @Test
    fun firstLayoutAsksForTheFirstPageAndStopsAtApiClient() {
        useInMemoryDatabase()
        val error = openTab(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // Follows the cause chain so frames from wrapped exceptions also count, and flattens every
        // frame to "class.method".
        val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { it.className + "." + it.methodName }.toList()
        // The whole trace is used as the failure message, so a failing run shows where the error
        // came from.
        assertTrue(trace.toString(), trace.any { it.startsWith("com.jaltatix.official.api.ApiClient") })
        assertTrue(trace.contains("com.jaltatix.official.discover.DiscoverViewModel.loadDiscover"))
    }

    @Test
    fun aPageThatFillsTheScreenShowsFromItsFirstTopicAndAsksForNoFurtherPage() {
        useInMemoryDatabase()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        openTab(activity)
        // The first page's request stopped at the hidden URL inside the first layout: the window lays out once more
        activity.window.decorView.requestLayout()
        idle()
        val viewModel = ViewModelProviders.of(activity).get(DiscoverViewModel::class.java)
        // nextPage 1 together with a 40-topic page matches what loadDiscover's onNext delivers to
        // the fragment's observer; 40 topics fill even the 3000dp screen set by @Config, so the
        // list has no reason to ask for more.
        viewModel.nextPage = 1
        viewModel.discoverData.value = DiscoverListData((1..40).map { topic("$it", 1) }, 1)
        idle() // a request for page 1 would stop here at ApiClient
        val list = activity.findViewById<RecyclerView>(R.id.rvContent)
        // The list must start at its first topic rather than jump toward the end item.
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("Topic 1", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.itemDiscoverTitle).text.toString())
    }

    @Test
    fun pagesKeepTheEndItemWhileNextIsGivenAndShowTheWatermarkAfterTheLast() {
        val (viewModel, list) = discoverList()
        viewModel.topics.addAll(listOf(topic("a", 1), topic("b", 2)))
        viewModel.nextPage = 2
        list.adapter!!.notifyDataSetChanged()
        idle()
        // Two topics plus one end item make 3; the end item is added after the topics whether or
        // not more pages remain.
        assertEquals(3, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Topic b", second.findViewById<TextView>(R.id.itemDiscoverTitle).text.toString())
        // The count text comes from the topic's count field (2). The strip holds 3 items: the 2
        // videos and a trailing more cell.
        assertEquals("2", second.findViewById<TextView>(R.id.itemDiscoverCountText).text.toString())
        assertEquals(3, second.findViewById<RecyclerView>(R.id.itemDiscoverRecyclerView).adapter!!.itemCount)
        val end = list.findViewHolderForAdapterPosition(2) as EmptyViewHolder
        // While nextPage is set, the end item's watermark is INVISIBLE, not GONE, so the item
        // keeps its space.
        assertEquals(View.INVISIBLE, end.itemView.findViewById<View>(R.id.discoverWatermark).visibility)

        viewModel.topics.add(topic("c", 1))
        // A null nextPage marks the last page: 3 topics plus the end item make 4, and the
        // watermark becomes visible.
        viewModel.nextPage = null
        list.adapter!!.notifyDataSetChanged()
        idle()
        assertEquals(4, list.adapter!!.itemCount)
        val last = list.findViewHolderForAdapterPosition(3) as EmptyViewHolder
        assertEquals(View.VISIBLE, last.itemView.findViewById<View>(R.id.discoverWatermark).visibility)
    }

    @Test
    fun collectToggleAddsTheVideoAndRemovesIt() {
        val db = useInMemoryDatabase()
        val (viewModel, list) = discoverList(db)
        viewModel.topics.add(topic("a", 1))
        list.adapter!!.notifyDataSetChanged()
        idle()
        val strip = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.itemDiscoverRecyclerView)
        val collect = strip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.itemCollect)
        collect.performClick()
        // The first click stores the video in db.collect with its id and name; the second click
        // removes it and leaves the table empty.
        assertEquals(listOf("a-1 video 1"), db.collect.values.map { "${it.videoID} ${it.videoName}" })
        collect.performClick()
        assertEquals(emptySet<String>(), db.collect.keys)
    }

    @Test
    fun showMoreOpensTheTopicPageAndAVideoOpensThePlayer() {
        val (viewModel, list) = discoverList()
        viewModel.topics.add(topic("a", 1))
        list.adapter!!.notifyDataSetChanged()
        idle()
        val strip = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.itemDiscoverRecyclerView)
        // With one video, position 1 of the strip is the more cell that follows it.
        val more = strip.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.more).visibility)
        more.findViewById<View>(R.id.itemDiscoverVodCover).performClick()
        // nextStartedActivity takes the recorded start off the queue, so the later call sees only
        // the player's start.
        val started = shadowOf(list.context as FragmentActivity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, started.component!!.className)
        // The topic is sent as a Parcelable and must equal a newly built copy, so every field has
        // to survive the trip.
        assertEquals(topic("a", 1), started.getParcelableExtra<DiscoverTopic>(""))
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = shadowOf(list.context as FragmentActivity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // The player is given the Vod's id as a string extra.
        assertEquals("a-1", player.getStringExtra(""))
    }
}
