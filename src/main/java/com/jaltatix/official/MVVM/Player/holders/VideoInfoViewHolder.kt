/*
 * Shows the current video's name, view text, type and description, with a toggle that expands or
 * collapses the description. bind reads videoData once, so later changes appear only on the next
 * bind. The expanded field decides which way each tap goes. expand and collapse flip that field,
 * play the matching animation and set the icon's resting rotation.
 */
package com.jaltatix.official.MVVM.Player.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.jaltatix.official.MVVM.Player.PlayerViewModel2
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class VideoInfoViewHolder (view: View) : LifecycleViewHolder(view) {

    /**
     * Starts collapsed and is not reset by bind, so a rebound holder keeps the last state.
     */
    private var expanded = false

    fun bind(viewModel:PlayerViewModel2) {
        val videoTitle = itemView.findViewById<TextView>(R.id.title)
        val videoViews = itemView.findViewById<TextView>(R.id.video_views)
        val videoType = itemView.findViewById<TextView>(R.id.video_type)
        val toggleButton = itemView.findViewById<TextView>(R.id.button_toggle)
        val toggleIcon = itemView.findViewById<ImageView>(R.id.ic_button_expand)
        val videoDescription = itemView.findViewById<TextView>(R.id.current_description)

        videoTitle.text = viewModel.videoData.value?.name
        // A string template writes a null msg as the literal text null, followed by the decoded
        // suffix.
        videoViews.text = "${viewModel.videoData.value?.msg}${StringDecryptor.decode(byteArrayOf(), byteArrayOf())}"
        // Display video type
        videoType.text = viewModel.videoData.value?.type
        videoDescription.text = viewModel.videoData.value?.info

        val expandAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.expand)
        val collapseAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.collapse)
        // The text button and the icon run this same lambda. Expanding removes the title's line
        // limit and shows the description; collapsing returns the title to one line and hides it.
        val toggleDescription = { ->
            if (!expanded) {
                expand(toggleIcon,expandAnimation)
                videoTitle.maxLines = Integer.MAX_VALUE
                videoDescription.visibility = View.VISIBLE
            } else {
                collapse(toggleIcon, collapseAnimation)
                videoTitle.maxLines = 1
                videoDescription.visibility = View.GONE
            }
        }
        toggleButton.setOnClickListener { toggleDescription() }
        toggleIcon.setOnClickListener { toggleDescription() }
    }

    private fun collapse(toggleIcon: ImageView,collapseAnimation: Animation){
        expanded = false
        toggleIcon.setAnimation(collapseAnimation)
        toggleIcon.startAnimation(collapseAnimation)
        // A view animation does not change view properties, so setting rotation fixes the icon's
        // resting angle after the animation.
        toggleIcon.rotation = 0f
    }

    private fun expand(toggleIcon: ImageView,expandAnimation: Animation){
        expanded = true
        toggleIcon.setAnimation(expandAnimation)
        toggleIcon.startAnimation(expandAnimation)
        // -180 degrees flips the icon while expanded, and collapse restores 0.
        toggleIcon.rotation = -180f
    }

    companion object {
        fun create(parent: ViewGroup): LifecycleViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_info, parent, false)
            return VideoInfoViewHolder(view)
        }
    }
}
