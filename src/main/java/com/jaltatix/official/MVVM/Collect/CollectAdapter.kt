/*
 * Inflates `item_collect` rows into `CollectHolder` instances that share the adapter's view model.
 * On bind, it passes each row's `CollectEntity` and the current editing flag to the holder.
 */
package com.jaltatix.official.MVVM.Collect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Record.RecordAdapter
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.viewholder.CollectHolder

class CollectAdapter(
	viewModel: CollectViewModel
) : RecordAdapter<CollectViewModel>(viewModel) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_collect, parent, false)
		return CollectHolder(view, viewModel)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is CollectHolder) {
			// Holders of any other type are left untouched. The entity at `position` is taken from
			// the list `items` returns.
			holder.bind(items<List<CollectEntity>>()[position], editing)
		}
	}

}
