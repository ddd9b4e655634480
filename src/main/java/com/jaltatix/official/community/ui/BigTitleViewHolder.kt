/*
 * Binds a BigTitle to a RecyclerView row by copying its title and content into two text views.
 */
package com.jaltatix.official.community.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.BigTitle
import com.jaltatix.official.R

class BigTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both views are found once per holder, so a recycled row skips repeated lookups.
     */
    private val titleView: TextView = view.findViewById(R.id.communityTitle)
    private val contentView: TextView = view.findViewById(R.id.communityContent)

    fun bind(title: BigTitle) {
        titleView.text = title.title
        contentView.text = title.content
    }
}
