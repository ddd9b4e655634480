/*
 * Puts SlideItemAnimator on a RecyclerView of 100-pixel TextViews backed by a mutable list,
 * removes the middle row and appends one in the same pass, then steps the main looper task by task
 * to sample the animation. The list and adapter are fields, so the list edit and the notify calls
 * describe the same change. The end checks show the animator leaves every row at rest.
 */
package com.jaltatix.official.animation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The record list's slide animator slides removed rows out and added rows in, frame by frame, and finishes both. */
@RunWith(RobolectricTestRunner::class)
class SlideItemAnimatorTest {

    private val items = mutableListOf("a", "b", "c")

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
        }

        override fun getItemCount() = items.size
    }

    @Test
    fun removedRowSlidesOutAndAddedRowSlidesIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = SlideItemAnimator()
            adapter = this@SlideItemAnimatorTest.adapter
        }
        activity.setContentView(list)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        // Both changes are notified before the next layout, so the animator gets the removal and
        // the insertion in one pass and runs them together.
        items.removeAt(1)
        adapter.notifyItemRemoved(1)
        items.add("d")
        adapter.notifyItemInserted(2)
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == text }
        // The expected start offset for sliding rows is a quarter of the root view's width.
        val quarter = list.rootView.width * 0.25f
        // one frame at a time: the added row waits a quarter of the width to the right, unseen, while the removed
        // row stays; a few frames on, the removed row is sliding out to the right and the added row in from there
        looper.runOneTask()
        assertEquals(listOf(quarter, 0f), listOf(row("d").translationX, row("d").alpha))
        assertEquals(listOf(0f, 1f), listOf(row("b").translationX, row("b").alpha))
        repeat(8) { looper.runOneTask() }
        for (moving in listOf(row("b"), row("d"))) {
            // Both rows must lie strictly between start and end in offset and alpha, which fails
            // if either jumps straight to its end state.
            assertTrue(moving.translationX > 0f && moving.translationX < quarter && moving.alpha > 0f && moving.alpha < 1f)
        }
        // Two seconds of clock outlasts the animations, so the animator finishes and the removed
        // row is detached.
        looper.idleFor(Duration.ofSeconds(2))

        assertFalse(list.itemAnimator!!.isRunning)
        assertEquals(listOf("a", "c", "d"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        // Finished rows must be back at full alpha, zero translation and visible, because
        // RecyclerView reuses views and keeps those properties unless they are reset.
        assertEquals(listOf(1f, 1f, 1f), (0 until list.childCount).map { list.getChildAt(it).alpha })
        assertEquals(listOf(0f, 0f, 0f), (0 until list.childCount).map { list.getChildAt(it).translationX })
        assertEquals(View.VISIBLE, list.getChildAt(2).visibility)
    }
}
