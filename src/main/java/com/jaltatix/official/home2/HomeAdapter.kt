/*
 * Drives a home list whose first row is a banner, second row a nav menu, and remaining rows one
 * video grid per entry of homeData.video. Nothing is shown until updateData supplies both homeData
 * and homeNav: before that getItemCount returns 0, so no binding touches the lateinit fields. The
 * class is open and its state is protected, so HomeMsgAdapter reuses the row count, view types and
 * data while swapping only how rows are created and bound.
 */
package com.jaltatix.official.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import com.jaltatix.official.cells.BaseAdapter
import com.jaltatix.official.cells.ListItemCell
import com.jaltatix.official.viewholder.BannerViewHolder
import com.jaltatix.official.viewholder.HomeRowViewHolder
import com.jaltatix.official.viewholder.VideoRowHolder

open class HomeAdapter(viewModel: HomeViewModel) : BaseAdapter<HomeViewModel>(viewModel) {

    /**
     * The view type values also equal the fixed positions of the first two rows, which is why
     * getItemViewType can compare a position directly against them.
     */
    protected val slideViewType: Int = 0
    protected val navViewType: Int = 1
    protected val videoViewType: Int = 2

    protected lateinit var homeData: HomeData
    protected lateinit var homeNav: HomeNav

    // The slide row and the nav row come before the video rows.
    override fun getItemCount(): Int {
        return try {
            // Only homeData is checked, and updateData sets homeNav together with it. Example: 5
            // videos give 7 rows.
            if (::homeData.isInitialized) homeData.video.size + 2 else 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Position 0 gives type 0, position 1 gives type 1, and every later position, e.g. 4, gives
     * videoViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            slideViewType -> slideViewType
            navViewType -> navViewType
            else -> videoViewType
        }
    }

    fun updateData(data: HomeData, nav: HomeNav) {
        homeData = data
        homeNav = nav
        // The whole data set is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> holder.bindSlides(homeData.slide)
            is HomeRowViewHolder -> {
                // The nav row is bound only when there are at least 7 videos; with fewer it stays
                // in the list but is hidden.
                if (homeData.video.size >= 7) holder.bind(homeData, homeNav) else holder.itemView.visibility = View.GONE
            }
            is VideoRowHolder -> {
                // Subtracting 2 skips the banner and nav rows, so position 2 binds video[0] and
                // the last position binds the last video.
                holder.bind(
                    video = homeData.video[position - 2],
                    type  = homeNav.name,
                    category = homeNav.id,
                    data = homeNav.msgTypeList
                )
                // The margin depends on the row's position relative to the total count.
                holder.applyPositionMargin(itemCount, holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder? = when(viewType) {
            slideViewType -> BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slide_banner, parent, false))
            navViewType -> HomeRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_menu, parent, false))
            videoViewType -> VideoRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_grid, parent, false), viewModel, ListItemCell.primary)
            else -> null
        }
        // getItemViewType only returns the three known types, so the null branch is not reached
        // through it.
        return holder!!
    }
}
