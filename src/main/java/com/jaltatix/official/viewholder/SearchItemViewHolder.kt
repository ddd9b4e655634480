/*
 * Binds one search result into the shared ListItemCell card, then fills a message line and shows
 * or hides a badge based on the result's tag.
 */
package com.jaltatix.official.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.jaltatix.official.MVVM.Search.SearchViewModel
import com.jaltatix.official.Model.SearchData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.ListItemCell

class SearchItemViewHolder(itemView: View, viewModel: SearchViewModel) : ListItemCell<SearchViewModel>(itemView, viewModel) {
    /**
     * Assigned in init, so both are set before bindSearchData can run.
     */
    private lateinit var messageView: TextView
    private lateinit var badgeImage: ImageView

    init {
        val thumbnailView: ImageView = itemView.findViewById(R.id.item_listitem_image)
        val titleView: TextView = itemView.findViewById(R.id.item_listitem_title)
        messageView = itemView.findViewById(R.id.item_listitem_message)
        val runButton: Button = itemView.findViewById(R.id.item_listitem_button)
        badgeImage = itemView.findViewById(R.id.item_listitem_badge)
    }

    fun bindSearchData(data: SearchData) {
        // Only tag 1 counts as tagged; 0 or any other value leaves the badge hidden.
        val showTag = data.tag == 1
        bindCard(data.img, data.url, data.name, viewModel.get(), StringDecryptor.decode(byteArrayOf(), byteArrayOf()), showTag)
        messageView.text = data.msg.toString()
        // INVISIBLE keeps the badge's space in the layout, so the row's layout stays the same
        // whether or not it is shown.
        badgeImage.visibility = if (showTag) View.VISIBLE else View.INVISIBLE
    }
}
