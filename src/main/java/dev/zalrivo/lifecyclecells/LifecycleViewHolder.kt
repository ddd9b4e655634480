/*
 * Makes each RecyclerView holder a LifecycleOwner whose state follows its row. It is CREATED on
 * construction, STARTED while attached, back to CREATED when detached, and DESTROYED on recycle,
 * after which a new CREATED registry replaces the old one.
 */
package dev.zalrivo.lifecyclecells

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    /**
     * The holder reaches CREATED as soon as it is constructed.
     */
    private var lifecycleRegistry = createLifecycleRegistry()

    /**
     * Builds a registry owned by this holder and moves it to CREATED before anything can observe
     * it.
     */
    private fun createLifecycleRegistry(): LifecycleRegistry =
            LifecycleRegistry(this).apply {
                handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

    @CallSuper
    open fun onAttached() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    open fun onDetached() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    // Destroys the current lifecycle and starts a fresh one for the recycled holder.
    @CallSuper
    open fun onRecycled() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // The new registry lets the reused holder start again, while the old one stays DESTROYED.
        lifecycleRegistry = createLifecycleRegistry()
    }

    /**
     * onRecycled swaps in a new registry. Observers added before recycling stay on the destroyed one.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
