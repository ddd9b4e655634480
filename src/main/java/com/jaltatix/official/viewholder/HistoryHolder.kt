/*
 * Binds a history record through the shared RecordViewHolder bind, using progressLabel. The parent
 * bind runs first, and then the title text is overwritten with the entity's formatProgress result.
 */
package com.jaltatix.official.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltatix.official.MVVM.History.HistoryViewModel
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.HistoryEntity

class HistoryHolder(view: View, viewModel: HistoryViewModel) : RecordViewHolder<HistoryViewModel>(view, viewModel) {

    private val statusIcon = view.findViewById<ImageView>(R.id.status_label)
    private val thumbnailImage = view.findViewById<ImageView>(R.id.thumbnail_image)
    private val titleText = view.findViewById<TextView>(R.id.history_title_text)

    fun bind(entity: HistoryEntity, isEdit : Boolean) {
        super.bind(entity,isEdit,progressLabel)

        titleText.text = formatProgress(entity)

    }

}
