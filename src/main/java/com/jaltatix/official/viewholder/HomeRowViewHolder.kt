/*
 * Shows one home-page row as a grid of up to eight video titles, four per row. Tapping a title
 * opens MultiListActivity and logs an event through FlurryKt. Each call to bind builds a new
 * GridLayoutManager and VideoAdapter, so the grid always reflects the HomeData and HomeNav passed
 * last. The eighth cell shows a fixed string from StringDecryptor instead of a video name.
 */
package com.jaltatix.official.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.MVVM.MultiList.MultiListActivity
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt

import java.util.ArrayList

class HomeRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val videoList = itemView.findViewById<RecyclerView>(R.id.item_row_list)

    fun bind(homeData: HomeData, homeNav: HomeNav) {
        // Four spans per row, so the eight-item cap fills at most two full rows.
        videoList.layoutManager = GridLayoutManager(itemView.context, 4)
        videoList.adapter = VideoAdapter(homeData, homeNav)
    }

    inner class VideoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.item_video_name)
    }

    inner class VideoAdapter(private val homeData: HomeData, private val homeNav: HomeNav) : RecyclerView.Adapter<VideoItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_video, parent, false)

            return VideoItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            val realCount = homeData.video.size

            // Caps the grid at eight cells: 12 videos give 8 cells, 5 videos give 5.
            return if (realCount > 8) 8 else realCount
        }

        override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {
            // Position 7 exists only when there are at least eight videos, and its label replaces
            // the eighth video's name.
            holder.titleView.text = if (position == 7) {
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            } else {
                homeData.video[position].name.toString()
            }
            // The title is read from the view when tapped, so position 7 passes its fixed label
            // rather than a video name.
            holder.titleView.setOnClickListener { view ->
                MultiListActivity.start(view.context, homeNav.id, holder.titleView.text.toString(), homeNav.msgTypeList, homeData.name)

                // 记录点击的首页视频列表名称
                FlurryKt.agent()
                    .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), "${homeNav.name}_${holder.titleView.text}")
                    .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }
}
