package com.jaltatix.official.MVVM.History

import android.app.Application
import androidx.lifecycle.LiveData
import com.jaltatix.official.MVVM.Record.BaseRecordRepository
import com.jaltatix.official.Room.Entity.HistoryEntity

class HistoryRepository(application: Application) : BaseRecordRepository(application) {

    fun loadHistory(): LiveData<List<HistoryEntity>> {
        return database.getHistoryDao().getAll()
    }

    fun deleteHistory(items: List<HistoryEntity>) {
        database.getHistoryDao().deleteList(items)
    }

}
