/*
 * Connects the history screen to `HistoryRepository`, which `createState` builds.
 */
package com.jaltatix.official.MVVM.History

import android.app.Application
import androidx.lifecycle.LiveData
import com.jaltatix.official.MVVM.Record.RecordViewModel
import com.jaltatix.official.Room.Entity.HistoryEntity

class HistoryViewModel(application: Application) :
    RecordViewModel<HistoryRepository>(application) {

    override fun createState(): HistoryRepository {
        return HistoryRepository(getApplication())
    }

    override fun deleteSelected() {
        // `toList` copies the selection before the unchecked cast to `HistoryEntity`.
        repository.deleteHistory(getItems().toList() as List<HistoryEntity>)
    }

    /**
     * Each read calls `loadHistory` again, so callers should observe it once.
     */
    val history: LiveData<List<HistoryEntity>>
        get() = repository.loadHistory()

}
