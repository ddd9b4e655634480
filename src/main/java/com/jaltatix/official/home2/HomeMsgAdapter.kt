/*
 * Message-tab variant of HomeAdapter. It keeps the base row count and view types, but each video
 * row takes its name, id and message types from the video itself, not from the shared homeNav. The
 * message types are parsed from the video's msg JSON with Gson. Video cells are created with
 * ListItemCell.secondary instead of primary.
 */
package com.jaltatix.official.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import com.jaltatix.official.cells.ListItemCell
import com.jaltatix.official.viewholder.BannerViewHolder
import com.jaltatix.official.viewholder.HomeRowViewHolder
import com.jaltatix.official.viewholder.VideoRowHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HomeMsgAdapter(viewModel: HomeViewModel) : HomeAdapter(viewModel) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> holder.bindSlides(homeData.slide)
            is HomeRowViewHolder -> {
                // Same rule as the base adapter: the nav row is hidden when there are fewer than 7
                // videos.
                if (homeData.video.size >= 7) holder.bind(homeData, homeNav) else holder.itemView.visibility = View.GONE
            }
            is VideoRowHolder -> {
                val video = homeData.video[position - 2]
                // The message types of each video come as JSON.
                val msgTypeList = Gson().fromJson<Any?>(video.msg, MsgTypeToken().type) as ArrayList<HomeNav.MsgType>
                holder.bind(
                    video = video,
                    type  = video.name,
                    category = video.id.toString(),
                    data = msgTypeList
                )
                holder.applyPositionMargin(itemCount, holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder? = when(viewType) {
            slideViewType -> BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slide_banner, parent, false))
            navViewType -> HomeRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_menu, parent, false))
            videoViewType -> VideoRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_grid, parent, false), viewModel, ListItemCell.secondary)
            else -> null
        }
        return holder!!
    }

    /**
     * Subclassing TypeToken keeps the generic element type at runtime, so Gson creates MsgType
     * objects rather than generic maps.
     */
    internal class MsgTypeToken : TypeToken<ArrayList<HomeNav.MsgType>>()
}
