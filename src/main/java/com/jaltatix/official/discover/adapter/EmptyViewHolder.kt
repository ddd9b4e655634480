/*
 * Footer cell for the discover list. It inflates view_empty and toggles its watermark image.
 */
package com.jaltatix.official.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jaltatix.official.R
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class EmptyViewHolder(
    view: View
) : LifecycleViewHolder(view) {

    private val image = view.findViewById<ImageView>(R.id.discoverWatermark)

    fun setImageVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the footer's height reserved while the watermark is
        // hidden.
        image.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    companion object Factory {

        fun create(parent: ViewGroup): EmptyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_empty, parent, false)
            return EmptyViewHolder(view)
        }

    }
}
