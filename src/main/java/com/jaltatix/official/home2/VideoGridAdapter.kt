/*
 * Shows a flat grid of videos with an ad row at every 16th position; all videos share one title
 * and subtitle. updateVideos replaces the list. getItemCount, getItemViewType and the index
 * mapping in onBindViewHolder must all follow the same 16-row cycle.
 */
package com.jaltatix.official.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseAdapter
import com.jaltatix.official.viewholder.AdBannerHolder
import com.jaltatix.official.viewholder.VideoViewHolder

class VideoGridAdapter(viewModel: HomeViewModel) : BaseAdapter<HomeViewModel>(viewModel) {

    private var videos: MutableList<HomeData.Video.Data> = mutableListOf()
    private var title: String =""
    private var subtitle: String =""

    fun updateVideos(videos: List<HomeData.Video.Data>, title: String, subtitle: String) {
        this.videos.clear()
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not reach it.
        this.videos.addAll(videos)
        notifyDataSetChanged()

        this.title =title
        this.subtitle =subtitle
    }

    // Every 16th row is an ad slot; the list never ends on one.
    override fun getItemCount(): Int {
        // One ad per 15 videos. Example: 30 videos give size 2, and 32 % 16 == 0 drops it to 1, so
        // there are 31 rows. 15 videos give 15 rows, and 20 videos give 21 rows.
        var size = videos.size / 15
        if (size > 0 && (size + videos.size) % 16 == 0) {
            size -= 1
        }

        return size + videos.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 15, 31, 47 and so on are ads.
        return if ((position+1) % 16 == 0) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Subtracting the number of ads before this position gives the video index: position
            // 20 maps to 20 - 21 / 16 = video 19.
            holder.bind(videos[(position - ((position + 1) / 16))]  ,title,subtitle)
        } else if (holder is AdBannerHolder) {
            holder.bindAd()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_grid_small_cell, parent, false), viewModel)
            1 -> AdBannerHolder.create(parent)
            else -> throw IllegalStateException(StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + viewType)
        }
    }


}
