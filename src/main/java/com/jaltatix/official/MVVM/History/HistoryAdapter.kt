/*
 * Inflates `item_history` rows into `HistoryHolder` instances that share the adapter's view model.
 * On bind, it passes each row's `HistoryEntity` and the current editing flag to the holder.
 */
package com.jaltatix.official.MVVM.History

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Record.RecordAdapter
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.HistoryEntity
import com.jaltatix.official.viewholder.HistoryHolder

class HistoryAdapter(
	viewModel: HistoryViewModel
) : RecordAdapter<HistoryViewModel>(viewModel) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_history, parent, false)
		return HistoryHolder(view, viewModel)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is HistoryHolder) {
			// Holders of any other type are left untouched. The entity at `position` is taken from
			// the list `items` returns.
			holder.bind(items<List<HistoryEntity>>()[position], editing)
		}
	}

}
