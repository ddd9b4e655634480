/*
 * Binds one multi-list entry into the shared list cell: the tag icon shows only when the entry's
 * tag is 1, and that same flag goes to bindVideo with the image, id, name, message and two decoded
 * labels.
 */
package com.jaltatix.official.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltatix.official.MVVM.MultiList.MultiListViewModel
import com.jaltatix.official.Model.MultiListData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.ListItemCell

class MultiListViewHolder(view: View, viewModel: MultiListViewModel):
    ListItemCell<MultiListViewModel>(view, viewModel){

    private val cover: ImageView = view.findViewById(R.id.cover)
    private val progress: TextView = view.findViewById(R.id.progressText)
    private val tagIcon: ImageView = view.findViewById(R.id.tagIcon)

    fun bind(data: MultiListData){
        var showTag = data.tag==1
        // INVISIBLE keeps the icon's space, so tagged and untagged rows line up the same way.
        tagIcon.visibility = if(showTag) View.VISIBLE else View.INVISIBLE
        super.bindVideo(data.img,data.id,data.name, data.msg,StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()), showTag)
    }
}
