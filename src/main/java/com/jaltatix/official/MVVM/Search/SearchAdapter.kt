/*
 * Shows a fixed list of three rows whose positions map one to one onto the top, bubble and history
 * sections. Each row's holder binds itself from the shared SearchViewModel, so this adapter keeps
 * no data of its own.
 */
package com.jaltatix.official.MVVM.Search

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Search.results.BubbleViewHolder
import com.jaltatix.official.MVVM.Search.results.SearchHistoryHolder
import com.jaltatix.official.MVVM.Search.results.TopViewHolder
import com.jaltatix.official.StringDecryptor

class SearchAdapter(private val viewModel: SearchViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_TOP = 0
        private const val VIEW_TYPE_BUBBLE = 1
        private const val VIEW_TYPE_HISTORY = 2
        private const val VIEW_TYPE_UNKNOWN = 99
    }

    /**
     * Always three rows, one per section.
     */
    override fun getItemCount() = 3

    /**
     * Position equals view type, so position 1 gives VIEW_TYPE_BUBBLE; any other position gives
     * VIEW_TYPE_UNKNOWN, which onCreateViewHolder builds as a top row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == VIEW_TYPE_TOP -> VIEW_TYPE_TOP
            position == VIEW_TYPE_BUBBLE -> VIEW_TYPE_BUBBLE
            position == VIEW_TYPE_HISTORY -> VIEW_TYPE_HISTORY
            else -> VIEW_TYPE_UNKNOWN
        }
    }

    /**
     * Dispatch is by holder class, not by position; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BubbleViewHolder -> holder.bind(viewModel)
            is TopViewHolder -> holder.bind(viewModel)
            is SearchHistoryHolder -> holder.bind(viewModel)
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + viewType)
        return when (viewType) {
            VIEW_TYPE_TOP -> TopViewHolder.create(parent)
            VIEW_TYPE_BUBBLE -> BubbleViewHolder.create(parent)
            VIEW_TYPE_HISTORY -> SearchHistoryHolder.create(parent)
            else -> TopViewHolder.create(parent)
        }
    }
}
