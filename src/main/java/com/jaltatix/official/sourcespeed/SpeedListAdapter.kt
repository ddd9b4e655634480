/*
 * A RecyclerView adapter listing playlist source names with their measured speed. Clicking a row
 * makes that source's playlist active in PlayerViewModel2, notifies the click listener and logs an
 * analytics event with the source name. Row order follows the LinkedHashMap's insertion order,
 * which SourceSpeedDialog sets to speed order.
 */
package com.jaltatix.official.sourcespeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Player.PlayerViewModel2
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.Model.SourceSpeed
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseAdapter
import com.jaltatix.official.tools.FlurryKt

class SpeedListAdapter(
    viewModel: PlayerViewModel2,
    private val clickListener: SpeedItemClickListener

) : BaseAdapter<PlayerViewModel2>(viewModel) {

    interface SpeedItemClickListener {
        fun onClick()
    }

    /**
     * Keys are source names, and insertion order fixes each row's position.
     */
    private var playLists: LinkedHashMap<String, List<PlayList>> = linkedMapOf()

    /**
     * Entries are copied into the adapter's own map, so later changes to the argument don't alter
     * the rows until the next call.
     */
    fun updatePlayLists(value: LinkedHashMap<String, List<PlayList>>) {
        playLists.clear()
        playLists.putAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = playLists.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpeedViewHolder) {
            // Rebuilds the key list on every bind to map a position to its key.
            val key = playLists.keys.toList()[position]
            holder.nameView.text = key
            holder.itemView.setOnClickListener {
                // Reads the name the row shows at click time, which matches the latest bind of a
                // recycled holder.
                val playListKey = holder.nameView.text.toString()
                playLists[playListKey]?.let {
                    // Switch to the entry at the current playlist index if it exists,
                    // else fall back to index 0.
                    viewModel.playLists.value = it
                    val index = viewModel.findPlayListIndex()
                    // With index 3 and a list of two entries, 2 > 3 fails and entry 0 is chosen,
                    // so the fallback needs a non-empty list.
                    if (it.size > index) {
                        viewModel.selectedPlayList.value = it[index]
                    } else {
                        viewModel.selectedPlayList.value = it[0]
                    }

                }
                // The listener and the analytics event run even when the key has no playlist.
                clickListener.onClick()
                FlurryKt.agent()
                    .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), key)
                    .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }
            // Only measured sources whose speed isn't SourceSpeed.ERROR show a rank and speed.
            // Rank is position plus one, so the first row shows 1. All others show fixed decoded
            // text.
            if (viewModel.speedCache.containsKey(key) && viewModel.speedCache[key]?.speed != SourceSpeed.ERROR) {
                holder.speedView.text = "${StringDecryptor.decode(byteArrayOf(), byteArrayOf())}${position + 1}${
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                }${viewModel.speedCache[key]?.speed}${StringDecryptor.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                holder.speedView.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpeedViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_source_speed,
                parent, false
            )
        )
    }

    inner class SpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder instead of on every bind.
         */
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val speedView: TextView = itemView.findViewById(R.id.tvSpeed)
    }
}
