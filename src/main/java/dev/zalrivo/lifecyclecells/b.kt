package dev.zalrivo.lifecyclecells

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class b(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    /**
     * The holder reaches CREATED as soon as it is constructed.
     */
    private var a_4 = a()

    private fun a(): LifecycleRegistry =
            LifecycleRegistry(this).apply {
                handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

    @CallSuper
    open fun b() {
        a_4.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    open fun c() {
        a_4.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    // Destroys the current lifecycle and starts a fresh one for the recycled holder.
    @CallSuper
    open fun d() {
        a_4.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        a_4 = a()
    }

    /**
     * d swaps in a new registry. Observers added before recycling stay on the destroyed one.
     */
    override fun getLifecycle(): Lifecycle = a_4
}
