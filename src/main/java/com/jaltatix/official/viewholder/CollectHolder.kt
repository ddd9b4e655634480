/*
 * Binds a collected record by handing the entity, edit flag and statusLabel to the shared
 * RecordViewHolder bind.
 */
package com.jaltatix.official.viewholder

import android.view.View
import com.jaltatix.official.MVVM.Collect.CollectViewModel
import com.jaltatix.official.Room.Entity.CollectEntity

class CollectHolder(view: View, viewModel: CollectViewModel) :
    RecordViewHolder<CollectViewModel>(view, viewModel) {

    fun bind(entity: CollectEntity, isEdit : Boolean) {
        super.bind(entity,isEdit,statusLabel)
    }

}
