/*
 * Renders the search screen's ranked top list inside one row of the results RecyclerView, and
 * opens the player when an entry is tapped. bind observes the view model's topAndBubble LiveData,
 * and each emission goes through the companion's bindData to showData. showData installs a new
 * layout manager and a new TopAdapter on the nested RecyclerView. TopAdapter reads data.top once,
 * when it is built, and draws each entry with its rank, badge and title. bind must set
 * recyclerView before showData can run.
 */
package com.jaltatix.official.MVVM.Search.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.Search.SearchViewModel
import com.jaltatix.official.Model.Top
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor

class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set in bind before the observer is registered, so the observer's call to showData always
     * finds it initialised.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Kept so a later bind can detach this exact observer before it registers a new one.
     */
    private var observer: Observer<TopAndBubbleData>? = null

    /**
     * Precondition: itemView.context must be a LifecycleOwner, or the cast throws
     * ClassCastException. LiveData gives its current value to the new observer once the owner is
     * active, so the list fills at once when data already exists.
     */
    fun bind(viewModel: SearchViewModel) {
        itemView.findViewById<TextView>(R.id.date)
        itemView.findViewById<ImageView>(R.id.arrow)
        recyclerView = itemView.findViewById(R.id.recycler_view)

        // One observer per holder, replaced on each bind and dropped with the screen
        observer?.let { viewModel.topAndBubble.removeObserver(it) }
        observer = Observer<TopAndBubbleData> { topAndBubbleData -> bindData(this, topAndBubbleData) }
            .also { viewModel.topAndBubble.observe(itemView.context as LifecycleOwner, it) }
    }

    fun showData(data: TopAndBubbleData) {
        // The nested list is rebuilt from scratch on each emission, with a fresh vertical layout
        // manager and a new adapter over the new data.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.adapter = TopAdapter(data)
        recyclerView.adapter!!.notifyDataSetChanged()
    }

    companion object TopViewHolderFactory {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_top, parent, false)
            return TopViewHolder(itemView)
        }

        /**
         * Reached from the observer lambda in bind; it only forwards the data to the holder's
         * showData.
         */
        private fun bindData(holder: TopViewHolder, data: TopAndBubbleData) {
            holder.showData(data)
        }

    }

    /**
     * Declared inner so click handling can refer to the enclosing holder as this@TopViewHolder. A
     * null data.top gives an empty list, because getItemCount then returns 0.
     */
    inner class TopAdapter(data: TopAndBubbleData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val topList: List<Top>? = data.top

        /**
         * Opens the player for the tapped entry's id, using the outer holder's context.
         */
        private fun openTop(holder: TopViewHolder, id: String, v: View) {
            PlayerActivity.startFromHistory(
                holder.itemView.context,
                id,
                StringDecryptor.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                "",
                false
            )
        }

        override fun getItemCount(): Int {
            return topList?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val lvl = holder.itemView.findViewById<TextView>(R.id.lvl)
            val title = holder.itemView.findViewById<TextView>(R.id.title)
            val lvlRot = holder.itemView.findViewById<View>(R.id.lvl_rot)
            // getOrNull and orEmpty turn a missing entry or a null id into an empty string instead
            // of throwing.
            val id = topList?.getOrNull(position)?.id.orEmpty()

            // The listener is set again on every bind, so a recycled view always opens the entry
            // it currently shows.
            holder.itemView.setOnClickListener { openTop(this@TopViewHolder, id, it) }

            // The first three ranks get their own badge background.
            if (position == 0) {
                lvlRot.background = ContextCompat.getDrawable(lvl.context, R.drawable.shape_top_1)
            } else if (position == 1) {
                lvlRot.background = ContextCompat.getDrawable(lvl.context, R.drawable.shape_top_2)
            } else if (position == 2) {
                lvlRot.background = ContextCompat.getDrawable(lvl.context, R.drawable.shape_top_3)
            } else {
                // Positions 3 and above get the placeholder, so a recycled view that showed a
                // top-three badge doesn't keep it.
                lvlRot.background = ContextCompat.getDrawable(lvl.context, R.drawable.ic_img_place_holder)
            }

            // Ranks are one-based: position 0 shows 1, and position 9 shows 10.
            lvl.setText("" + (position + 1))
            title.setText(topList?.getOrNull(position)?.name.orEmpty())
        }

        /**
         * There is a single view type; all per-position setup happens in onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TopItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_top_item, parent, false)
            )
        }

        /**
         * Holds no view references, so onBindViewHolder looks up lvl, title and lvl_rot again on
         * each bind.
         */
        inner class TopItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }
    }
}
