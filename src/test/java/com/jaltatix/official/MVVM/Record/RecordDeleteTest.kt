/*
 * Checks CollectViewModel.deleteSelected against the in-memory database. Three favourites go
 * straight into the collect map keyed by video ID, and the view model comes from the application's
 * AndroidViewModelFactory. After a and c are selected and deleted, only b may remain.
 */
package com.jaltatix.official.MVVM.Record

import androidx.lifecycle.ViewModelProvider
import com.jaltatix.official.MVVM.Collect.CollectViewModel
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Room.Entity.CollectEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordDeleteTest {

    private val factory get() = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun deleteRemovesTheSelectedFavouritesOnly() {
        val db = useInMemoryDatabase()
        val rows = listOf("a", "b", "c").map { id -> CollectEntity().apply { videoID = id } }
        rows.forEach { db.collect[it.videoID] = it }
        val vm = factory.create(CollectViewModel::class.java)
        // The selection holds the same entity objects that were stored, two of the three.
        vm.selectedRecords.value = setOf(rows[0], rows[2])
        vm.deleteSelected()
        assertEquals(setOf("b"), db.collect.keys)
    }
}
