/*
 * Inflates the empty_vod_item layout into a row holder with no data and nothing to bind. The
 * shared creator in the companion builds a new holder for each parent it is given.
 */
package com.jaltatix.official.MVVM.Topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltatix.official.R
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class EmptyTopicHolder(view: View) : LifecycleViewHolder(view) {
    companion object {
        val creator = Creator()
    }

    class Creator {
        /**
         * The view is inflated with attachToRoot false, so the RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup): EmptyTopicHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.empty_vod_item, parent, false)
            return EmptyTopicHolder(itemView)
        }
    }
}
