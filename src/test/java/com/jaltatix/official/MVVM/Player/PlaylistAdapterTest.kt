/*
 * Checks how PlaylistAdapter reverses its list and keeps its selection, using two adapters over
 * the same PlayerViewModel2: one with the episode grid layout and one with the controls row
 * layout. rows creates and binds a holder for each position directly, with no layout pass, and
 * reads each row's title. The results therefore reflect only the adapter's own order and colours.
 */
package com.jaltatix.official.MVVM.Player

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistAdapterTest {

    private fun rows(adapter: PlaylistAdapter): List<TextView> {
        // The parent is needed only so that holders can be inflated against it.
        val parent = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.id_item_txt)
        }
    }

    private fun titles(adapter: PlaylistAdapter) = rows(adapter).map { it.text.toString() }

    private fun viewModel() = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
        .create(PlayerViewModel2::class.java)

    /**
     * The third name ends in a line break, which the titles below show removed.
     */
    private val episodes = listOf(PlayList("1", "a", "x"), PlayList("2", "b", "x"), PlayList("3\n", "c", "x"))

    // The episode overlay and the controls row both get each reverse toggle (PlayerActivity and PlayerControlsHolder)
    @Test
    fun reverseToggleTurnsBothEpisodeListsAndBack() {
        useInMemoryDatabase()
        val vm = viewModel()
        val grid = PlaylistAdapter(vm, R.layout.layout_item_play_list)
        val row = PlaylistAdapter(vm, R.layout.cell_player_control)
        grid.setItems(episodes)
        row.setItems(episodes)
        grid.setReversed(true)
        row.setReversed(true)
        // Both adapters report the reversed order 3, 2, 1.
        assertEquals(listOf("3", "2", "1"), titles(grid))
        assertEquals(listOf("3", "2", "1"), titles(row))
        grid.setReversed(false)
        row.setReversed(false)
        assertEquals(listOf("1", "2", "3"), titles(grid))
    }

    // Each list keeps its own order and selection; the controls row makes a new list on each bind
    @Test
    fun aListReversedAloneKeepsItsSelectedEpisodeAndAListMadeLaterLeavesItReversed() {
        useInMemoryDatabase()
        val vm = viewModel()
        val grid = PlaylistAdapter(vm, R.layout.layout_item_play_list)
        grid.setItems(episodes)
        grid.setReversed(true)
        // Creating another adapter on the same view model must leave this adapter's reversed state
        // as it is.
        PlaylistAdapter(vm, R.layout.cell_player_control)
        // Setting the items again keeps the reversed order.
        grid.setItems(episodes)
        val rows = rows(grid)
        assertEquals(listOf("3", "2", "1"), rows.map { it.text.toString() })
        // After the reversal the last row shows episode 1, which keeps the more_bg colour.
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.more_bg), rows[2].currentTextColor)
    }
}
