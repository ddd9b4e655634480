/*
 * DiffUtil callback that treats rows with the same videoID as one item and redraws such a row only
 * when playTime differs; for example, the same videoID with a new playTime counts as a change, not
 * a removal and insertion.
 */
package com.jaltatix.official.MVVM.Record

import androidx.recyclerview.widget.DiffUtil
import com.jaltatix.official.Room.Entity.RecordEntity

class RecordDiffCallback(
    private val oldList: List<RecordEntity>,
    private val newList: List<RecordEntity>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldList[oldPos].videoID == newList[newPos].videoID
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldList[oldPos].playTime == newList[newPos].playTime
    }
}
