/*
 * Shows a list of past search keys inside one row of the search results list, fed by two LiveData
 * sources from SearchViewModel. bind() looks up the row's views, wires the clear-all button and
 * registers one observer on mergedHistory and one on the LiveData from getHistory(). Each observer
 * stores the emitted list in entities and refreshes the inner adapter, so whichever source emits
 * last decides what is shown. Tapping an entry writes its key back into the view model and logs an
 * event through FlurryKt.
 */
package com.jaltatix.official.MVVM.Search.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Search.SearchViewModel
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt

class SearchHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Written by both observers and read by the inner adapter. The adapter is only attached after
     * the first emission, so getItemCount never sees this uninitialised.
     */
    lateinit var entities: List<SearchEntity>
    lateinit var recyclerView: RecyclerView
    private var mergedObserver: Observer<List<SearchEntity>>? = null
    private var history: LiveData<List<SearchEntity>>? = null
    private var historyObserver: Observer<List<SearchEntity>>? = null

    /**
     * Inner class, so it reads the outer holder's current entities list rather than keeping its
     * own copy.
     */
    inner class SearchHistoryAdapter(private val viewModel: SearchViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_history_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return entities.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView.findViewById<TextView>(R.id.historyText)
            val key = entities[position].key
            textView.text = key
            // key is captured at bind time, but the entity passed to addHistoryEntry is read from
            // entities[position] when the click happens.
            holder.itemView.setOnClickListener {
                viewModel.keyword = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
                // Sets keyword before searchText so the new search text is applied after keyword
                // has already been replaced.
                viewModel.searchText.value = key
                viewModel.addHistoryEntry(entities[position])
                FlurryKt.agent()
                    .putMap(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), key)
                    .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            }
        }

    }

    /**
     * Needs itemView.context to be a LifecycleOwner, or the cast below throws ClassCastException.
     */
    fun bind(viewModel: SearchViewModel) {
        val exitBtn = itemView.findViewById<TextView>(R.id.removeHistory)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val clearAll = itemView.findViewById<ImageView>(R.id.clearHistory)
        exitBtn.text = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        clearAll.setOnClickListener {
            viewModel.clearHistory()
            FlurryKt.agent()
                .putMap(
                    StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                    StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
                )
                .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        }

        recyclerView = itemView.findViewById(R.id.history)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        // One observer of each per holder, replaced on each bind and dropped with the screen
        val owner = itemView.context as LifecycleOwner
        // Removing the previous observer first keeps a rebound holder from stacking observers that
        // would each refresh the list.
        mergedObserver?.let { viewModel.mergedHistory.removeObserver(it) }
        mergedObserver = Observer<List<SearchEntity>> {
            entities = it
            // The adapter is created lazily on the first emission and reused afterwards, so later
            // emissions only call notifyDataSetChanged.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = SearchHistoryAdapter(viewModel)
                recyclerView.adapter!!.notifyDataSetChanged()
            } else {
                recyclerView.adapter!!.notifyDataSetChanged()
            }
        }.also { viewModel.mergedHistory.observe(owner, it) }

        // Shows the stored entries whenever they change
        historyObserver?.let { history?.removeObserver(it) }
        history = viewModel.getHistory()
        historyObserver = Observer<List<SearchEntity>> {
            entities = it
            if (recyclerView.adapter == null) {
                recyclerView.adapter = SearchHistoryAdapter(viewModel)
                recyclerView.adapter!!.notifyDataSetChanged()
            } else {
                recyclerView.adapter!!.notifyDataSetChanged()
            }
        }.also { history!!.observe(owner, it) }
    }
    companion object Factory {
        /**
         * Inflates the row without attaching it to parent, since RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup): RecyclerView.ViewHolder = SearchHistoryHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_search_history, parent, false
            )
        )
    }
}
