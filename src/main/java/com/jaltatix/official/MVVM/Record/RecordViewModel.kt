/*
 * Shared state for record pages: the loaded rows, the selected rows and the select-all flag, each
 * held as LiveData that the activity observes, while subclasses supply deleteSelected.
 */
package com.jaltatix.official.MVVM.Record

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Room.Entity.RecordEntity
import com.jaltatix.official.cells.BaseViewModel

abstract class RecordViewModel<Repo : BaseRecordViewModel>(application: Application) :
    BaseViewModel<Repo>(application) {
    /**
     * The selection starts as an empty set, and selectedItems also falls back to empty, so
     * selection reads never see null.
     */
    val selectedRecords = MutableLiveData(setOf<RecordEntity>())
    val recordList = MutableLiveData<List<RecordEntity>>()
    val choiceState = MutableLiveData<Boolean>()

    val selectedItems: Set<RecordEntity>
        get() = selectedRecords.value ?: emptySet()

    abstract fun deleteSelected()

    // Names under which the record pages and their rows read the state above
    fun getRecords() = recordList
    fun getItems() = selectedItems
    fun selectedRecords() = selectedItems
    fun selectedRecordsData() = selectedRecords
    fun recordsData() = recordList
    fun allSelectedData() = choiceState
}
