/*
 * Subclasses supply three hooks. preAnimateAddImpl puts an added view in its start state, while
 * animateRemoveImpl and animateAddImpl start an animation that uses the matching listener class
 * below. animateRemove and animateAdd only queue the holder; runPendingAnimations moves both
 * queues into running and calls the hooks. Each listener's end callback dispatches the finish,
 * resets the view and takes the holder out of running, and the last one out reports that all
 * animations are done.
 */
package com.jaltatix.official.animation.base

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Item animator whose add and remove animations come from the subclass; moves and changes run as in
 * DefaultItemAnimator. Pending adds and removes start in runPendingAnimations, each after its own delay.
 */
abstract class BaseItemAnimator : DefaultItemAnimator() {

    /**
     * Provided for the subclasses' animations; this class does not apply it itself.
     */
    var interpolator: Interpolator = DecelerateInterpolator()

    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    /**
     * Holders whose animation has been started here. isRunning stays true until their listeners
     * remove them.
     */
    private val running = ArrayList<RecyclerView.ViewHolder>()

    protected abstract fun preAnimateAddImpl(holder: RecyclerView.ViewHolder)
    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)
    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    /**
     * Staggers by old position. With removeDuration 120 ms, position 3 waits 3 * 120 / 4 = 90 ms.
     * abs turns -1 (no position) into a 30 ms delay instead of a negative one.
     */
    protected fun removeStartDelay(holder: RecyclerView.ViewHolder): Long = abs(holder.oldPosition * removeDuration / 4)

    /**
     * Same rule by adapter position for adds. Position 4 with addDuration 120 ms waits 4 * 120 / 4
     * = 120 ms.
     */
    protected fun addStartDelay(holder: RecyclerView.ViewHolder): Long = abs(holder.adapterPosition * addDuration / 4)

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Ends any animation on this holder first, so the holder is never queued twice and its
        // view starts from a reset state.
        endAnimation(holder)
        pendingRemovals.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        // The start state is set now, before the view is drawn, so it does not flash at its final
        // place.
        preAnimateAddImpl(holder)
        pendingAdditions.add(holder)
        return true
    }

    /**
     * super runs moves and changes. Its own remove and add lists stay empty because the overrides
     * above never call super.
     */
    override fun runPendingAnimations() {
        super.runPendingAnimations()
        // The queues are copied and cleared before the hooks run, so any new queuing lands in
        // fresh lists.
        val removals = ArrayList(pendingRemovals)
        val additions = ArrayList(pendingAdditions)
        pendingRemovals.clear()
        pendingAdditions.clear()
        // Holders join running before any animation starts, so an early end callback cannot find
        // running empty and report everything done too soon.
        running.addAll(removals)
        running.addAll(additions)
        removals.forEach { animateRemoveImpl(it) }
        additions.forEach { animateAddImpl(it) }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        ViewCompat.animate(item.itemView).cancel()
        // Only a holder that is still queued needs finishing here. A started one finishes through
        // its listener.
        if (pendingRemovals.remove(item)) {
            clear(item.itemView)
            dispatchRemoveFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            clear(item.itemView)
            dispatchAddFinished(item)
        }
        // Lets DefaultItemAnimator end its own move or change animation on this holder.
        super.endAnimation(item)
    }

    override fun endAnimations() {
        // Copies are iterated because ending animations can remove entries from these lists.
        ArrayList(running).forEach { ViewCompat.animate(it.itemView).cancel() }
        ArrayList(pendingRemovals).forEach { endAnimation(it) }
        ArrayList(pendingAdditions).forEach { endAnimation(it) }
        super.endAnimations()
    }

    override fun isRunning(): Boolean =
        super.isRunning() || pendingRemovals.isNotEmpty() || pendingAdditions.isNotEmpty() || running.isNotEmpty()

    private fun clear(view: View) {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
    }

    private fun finished(holder: RecyclerView.ViewHolder) {
        running.remove(holder)
        // isRunning also asks super, so the batch finishes only once moves and changes are done
        // too.
        if (!isRunning) dispatchAnimationsFinished()
    }

    inner class RemoveAnimatorListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) = dispatchRemoveStarting(holder)

        /**
         * Only resets the view. The finish is dispatched in onAnimationEnd.
         */
        override fun onAnimationCancel(view: View) = clear(view)

        override fun onAnimationEnd(view: View) {
            // The listener is cleared because the view's animator is reused for the next animation
            // of a recycled view.
            ViewCompat.animate(view).setListener(null)
            clear(view)
            dispatchRemoveFinished(holder)
            finished(holder)
        }
    }

    inner class AddAnimatorListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) = dispatchAddStarting(holder)

        override fun onAnimationCancel(view: View) = clear(view)

        override fun onAnimationEnd(view: View) {
            ViewCompat.animate(view).setListener(null)
            clear(view)
            dispatchAddFinished(holder)
            finished(holder)
        }
    }
}
