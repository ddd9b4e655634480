/*
 * Connects the collect screen to `CollectRepository`, which `createState` builds. Each read of
 * `collects` calls `loadCollects` again, so callers should observe it once.
 */
package com.jaltatix.official.MVVM.Collect

import android.app.Application
import androidx.lifecycle.LiveData
import com.jaltatix.official.MVVM.Record.RecordViewModel
import com.jaltatix.official.Room.Entity.CollectEntity

class CollectViewModel(application: Application) :
    RecordViewModel<CollectRepository>(application) {

    // ===============================
    // LiveData
    // ===============================

    val collects: LiveData<List<CollectEntity>>
        get() = repository.loadCollects()

    override fun deleteSelected() {
        // `toList` copies the selection before the unchecked cast, so later changes to the
        // selection do not alter the list that is deleted.
        repository.deleteCollects(getItems().toList() as List<CollectEntity>)
    }

    // ===============================
    // Create Repository
    // ===============================

    override fun createState(): CollectRepository {
        return CollectRepository(getApplication())
    }

}
