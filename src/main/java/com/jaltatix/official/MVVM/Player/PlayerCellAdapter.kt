/*
 * Shows the player screen as a fixed run of cells, one for each CellType constant, in declaration
 * order. Position doubles as view type, so the cell at position n is the CellType whose ordinal is
 * n. onCreateViewHolder maps that ordinal to a holder factory, and onBindViewHolder picks the work
 * by holder class. Most holders receive the shared PlayerViewModel2.
 */
package com.jaltatix.official.MVVM.Player

import android.view.ViewGroup

import com.jaltatix.official.MVVM.Player.holders.AdBannerHolder
import com.jaltatix.official.MVVM.Player.holders.GuessAndNewestViewHolder
import com.jaltatix.official.MVVM.Player.holders.GuessHolder
import com.jaltatix.official.MVVM.Player.holders.LocalAdViewHolder
import com.jaltatix.official.MVVM.Player.holders.PlayListViewHolder
import com.jaltatix.official.MVVM.Player.holders.PlayerControlsHolder
import com.jaltatix.official.MVVM.Player.holders.VideoInfoViewHolder

import dev.zalrivo.lifecyclecells.LifecycleAdapter
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class PlayerCellAdapter(
    private val viewModel: PlayerViewModel2
) : LifecycleAdapter<LifecycleViewHolder>() {

    /**
     * One cell per CellType constant, so each type appears exactly once. Adding or reordering
     * constants changes the list.
     */
    override fun getItemCount(): Int = CellType.values().size

    /**
     * Each position has its own view type, so a recycled holder is only reused at the position it
     * was made for.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder = when (viewType) {
        CellType.LOCAL_AD.ordinal -> LocalAdViewHolder.create(parent)
        CellType.VIDEO_INFO.ordinal -> VideoInfoViewHolder.create(parent)
        CellType.PLAYLIST.ordinal -> PlayListViewHolder.create(parent)
        CellType.CONTROLS.ordinal -> PlayerControlsHolder.create(parent)
        CellType.GUESS.ordinal -> GuessHolder.create(parent)
        CellType.AD_BANNER.ordinal -> AdBannerHolder.create(parent)
        CellType.GUESS_AND_NEWEST.ordinal -> GuessAndNewestViewHolder.create(parent)

        else -> VideoInfoViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is LocalAdViewHolder -> holder.bindAd()
            is VideoInfoViewHolder ->
                holder.bind(viewModel)
            is PlayListViewHolder ->
                holder.bind(viewModel)
            is PlayerControlsHolder ->
                holder.bind(viewModel)
            is GuessHolder ->
                holder.bind(viewModel)
            is AdBannerHolder ->
                holder.bind()
            is GuessAndNewestViewHolder ->{
                holder.bind(viewModel)
                // Passes the total count and this cell's position so the holder can set its margin
                // from where it sits.
                holder.applyPositionMargin(itemCount,holder,position)
            }

        }
    }
}
