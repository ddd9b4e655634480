/*
 * Shows one DiscoverTopic as a topic_item row: cover image, title, content, a formatted add time
 * and a count with a suffix. The creator inflates the layout, the constructor looks up the views
 * once, and bind fills them for each topic.
 */
package com.jaltatix.official.MVVM.Topic.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jaltatix.official.Model.DiscoverTopic
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import dev.zalrivo.lifecyclecells.LifecycleViewHolder
import java.text.SimpleDateFormat

class TopicItemHolder(view: View) : LifecycleViewHolder(view) {
    companion object {
        val creator = Creator()
    }

    /**
     * View lookups run once per holder, so bind only sets values.
     */
    private val titleView: TextView = view.findViewById(R.id.tv_title)
    private val contentView: TextView = view.findViewById(R.id.tv_content)
    private val timeView: TextView = view.findViewById(R.id.tv_time)
    private val countView: TextView = view.findViewById(R.id.tv_count)
    private val coverView: ImageView = view.findViewById(R.id.siv)

    // time is given in seconds
    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: Int): String {
        // A new formatter is built on each call from the pattern that StringDecryptor.decode
        // returns, and it uses the device's default locale and time zone.
        val sdf = SimpleDateFormat(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        // Seconds are widened to Long before the multiply so that large values don't overflow Int.
        // For example, 90 becomes 90000 ms.
        return sdf.format(time * 1000L)
    }

    @SuppressLint("")
    fun bind(topic: DiscoverTopic) {
        // Glide ties the request to coverView and shows default_cover both while the image loads
        // and when it fails.
        Glide.with(coverView).load(topic.img).placeholder(R.drawable.default_cover).error(R.drawable.default_cover).into(coverView)
        titleView.text = topic.title
        contentView.text = topic.content
        timeView.text = formatTime(topic.addtime)
        // The count is joined directly to a decoded suffix, with no separator added here.
        countView.text = "${topic.count}${StringDecryptor.decode(byteArrayOf(), byteArrayOf())}"
    }

    class Creator {
        fun create(parent: ViewGroup): TopicItemHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.topic_item, parent, false)
            return TopicItemHolder(itemView)
        }
    }
}
