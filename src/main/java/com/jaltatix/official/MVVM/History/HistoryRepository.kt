/*
 * Wraps the Room history DAO through the `database` inherited from `BaseRecordViewModel`. Loading
 * returns the DAO's LiveData of all rows, and deleting passes a list straight to `deleteList`.
 */
package com.jaltatix.official.MVVM.History

import android.app.Application
import androidx.lifecycle.LiveData
import com.jaltatix.official.MVVM.Record.BaseRecordViewModel
import com.jaltatix.official.Room.Entity.HistoryEntity

class HistoryRepository(application: Application) : BaseRecordViewModel(application) {

    fun loadHistory(): LiveData<List<HistoryEntity>> {
        return database.getHistoryDao().getAll()
    }

    fun deleteHistory(items: List<HistoryEntity>) {
        database.getHistoryDao().deleteList(items)
    }

}
