/*
 * Shows the bubbles that are active right now as tappable tags in one search-results row, and
 * opens the player when one is tapped. bind registers an observer on the view model's topAndBubble
 * LiveData. Each emission runs bindBubbles, which rebuilds the tags from scratch and installs a
 * click listener that maps the tapped tag back to its Bubble through openBubble. The holder keeps
 * only the observer reference as state, so a later bind can detach it first.
 */
package com.jaltatix.official.MVVM.Search.results

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.dl7.tag.TagLayout
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.Search.SearchViewModel
import com.jaltatix.official.Model.Bubble
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor

class BubbleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Kept so a later bind can remove this exact instance from the LiveData; null until the first
     * bind.
     */
    private var observer: Observer<TopAndBubbleData>? = null

    companion object BubbleViewHolderFactory {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself; parent
            // supplies only the layout params.
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_bubble, parent, false)
            return BubbleViewHolder(itemView)
        }

        private fun bindBubbles(tagLayout: TagLayout, holder: BubbleViewHolder, data: TopAndBubbleData) {
            // With no bubble list the previous tags stay, since the method returns before
            // cleanTags runs.
            val bubbles = data.bubble ?: return

            val bubbleList = ArrayList<Bubble>()
            // Example: a bubble with starttime 100 and endtime 200 is shown from 100 through 199
            // and dropped at 200, because the end bound is exclusive.
            val currentTime = System.currentTimeMillis() / 1000

            bubbleList.clear()
            // Clearing the tags here keeps tag indexes aligned with bubbleList, which starts empty
            // on each call.
            tagLayout.cleanTags()
            // Only bubbles whose start/end window (in seconds) contains the current time are shown.
            bubbles.forEach {
                if (it.starttime <= currentTime && currentTime < it.endtime) {
                    bubbleList.add(it)
                    tagLayout.addTag(it.name)
                }
            }

            // The tag position indexes bubbleList directly. This holds because a tag and its list
            // entry are always added together, in the same order.
            tagLayout.setTagClickListener { position, tag, nextPos ->
                openBubble(holder, bubbleList, position, tag, nextPos)
            }
        }

        private fun openBubble(
            holder: BubbleViewHolder,
            bubbleList: ArrayList<Bubble>,
            position: Int,
            tag: String?,
            nextPos: Int
        ) {
            // Logs the click's position, tag text and nextPos at error level.
            Log.e(
                StringDecryptor.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecryptor.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + "$position/$tag/$nextPos"
            )
            // Only the bubble's id from the clicked position goes to the player; tag and nextPos
            // are used only in the log above.
            PlayerActivity.startFromHistory(
                holder.itemView.context,
                bubbleList[position].id,
                StringDecryptor.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                "",
                false
            )
        }
    }

    /**
     * Precondition: itemView.context must be a LifecycleOwner, or the cast throws
     * ClassCastException. LiveData gives its current value to a newly active observer, so
     * rebinding redraws the tags at once if data is already there.
     */
    fun bind(viewModel: SearchViewModel) {
        val tagLayout = itemView.findViewById<TagLayout>(R.id.tag_layout)
        // One observer per holder, replaced on each bind and dropped with the screen
        observer?.let { viewModel.topAndBubble.removeObserver(it) }
        observer = Observer<TopAndBubbleData> { bindBubbles(tagLayout, this, it) }
            .also { viewModel.topAndBubble.observe(itemView.context as LifecycleOwner, it) }
    }
}
