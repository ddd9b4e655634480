/*
 * Drives the playlist row of the player screen: a horizontal strip of episodes backed by
 * PlaylistAdapter, a toggle area that flips the reversed state, and next buttons that ask for the
 * full episode list. bind must run first, since it assigns the lateinit fields that the observer
 * callbacks read. It connects three LiveData streams from the model, playLists, reversed and
 * playlistIndex, to the adapter, the toggle icon and the scroll position. Clicks only write back
 * to the model, and the resulting LiveData changes come back through these observers to update the
 * cell.
 */
package com.jaltatix.official.MVVM.Player.holders

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Player.PlayerViewModel2
import com.jaltatix.official.MVVM.Player.PlaylistAdapter
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class PlayerControlsHolder(view: View) : LifecycleViewHolder(view) {
    /**
     * Assigned in bind; reading any of these three before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: ConstraintLayout
    lateinit var reverseIcon: ImageView
    lateinit var adapter: PlaylistAdapter

    companion object Factory {
        fun create(parent: ViewGroup): LifecycleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_player_controls, parent, false)
            return PlayerControlsHolder(view)
        }
    }

    fun bind(model: PlayerViewModel2) {
        container = itemView.findViewById(R.id.rl_playlist_control)
        reverseIcon = itemView.findViewById(R.id.iv_playlist_mute)
        val tvPlaylistNext = itemView.findViewById<TextView>(R.id.tv_playlist_next)
        val ivPlaylistNext = itemView.findViewById<ImageView>(R.id.iv_playlist_next)
        val playlist = itemView.findViewById<RecyclerView>(R.id.rv_playlist)
        playlist.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // A new adapter is made on each bind and stored in the field, so the observers below feed
        // whichever adapter was created last.
        adapter = PlaylistAdapter(model, R.layout.cell_player_control)
        playlist.adapter = adapter

        model.playLists.observe(this) { bindPlaylist(it) }

        container.setOnClickListener {
            onContainerClick(model, it)
        }

        // The icon and the adapter order change only through this observer, not directly in the
        // click handler.
        model.reversed.observe(this) {
            onReversedChanged(it)
        }

        model.playlistIndex.observe(this) {
            scrollToIndex(playlist, it)
        }
        val onClick = View.OnClickListener {
            onMoreClicked(model, it)
        }
        // Text and arrow share one listener, so both trigger the same request and the same
        // analytics event.
        tvPlaylistNext.setOnClickListener(onClick)
        ivPlaylistNext.setOnClickListener(onClick)
    }

    private fun bindPlaylist(items: List<PlayList>?) {
        // Null or empty emissions are ignored, so the strip keeps its previous items instead of
        // being cleared.
        if (!items.isNullOrEmpty()) {
            adapter.setItems(items)
        }
    }

    private fun onContainerClick(model: PlayerViewModel2, view: View) {
        model.toggleReversed()
    }

    private fun onReversedChanged(reversed: Boolean) {
        Log.e(
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + reversed
        )
        // Reversed true shows ic_mute_off and false shows ic_mute_on; the adapter is then told the
        // same state.
        if (reversed) {
            reverseIcon.setImageResource(R.drawable.ic_mute_off)
        } else {
            reverseIcon.setImageResource(R.drawable.ic_mute_on)
        }
        adapter.setReversed(reversed)
    }

    /**
     * 滑动到播放的视频的列表位置
     */
    private fun scrollToIndex(playlist: RecyclerView, index: Int) {
        // The refresh happens before the -1 check, so the adapter updates its selection even when
        // no scroll follows.
        adapter.refreshSelection()
        if (index == -1) return
        // scrollToPositionWithOffset with offset 0 places the item at the start edge of the strip,
        // whereas scrollToPosition alone only brings it into view.
        playlist.scrollToPosition(index)
        (playlist.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    private fun onMoreClicked(model: PlayerViewModel2, view: View) {
        // Assigning value calls setValue, which must run on the main thread; a click listener runs
        // there.
        model.showEpisodeAll.value = true
        FlurryKt.agent().putMap(
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        ).logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
    }
}
