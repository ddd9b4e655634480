/*
 * Wraps the Room collect DAO through the `database` inherited from `BaseRecordViewModel`. Loading
 * returns the DAO's LiveData of all rows, and deleting passes a list straight to `deleteList`.
 */
package com.jaltatix.official.MVVM.Collect

import android.app.Application
import androidx.lifecycle.LiveData
import com.jaltatix.official.MVVM.Record.BaseRecordViewModel
import com.jaltatix.official.Room.Entity.CollectEntity

class CollectRepository(application: Application) : BaseRecordViewModel(application) {

    fun loadCollects(): LiveData<List<CollectEntity>> {
        return database.getCollectDao().getAll()
    }

    fun deleteCollects(items: List<CollectEntity>) {
        database.getCollectDao().deleteList(items)
    }

}
