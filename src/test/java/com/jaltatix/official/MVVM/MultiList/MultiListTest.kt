/*
 * Covers MultiListActivity, the filtered grid, in two parts. Its start method builds an intent
 * that the page then fails to read, and TabAdapter, the row of filter values, runs on its own
 * against a MultiListViewModel. The tab test clicks a value and checks that the view model
 * receives it and that the highlight colour moves to the clicked tab.
 */
package com.jaltatix.official.MVVM.MultiList

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * MultiListActivity.start writes its four extras under hidden keys, all empty at run time, so the last one
 * (the category) is all the page gets and it stops reading its filter groups; the grid's page reset and paging
 * live in the page and cannot run. The filter tabs run on their own.
 */
@RunWith(RobolectricTestRunner::class)
class MultiListTest {

    /**
     * One filter group named genre with three values; the position of "all" is the starting
     * selection handed to TabAdapter.
     */
    private val genres = HomeNav.MsgType("genre", listOf("all", "drama", "comedy"))

    @Test
    fun startOpensTheFilteredGridWhichStopsAtItsHiddenExtraKeys() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        MultiListActivity.start(home, "nav-1", "Films", arrayListOf(genres), "films")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MultiListActivity::class.java.name, intent.component!!.className)
        // Building the page with that intent ends in a ClassCastException when onCreate reads its
        // extras.
        assertThrows(ClassCastException::class.java) { Robolectric.buildActivity(MultiListActivity::class.java, intent).setup() }
    }

    @Test
    fun choosingAFilterValueHighlightsItAndAsksForIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view model comes straight from the factory and is not scoped to any owner, so it
        // lives only as long as this test holds it.
        val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application).create(MultiListViewModel::class.java)
        val tabs = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = TabAdapter(vm, genres, genres.getPosition("all"))
            activity.setContentView(this)
        }
        // Lets one second of looper time pass, so the RecyclerView lays out its children and
        // posted updates run.
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun colour(position: Int) = tabs.getChildAt(position).findViewById<TextView>(R.id.tvTab).currentTextColor
        settle()
        tabs.getChildAt(2).performClick()
        settle()
        assertEquals("comedy", vm.filterLiveData.value)
        // The clicked value takes the highlight colour, and the starting value goes back to the
        // normal content colour.
        assertEquals(ContextCompat.getColor(activity, R.color.app_highlight_color), colour(2))
        assertEquals(ContextCompat.getColor(activity, R.color.content_normal), colour(0))
    }
}
