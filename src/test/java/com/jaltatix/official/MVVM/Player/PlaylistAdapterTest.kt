package com.jaltatix.official.MVVM.Player

import android.widget.TextView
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

    private fun titles(adapter: PlaylistAdapter): List<String> {
        val parent = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.id_item_txt).text.toString()
        }
    }

    // The episode overlay and the controls row both get each reverse toggle (PlayerActivity and PlayerControlsHolder)
    @Test
    fun reverseToggleTurnsBothEpisodeListsAndBack() {
        useInMemoryDatabase()
        val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
            .create(PlayerViewModel2::class.java)
        val grid = PlaylistAdapter(vm, R.layout.layout_item_play_list)
        val row = PlaylistAdapter(vm, R.layout.cell_player_control)
        val episodes = listOf(PlayList("1", "a", "x"), PlayList("2", "b", "x"), PlayList("3\n", "c", "x"))
        grid.setItems(episodes)
        row.setItems(episodes)
        grid.setReversed(true)
        row.setReversed(true)
        assertEquals(listOf("3", "2", "1"), titles(grid))
        assertEquals(listOf("3", "2", "1"), titles(row))
        grid.setReversed(false)
        row.setReversed(false)
        assertEquals(listOf("1", "2", "3"), titles(grid))
    }
}
