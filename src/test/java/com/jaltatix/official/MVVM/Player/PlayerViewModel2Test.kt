/*
 * Checks PlayerViewModel2's writes to favourites and history against the in-memory tables, and the
 * episode that PlayerViewModel.indexOfPlaylist picks. Each test installs fresh tables first, so
 * the maps it reads hold only what that test wrote.
 */
package com.jaltatix.official.MVVM.Player

import androidx.lifecycle.ViewModelProvider
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.PlayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerViewModel2Test {

    private fun viewModel() = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
        .create(PlayerViewModel2::class.java)

    @Test
    fun favouriteToggleAddsTheVideoWithItsDetailsAndRemovesIt() {
        val db = useInMemoryDatabase()
        val vm = viewModel()
        vm.addToFavorite("v1", "Video", "cover.png", PlayList("E1", "u1", "line"), 10, 20L, 30)
        // The favourite is stored under its video id, with the name and cover that were passed in.
        assertEquals(listOf("v1 Video cover.png"), db.collect.values.map { "${it.videoID} ${it.videoName} ${it.videoImg}" })
        vm.removeFromFavorite("v1")
        assertEquals(emptySet<String>(), db.collect.keys)
    }

    @Test
    fun watchProgressIsSavedToHistoryAndReplacedOnTheNextSave() {
        val db = useInMemoryDatabase()
        val vm = viewModel()
        vm.addToHistory("v1", "Video", "cover.png", PlayList("E1", "u1", "line"), 1000L, 5L, 9000L)
        vm.addToHistory("v1", "Video", "cover.png", PlayList("E2", "u2", "line"), 2500L, 6L, 9000L)
        // History is keyed by video id, so the second save replaces the first and its play time of
        // 2500 is the one kept.
        assertEquals(listOf("v1 2500"), db.history.values.map { "${it.videoID} ${it.playTime}" })
    }

    @Test
    fun playlistIndexIsTheLastEpisodeWithTheCurrentUrl() {
        val repository = PlayerViewModel(RuntimeEnvironment.getApplication().also { useInMemoryDatabase() })
        val list = listOf(PlayList("1", "a", "x"), PlayList("2", "b", "x"), PlayList("2b", "b", "x"))
        // Two entries share url "b", and the later one's index, 2, is returned rather than 1,
        // where the name also matches.
        assertEquals(2, repository.indexOfPlaylist(PlayList("2", "b", "x"), list))
        // When no url matches, the index falls back to 0.
        assertEquals(0, repository.indexOfPlaylist(PlayList("9", "z", "x"), list))
    }
}
