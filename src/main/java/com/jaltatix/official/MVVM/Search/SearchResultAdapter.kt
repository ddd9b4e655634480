/*
 * Holds the search results shown below the search box and renders each one as an
 * item_search_result row. setItems replaces the whole list and redraws it, so callers pass the
 * full result every time; each holder also receives the view model.
 */
package com.jaltatix.official.MVVM.Search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.SearchData
import com.jaltatix.official.R
import com.jaltatix.official.cells.BaseAdapter
import com.jaltatix.official.viewholder.SearchItemViewHolder

class SearchResultAdapter(viewModel: SearchViewModel) : BaseAdapter<SearchViewModel>(viewModel) {

    /**
     * A private copy: later changes to the list passed to setItems do not show until setItems is
     * called again.
     */
    private val searchItems: MutableList<SearchData> = mutableListOf()

    fun setItems(items: List<SearchData>) {
        searchItems.clear()
        searchItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = searchItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Other holder types are skipped, but onCreateViewHolder only ever creates
        // SearchItemViewHolder.
        when (holder) {
            is SearchItemViewHolder -> holder.bindSearchData(searchItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)
        return SearchItemViewHolder(view, viewModel)
    }

}
