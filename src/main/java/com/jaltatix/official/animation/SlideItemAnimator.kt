/*
 * RecyclerView item animations that slide rows in from the right while fading in, and slide them
 * back out to the right while fading out. preAnimateAddImpl sets a new row's start state before
 * animateAddImpl animates it to zero offset and full alpha. Durations, interpolator, start delays
 * and listeners come from BaseItemAnimator.
 */
package com.jaltatix.official.animation

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.animation.base.BaseItemAnimator

/**
 * 从右往左滑动动画
 */
class SlideItemAnimator : BaseItemAnimator() {

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.run {
            // Offset is a quarter of the root view's width, for example 1080 px gives 270 px.
            ViewCompat.setTranslationX(this, rootView.width * 0.25f)
            ViewCompat.setAlpha(holder.itemView, 0f)
        }
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        ViewCompat.animate(holder.itemView)
                .translationX(holder.itemView.rootView.width * 0.25f).alpha(0f).setDuration(removeDuration)
                .setInterpolator(interpolator)
                .setListener(RemoveAnimatorListener(holder))
                .setStartDelay(
                        removeStartDelay(
                                holder
                        )
                ).start()
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        ViewCompat.animate(holder.itemView)
                .translationX(0f).alpha(1f).setDuration(addDuration)
                .setInterpolator(interpolator)
                .setListener(AddAnimatorListener(holder))
                .setStartDelay(addStartDelay(holder)).start()
    }
}
