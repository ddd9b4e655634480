/*
 * Checks that LifecycleAdapter moves each LifecycleViewHolder's lifecycle along with the
 * RecyclerView callbacks. A new holder sits in CREATED, attaching to a window moves it to STARTED,
 * and detaching brings it back to CREATED. Recycling ends that lifecycle and gives the holder a
 * new one.
 */
package dev.zalrivo.lifecyclecells

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LifecycleCellsTest {

    /**
     * Minimal concrete subclasses, so the adapter and holder base classes can be instantiated.
     */
    class Holder(view: View) : LifecycleViewHolder(view)

    class Adapter : LifecycleAdapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
        override fun onBindViewHolder(holder: Holder, position: Int) {}
        override fun getItemCount() = 1
    }

    @Test
    fun adapterDrivesTheHolderLifecycle() {
        val adapter = Adapter()
        // The holder is built directly rather than through the adapter, because only the adapter's
        // attach, detach and recycle callbacks are under test.
        val holder = Holder(View(RuntimeEnvironment.getApplication()))
        assertEquals(Lifecycle.State.CREATED, holder.lifecycle.currentState)
        val events = mutableListOf<Lifecycle.Event>()
        // The observer is registered on the holder's current lifecycle object, so it keeps
        // reporting that object's events even after recycling replaces it.
        holder.lifecycle.addObserver(LifecycleEventObserver { _, event -> events += event })

        adapter.onViewAttachedToWindow(holder)
        assertEquals(Lifecycle.State.STARTED, holder.lifecycle.currentState)
        adapter.onViewDetachedFromWindow(holder)
        assertEquals(Lifecycle.State.CREATED, holder.lifecycle.currentState)
        adapter.onViewRecycled(holder)
        // the recycled holder starts over on a fresh lifecycle; the old observers saw the end of theirs
        assertEquals(Lifecycle.State.CREATED, holder.lifecycle.currentState)
        assertEquals(Lifecycle.Event.ON_DESTROY, events.last())
    }
}
