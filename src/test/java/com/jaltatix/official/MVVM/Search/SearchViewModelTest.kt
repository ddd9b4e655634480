/*
 * Checks SearchViewModel's saveEntry and clearHistory against the in-memory search map. Saving
 * cats twice and then dogs must leave two keys in first-saved order, so a repeated save neither
 * duplicates nor reorders an entry.
 */
package com.jaltatix.official.MVVM.Search

import androidx.lifecycle.ViewModelProvider
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Room.Entity.SearchEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun savingASearchStoresItOnceAndClearingRemovesTheHistory() {
        val db = useInMemoryDatabase()
        val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
            .create(SearchViewModel::class.java)
        vm.saveEntry(SearchEntity("cats"))
        vm.saveEntry(SearchEntity("cats"))
        vm.saveEntry(SearchEntity("dogs"))
        assertEquals(listOf("cats", "dogs"), db.search.keys.toList())
        // mergedHistory gets an empty forever-observer before clearing, so the clear is checked
        // while the merged history is active.
        vm.mergedHistory.observeForever { }
        vm.clearHistory()
        assertEquals(emptySet<String>(), db.search.keys)
    }
}
