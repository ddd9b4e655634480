/*
 * Turns RecyclerView's view callbacks into lifecycle events on each LifecycleViewHolder. A row is
 * started while on screen, stopped when off it, and destroyed and then renewed when recycled.
 */
package dev.zalrivo.lifecyclecells

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards attach, detach and recycle to the holder's onAttached, onDetached and onRecycled. Overrides
 * must call super so the holder lifecycle keeps advancing.
 */
abstract class LifecycleAdapter<VH : LifecycleViewHolder> : RecyclerView.Adapter<VH>() {

    @CallSuper
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // The holder is told only after super, so RecyclerView finishes its own handling first.
        holder.onAttached()
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    @CallSuper
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
