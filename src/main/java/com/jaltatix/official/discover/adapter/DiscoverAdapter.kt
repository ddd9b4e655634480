/*
 * Adapter for the discover list. It shows one cell per topic in the view model plus one trailing
 * footer cell. For example, 3 topics give a count of 4: positions 0–2 are type 0 TopicViewHolder
 * cells and position 3 is the type 1 EmptyViewHolder, whose watermark shows only once nextPage is
 * null.
 */
package com.jaltatix.official.discover.adapter

import android.view.ViewGroup
import com.jaltatix.official.discover.DiscoverViewModel
import dev.zalrivo.lifecyclecells.LifecycleAdapter
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class DiscoverAdapter(
    private val viewModel: DiscoverViewModel
) : LifecycleAdapter<LifecycleViewHolder>() {

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        if (holder is TopicViewHolder) {
            holder.bind(viewModel.topics[position])
        } else if (holder is EmptyViewHolder) {
            holder.setImageVisible(viewModel.nextPage == null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            0 -> TopicViewHolder.Factory.create(parent, viewModel)
            else -> EmptyViewHolder.Factory.create(parent)
        }
    }

    override fun getItemCount() = viewModel.topics.size + 1
    override fun getItemViewType(position: Int) = if (position == viewModel.topics.size) 1 else 0

}
