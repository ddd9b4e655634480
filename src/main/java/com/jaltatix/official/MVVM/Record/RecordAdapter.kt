/*
 * List adapter base that keeps its own copy of the records, applies new lists with a DiffUtil diff
 * and carries an editing flag that subclasses read when binding rows.
 */
package com.jaltatix.official.MVVM.Record

import androidx.recyclerview.widget.DiffUtil
import com.jaltatix.official.MVVM.Collect.CollectViewModel
import com.jaltatix.official.MVVM.History.HistoryViewModel
import com.jaltatix.official.Room.Entity.RecordEntity
import com.jaltatix.official.cells.BaseAdapter

abstract class RecordAdapter<VM : RecordViewModel<*>>(viewModel: VM) :
    BaseAdapter<VM>(viewModel) {

    private val records = mutableListOf<RecordEntity>()
    protected var editing = false
        private set

    private val historyType = 1
    private val collectType = 2

    /**
     * The view type depends only on the view model's class, so every row of one adapter shares it:
     * 1 for history and 2 for collect.
     */
    override fun getItemViewType(position: Int): Int = when (viewModel) {
        is HistoryViewModel -> historyType
        is CollectViewModel -> collectType
        else -> super.getItemViewType(position)
    }

    override fun getItemCount(): Int = records.size

    fun toggleEditing() {
        editing = !editing
        notifyItemRangeChanged(0, records.size)
    }

    fun <T : List<RecordEntity>> items(): T = records as T

    /**
     * The diff must be computed before records is replaced, since the callback reads this same
     * list object as the old list.
     */
    fun updateItems(newRecords: List<RecordEntity>) {
        val diffResult = DiffUtil.calculateDiff(RecordDiffCallback(records, newRecords))
        records.clear()
        records.addAll(newRecords)
        diffResult.dispatchUpdatesTo(this)
    }
}
