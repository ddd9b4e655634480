/*
 * Binds the playlist header row of the player: the playlist code title, a menu hint for early
 * launches, and a favourite toggle. Taps on the title, dismiss or got-it ask the view model to
 * show the source dialog and hide the hint once. Later selectedPlayList values overwrite the
 * title.
 */
package com.jaltatix.official.MVVM.Player.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaltatix.official.MVVM.Player.PlayerViewModel2
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class PlayListViewHolder (view: View) : LifecycleViewHolder(view) {

    fun bind(viewModel:PlayerViewModel2) {
        val btnMyList: ImageView = itemView.findViewById(R.id.btn_my_list)
        val btnDismiss: ImageView = itemView.findViewById(R.id.btnDismiss)
        val btnGotIt: ImageView = itemView.findViewById(R.id.btnGotIt)
        val listTitle: TextView = itemView.findViewById(R.id.playlist_title)
        val menuHint : ConstraintLayout = itemView.findViewById(R.id.hint_menu)

        val currentPlayList = viewModel.currentPlayList
        // With no current playlist, the title falls back to the first key of videoData's
        // playListMap. This requires videoData to hold a value and the map to be non-empty.
        if(currentPlayList!=null)listTitle.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf())+"${currentPlayList.code}"
        else listTitle.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf())+"${viewModel.videoData.value!!.playListMap.entries.iterator().next().key}"

        val app = PlanetApplication()
        // The hint shows only while launchCount is 3 or less and the shared flag is unset, so it
        // stays hidden on a fourth launch.
        if(app.launchCount <= 3&&!PlayerViewModel2.menuHintDismissed){
            menuHint.visibility = View.VISIBLE
        } else {
            menuHint.visibility = View.GONE
        }

        // menuHintDismissed sits on PlayerViewModel2's companion, so after the first click the
        // hint stays hidden for every later bind, and launchCount is incremented only on that
        // first click.
        val onDismissClick = View.OnClickListener{
            viewModel.showSourceDialog.value = true
            if(!PlayerViewModel2.menuHintDismissed){
                PlayerViewModel2.menuHintDismissed = true
                menuHint.visibility = View.GONE
                app.incrementLaunchCount()
            }
        }
        btnDismiss.setOnClickListener(onDismissClick)
        btnGotIt.setOnClickListener(onDismissClick)
        listTitle.setOnClickListener(onDismissClick)

        // The tap writes the inverse to collected, while the icon follows collectedState. A null
        // state counts as false, so the first tap sends true.
        val onToggleClick = View.OnClickListener{
            val currentState = viewModel.collectedState.value ?: false
            val newState = !currentState
            viewModel.collected.value = newState
        }

        btnMyList.setOnClickListener(onToggleClick)

        // ic_dft appears only for true; false and null both show ic_unfav_24.
        viewModel.collectedState.observe(this){
            if (it == true){
                btnMyList.setImageResource(R.drawable.ic_dft)
            }  else {
                btnMyList.setImageResource(R.drawable.ic_unfav_24)
            }
        }

        viewModel.selectedPlayList.observe(this){
            listTitle.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf())+"${it.code}"

        }

    }


    companion object {
        fun create(parent: ViewGroup): LifecycleViewHolder =
            PlayListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false))
    }
}
