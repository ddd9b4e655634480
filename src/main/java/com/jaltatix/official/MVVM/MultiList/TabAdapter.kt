/*
 * Shows the values of one HomeNav.MsgType as a row of tabs and tracks the selected index. On bind,
 * only the tab at selectedIndex gets the selection background and highlight color. A tap goes
 * through onTabClick to selectTab, which redraws the old and new tabs, stores the index and logs
 * an event. Then the tab text is published to the view model's filterLiveData.
 */
package com.jaltatix.official.MVVM.MultiList

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseAdapter
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.ViewUtils


/**
 * selectedIndex starts at the caller's value; an index outside msgType.data highlights no tab.
 */
class TabAdapter(viewModel: MultiListViewModel, private var msgType: HomeNav.MsgType, private var selectedIndex: Int) : BaseAdapter<MultiListViewModel>(viewModel) {

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.tab_item, group, false)
        return TabViewHolder(view)
    }

    override fun getItemCount(): Int {
        // There is one tab for each string in msgType.data.
        return msgType.data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TabViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.tvTab).text = msgType.data[position]
            holder.itemView.setOnClickListener { view ->
                onTabClick(position, view)
            }
            val selectedColor = ViewUtils.getColorSafely(R.color.app_highlight_color)
            // Both branches set the background and text color, so a recycled view never keeps the
            // selected look from an earlier position.
            if (position != selectedIndex) {
                holder.itemView.findViewById<TextView>(R.id.tvTab).setBackgroundColor(Color.TRANSPARENT)
                holder.itemView.findViewById<TextView>(R.id.tvTab).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.content_normal))
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvTab).setBackgroundResource(R.drawable.filter_select_background)
                holder.itemView.findViewById<TextView>(R.id.tvTab).setTextColor(selectedColor)
            }
        }
    }

    private fun onTabClick(position: Int, view: View?) {
        selectTab(position)
        // The value is set directly because clicks arrive on the main thread. Observers get the
        // tab text, not its index.
        viewModel.filterLiveData.value = msgType.data[position]
    }

    // Redraws the previously and newly selected tabs, then records the choice
    private fun selectTab(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(selectedIndex)
        // This must run after both notifications, which need the old index to redraw the
        // deselected tab. The rebind they schedule then reads the new index.
        selectedIndex = position
        logTabEvent(position)
    }

    // Sends an analytics event for the filter value picked in this tab group
    private fun logTabEvent(position: Int) {
        // Only names that match one of these cases log an event; any other name falls through with
        // no event.
        when(msgType.name) {
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())-> {
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), msgType.data[position]).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())-> {
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), msgType.data[position]).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())-> {
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), msgType.data[position]).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    inner class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val name = view.findViewById<TextView>(R.id.tvTab)
        }
    }
}
