/*
 * Lays out the topic screen as one list: position 0 is the topic header, positions 1 to n are the
 * n videos, and position n+1 is a trailing holder of view type 2. getItemCount and getItemViewType
 * both depend on vods, so setVods replaces the list and redraws every row.
 */
package com.jaltatix.official.MVVM.Topic

import android.view.ViewGroup
import com.jaltatix.official.MVVM.Topic.holder.EmptyTopicHolder
import com.jaltatix.official.MVVM.Topic.holder.TopicItemHolder
import com.jaltatix.official.MVVM.Topic.holder.VodItemHolder
import com.jaltatix.official.Model.DiscoverTopic
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.StringDecryptor
import dev.zalrivo.lifecyclecells.LifecycleAdapter
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class TopicAdapter(private val topic: DiscoverTopic, private val viewModel: TopicViewModel): LifecycleAdapter<LifecycleViewHolder>() {

    private var vods: List<Vod> = emptyList()

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is TopicItemHolder -> {
                holder.bind(this.topic)
            }
            is VodItemHolder -> {
                // position 0 is the topic header, so vods start at 1
                holder.bind(this.vods[position - 1], this.topic.title)
            }
            else -> {}
        }
    }

    /**
     * Types 0, 1 and 2 are the only values getItemViewType returns. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            0 -> TopicItemHolder.creator.create(parent)
            1 -> VodItemHolder.creator.create(parent, this.viewModel)
            2 -> EmptyTopicHolder.creator.create(parent)
            else -> throw IllegalStateException(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    fun setVods(vods: List<Vod>) {
        this.vods = vods
        this.notifyDataSetChanged()
    }

    // header + vods + trailing item
    override fun getItemCount(): Int {
        // With 3 videos, the count is 5.
        return 2 + this.vods.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            // With no videos, position 1 is the trailing row, so no VodItemHolder is ever bound.
            this.vods.size + 1 -> 2
            else -> 1
        }
    }

}
