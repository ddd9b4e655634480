package dev.zalrivo.lifecyclecells

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards attach, detach and recycle to the holder's b, c and d. Overrides must call super so the
 * holder lifecycle keeps advancing.
 */
abstract class a<VH : b> : RecyclerView.Adapter<VH>() {

    @CallSuper
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.b()
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.c()
    }

    @CallSuper
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.d()
    }
}
