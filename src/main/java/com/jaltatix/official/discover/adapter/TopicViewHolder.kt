/*
 * Binds one DiscoverTopic into a discover cell: banner, title, content, formatted time, count and
 * a horizontal list of the topic's videos. The inner TopicVodAdapter shows one cell per video plus
 * a trailing "more" cell that opens TopicActivity. Each video cell observes its collected state
 * from DiscoverViewModel, with this outer holder as the LifecycleOwner. It toggles the collect
 * button and writes changes back through addCollect and removeCollect. Clicks on the topic, a
 * video or the "more" cell also log an analytics event.
 */
package com.jaltatix.official.discover.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.Topic.TopicActivity
import com.jaltatix.official.Model.DiscoverTopic
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.discover.DiscoverViewModel
import dev.zalrivo.lifecyclecells.LifecycleViewHolder
import java.text.SimpleDateFormat

class TopicViewHolder(
    view: View,
    val viewModel: DiscoverViewModel
) : LifecycleViewHolder(view) {

    private val banner = view.findViewById<ImageView>(R.id.itemDiscoverBannerImage)
    private val title = view.findViewById<TextView>(R.id.itemDiscoverTitle)
    private val content = view.findViewById<TextView>(R.id.itemDiscoverContent)
    private val time =  view.findViewById<TextView>(R.id.itemDiscoverTime)
    private val countText =  view.findViewById<TextView>(R.id.itemDiscoverCountText)
    private val headerLayout =  view.findViewById<ConstraintLayout>(R.id.itemDiscoverHeader)

    init {
        // Looked up but never used.
        view.findViewById<ConstraintLayout>(R.id.itemDiscoverDecorationLayout)
    }

    private val vodList = view.findViewById<RecyclerView>(R.id.itemDiscoverRecyclerView)

    @SuppressLint("SimpleDateFormat")
    private fun formatTime(timestamp: Int): String {
        val formatter = SimpleDateFormat(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        return formatter.format(timestamp * 1000L)
    }

    @SuppressLint("")
    fun bind(topic: DiscoverTopic) {
        // layoutPosition is the cell's position at the last layout. Only the first cell in the
        // outer list hides its header; every later cell shows it.
        if(layoutPosition == 0) {
            headerLayout.visibility = View.GONE
        } else {
            headerLayout.visibility = View.VISIBLE
        }
        // The same drawable is shown while the banner loads and if loading fails.
        Glide.with(banner)
            .load(topic.banner)
            .placeholder(R.drawable.ic_placeholder_topic_banner)
            .error(R.drawable.ic_placeholder_topic_banner)
            .into(banner)
        title.text = topic.title
        content.text = topic.content
        time.text = formatTime(topic.addtime)
        countText.text = topic.count.toString() + StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        // A layout manager and a fresh TopicVodAdapter are set on every bind, so a recycled cell
        // never keeps the previous topic's videos.
        vodList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        vodList.setHasFixedSize(true)
        vodList.adapter = TopicVodAdapter(topic)

        // Tapping anywhere on the topic cell opens that topic's page before the event is logged.
        itemView.setOnClickListener {
            TopicActivity.start(itemView.context, topic)

            FlurryKt.agent()
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), topic.title)
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup, viewModel: DiscoverViewModel): TopicViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discover, parent, false)
            return TopicViewHolder(view, viewModel)
        }

    }

    /**
     * Declared inner so its cells can reach the outer holder's viewModel and use that holder as
     * the LifecycleOwner.
     */
    inner class TopicVodAdapter(val topic: DiscoverTopic) : RecyclerView.Adapter<TopicVodAdapter.VodViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_vod, parent, false)
            return VodViewHolder(view)
        }

        override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * The extra item is the "more" cell. With 5 videos the count is 6, and position 5 is the
         * "more" cell.
         */
        override fun getItemCount() = topic.vod.size + 1

        inner class VodViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val cover = view.findViewById<ImageView>(R.id.itemDiscoverVodCover)
            private val collectButton = view.findViewById<ImageView>(R.id.itemCollect)
            private val tagIcon = view.findViewById<ImageView>(R.id.videoListTag)
            private val moreOverlay = view.findViewById<View>(R.id.more)
            private val name = view.findViewById<TextView>(R.id.itemDiscoverTitle)
            private val message = view.findViewById<TextView>(R.id.itemDiscoverContent)

            /**
             * vod stays null until this cell is first bound to a video. collectState is the
             * LiveData currently observed.
             */
            private var vod: Vod? = null
            private var collected: Boolean = false
            private var collectState: LiveData<Boolean>? = null
            /**
             * One fixed observer instance, so that bind can detach it from the previous video's
             * LiveData with removeObserver.
             */
            private val collectObserver = Observer<Boolean> { isCollected -> onCollectChanged(this, isCollected) }

            private fun onMoreClick(holder: VodViewHolder, adapter: TopicVodAdapter, view: View) {
                TopicActivity.start(holder.itemView.context, adapter.topic)

                FlurryKt.agent()
                    .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), adapter.topic.title)
                    .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                    .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }

            private fun onPlayClick(holder: VodViewHolder, adapter: TopicVodAdapter, view: View) {
                // The play listener is installed only in bind's video branch, right after vod is
                // assigned. tag == 1 is passed as the final flag.
                PlayerActivity.startFromHistory(holder.itemView.context, holder.vod!!.id, StringDecryptor.decode(byteArrayOf(), byteArrayOf()), "", holder.vod!!.tag == 1)

                FlurryKt.agent()
                    .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), adapter.topic.title)
                    .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), holder.vod!!.name)
                    .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }

            private fun onCollectChanged(holder: VodViewHolder, isCollected: Boolean?) {
                // A null value from the LiveData counts as not collected.
                holder.collected = isCollected != null && isCollected
                holder.refreshCollectButton()
            }

            private fun refreshCollectButton() {
                // Does nothing until a video has been bound. Each refresh replaces the button's
                // listener, so one tap removes a collected video and the next tap adds it back.
                vod?.let { vod ->
                    if (collected) {
                        collectButton.setImageResource(R.drawable.ic_history_vod_is_collected)
                        collectButton.setOnClickListener { view -> onUncollectClick(this@TopicViewHolder, vod, this, view) }
                    } else {
                        collectButton.setImageResource(R.drawable.ic_history_vod_collect)
                        collectButton.setOnClickListener { view -> onCollectClick(this@TopicViewHolder, vod, this, view) }
                    }
                }
            }

            private fun onUncollectClick(topicHolder: TopicViewHolder, vod: Vod, holder: VodViewHolder, view: View) {
                topicHolder.viewModel.removeCollect(vod.id)
                // The local state flips at once so the icon changes without waiting for the
                // database LiveData. Its next value then sets the same state.
                holder.collected = false
                holder.refreshCollectButton()
            }

            private fun onCollectClick(topicHolder: TopicViewHolder, vod: Vod, holder: VodViewHolder, view: View) {
                topicHolder.viewModel.addCollect(vod)
                // Same pattern as removal: show the video as collected now, and let the observer
                // confirm it later.
                holder.collected = true
                holder.refreshCollectButton()
            }

            fun bind(position: Int) {
                // A cell bound again stops following the video it showed, and keeps no click of its other kind
                collectState?.removeObserver(collectObserver)
                // The position one past the last video is the "more" cell.
                if (position == topic.vod.size) {
                    cover.setImageResource(R.drawable.ic_discover_show_more_open)
                    collectButton.visibility = View.INVISIBLE
                    name.visibility = View.INVISIBLE
                    message.visibility = View.INVISIBLE
                    tagIcon.visibility = View.INVISIBLE
                    moreOverlay.visibility = View.VISIBLE
                    // Clears any play listener left from when this recycled cell showed a video.
                    itemView.setOnClickListener(null)
                    cover.setOnClickListener { view -> onMoreClick(this, this@TopicVodAdapter, view) }
                } else {
                    vod = topic.vod[position]
                    val isCollected = viewModel.isCollected(vod!!.id)
                    collectState = isCollected
                    cover.setOnClickListener(null)
                    // Setting a listener, even a null one, marks the view clickable. Turning that
                    // off lets taps on the cover fall through to the cell's play listener.
                    cover.isClickable = false
                    Glide.with(cover)
                        .load(vod!!.img)
                        .placeholder(R.drawable.ic_placeholder_favorite)
                        .error(R.drawable.ic_placeholder_favorite)
                        .into(cover)
                    collectButton.visibility = View.VISIBLE
                    name.visibility = View.VISIBLE
                    message.visibility = View.VISIBLE
                    tagIcon.visibility = if (vod!!.tag == 1) View.VISIBLE else View.INVISIBLE
                    moreOverlay.visibility = View.GONE
                    name.text = vod!!.name
                    message.text = vod!!.msg
                    itemView.setOnClickListener { view -> onPlayClick(this, this@TopicVodAdapter, view) }
                    // Observing comes last, after vod is set. Once the owner is active, the
                    // LiveData delivers its current value and refreshCollectButton draws the right
                    // icon for this video.
                    isCollected.observe(this@TopicViewHolder, collectObserver)
                }
            }

        }

    }

}
