/*
 * Keeps a growing list of MultiListData rows for a RecyclerView and binds each through a
 * MultiListViewHolder that shares the adapter's view model. Callers page rows in with addItems and
 * reset with clear, and each change sends only its own range notification.
 */
package com.jaltatix.official.MVVM.MultiList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.Model.MultiListData
import com.jaltatix.official.R
import com.jaltatix.official.cells.BaseAdapter
import com.jaltatix.official.viewholder.MultiListViewHolder

class MultiListAdapter (viewModel: MultiListViewModel) : BaseAdapter<MultiListViewModel>(viewModel){
    private val items = mutableListOf<MultiListData>()
    fun clear(){
        // The size is read before clearing so the removal covers every old row; with no rows the
        // range is empty.
        val pos = items.size
        items.clear()
        notifyItemRangeRemoved(0, pos)
    }

    fun addItems(list : List<MultiListData>){
        // The old size is where the new rows start: with 10 rows and a page of 5, positions 10 to
        // 14 are reported as inserted.
        val pos = items.size
        items.addAll(list)
        notifyItemRangeInserted(pos, list.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MultiListViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.multi_list_item, group, false)
        return MultiListViewHolder(view, viewModel)
    }
}
