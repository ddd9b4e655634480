/*
 * Base row for record lists that shows a record as a plain card or as a playlist entry. When the
 * row is deletable, a tap adds the record to the view model's selected set or removes it.
 * Selection lives in the view model's LiveData: bind reads it to pick the icon, and
 * toggleSelection writes a new set back and recomputes the all-selected flag. formatProgress turns
 * played and total time into a label that subclasses can pass to bind.
 */
package com.jaltatix.official.viewholder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltatix.official.MVVM.Record.RecordViewModel
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.RecordEntity
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.ListItemCell

abstract class RecordViewHolder<Re: RecordViewModel<*>>(view: View, viewModel: Re):
    ListItemCell<Re>(view, viewModel) {

    private val icon: ImageView = view.findViewById(R.id.deleteBtn)
    private val cover: ImageView = view.findViewById(R.id.cover)
    private val progress: TextView = view.findViewById(R.id.progressText)
    private val title: TextView = view.findViewById(R.id.title)
    /**
     * Decoded labels exposed to subclasses.
     */
    protected val progressLabel = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    protected val statusLabel = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

    private fun toggleSelection(entity: RecordEntity, view: View) {
        // Copies the current set, changes the copy and assigns it, so observers receive a new set
        // rather than an in-place change.
        if (viewModel.selectedRecords().contains(entity)) {
            viewModel.selectedRecordsData().value = viewModel.selectedRecords().toMutableSet().apply {
                remove(entity)
            }
            // The r drawable marks an unselected record and the l drawable a selected one,
            // matching bind.
            icon.setImageResource(R.drawable.ic_remove_circle_outlinedr)
        } else {
            viewModel.selectedRecordsData().value = viewModel.selectedRecords().toMutableSet().apply {
                add(entity)
            }
            icon.setImageResource(R.drawable.ic_remove_circle_outlinedl)
        }
        // With no records loaded, the all-selected flag is left as it was; otherwise it is true
        // only when the selected count equals the record count.
        viewModel.recordsData().value?.let {
            if (viewModel.selectedRecords().size == it.size) {
                Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                viewModel.allSelectedData().value = true

            } else {
                Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                viewModel.allSelectedData().value = false
            }
        }

    }


    protected open fun bind(entity: RecordEntity, deletable: Boolean, progressText: String) {
        // A record whose playlist code is an empty string is shown as a single card; any other
        // record is shown as a playlist entry with its play time.
        if(entity.playList.code=="") {
            super.bindCard(entity.videoImg,entity.videoID,entity.videoName,progressText,"", false)
        }
        else {
            super.bindPlaylist(entity.videoImg,entity.videoID,entity.videoName,entity.playList, entity.playTime,progressText,false)
        }
        // Set after the cell bind, so the title always shows the playlist name.
        title.text = entity.playList.name

        icon.visibility = if(deletable) View.VISIBLE else View.GONE
        if (viewModel.selectedRecords().contains(entity)) {
            icon.setImageResource(R.drawable.ic_remove_circle_outlinedl)
        } else {
            icon.setImageResource(R.drawable.ic_remove_circle_outlinedr)
        }
        // Only deletable rows get a tap handler that toggles selection.
        if (deletable) itemView.setOnClickListener { toggleSelection(entity, it) }
    }

    protected fun formatProgress(entity: RecordEntity):String {
        Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + entity.playTime.toFloat().toString() +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())  + entity.videoTime.toFloat().toString())
        // Returns before dividing when the total time is zero.
        if(entity.videoTime==0L)
            return StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        // For playTime 30 and videoTime 120 this gives 0.25, returned as a prefix plus 25%;
        // exactly 1.0 and values above 1 each get their own label.
        val progress = entity.playTime.toFloat()/entity.videoTime
        if(progress==1.0f)
            return StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        if(progress<1f)
            return  StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + (progress*100).toInt().toString() + "%"
        return  StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    }
}
