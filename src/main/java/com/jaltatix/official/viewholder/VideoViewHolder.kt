/*
 * Binds one home-page video into the ListItemCell card, passing the video's id and the caller's
 * url and desc, and toggles a badge by tag.
 */
package com.jaltatix.official.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.R
import com.jaltatix.official.cells.ListItemCell
import com.jaltatix.official.home2.HomeViewModel

class VideoViewHolder(itemView: View, viewModel: HomeViewModel) : ListItemCell<HomeViewModel>(itemView, viewModel) {
    private val badgeImage: ImageView
    /**
     * Fixed at 1 in init; a video is tagged only when its tag equals this.
     */
    private val targetTag: Int

    init {
        val thumbnailView: ImageView = itemView.findViewById(R.id.item_listitem_image)
        val titleView: TextView = itemView.findViewById(R.id.item_listitem_title)
        badgeImage = itemView.findViewById(R.id.item_listitem_badge)
        targetTag = 1
    }

    fun bind(data: HomeData.Video.Data, url: String, desc: String) {
        val showTag = data.tag == targetTag

        bindCard(data.img, data.id, data.name, url, desc, showTag)
        // GONE frees the badge's space, unlike the INVISIBLE used for search results.
        badgeImage.visibility = if (showTag) View.VISIBLE else View.GONE
    }
}
