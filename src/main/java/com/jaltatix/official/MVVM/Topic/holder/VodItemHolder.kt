/*
 * Binds a Vod to a vod_item row: cover, title, message, time, a tag badge and a favorite toggle
 * backed by TopicViewModel. bind stores the vod and then observes the isCollected LiveData, with
 * this holder as lifecycle owner. Each value sets favorited and calls refreshFavoriteState, which
 * swaps the icon and rewires the button. A tap on the button updates the view model and the local
 * flag together, so the icon changes without waiting for the LiveData. A tap on the row opens
 * PlayerActivity and logs an event through FlurryKt.
 */
package com.jaltatix.official.MVVM.Topic.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.Topic.TopicViewModel
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.google.android.material.imageview.ShapeableImageView
import dev.zalrivo.lifecyclecells.LifecycleViewHolder
import java.text.SimpleDateFormat

class VodItemHolder(
    view: View, private val viewModel: TopicViewModel
) : LifecycleViewHolder(view) {
    companion object {
        val creator = Creator()

        /**
         * A null from the LiveData counts as not favorited.
         */
        private fun onFavoriteChanged(holder: VodItemHolder, isFav: Boolean?) {
            holder.favorited = isFav ?: false
            holder.refreshFavoriteState()
        }

        private fun onItemClick(holder: VodItemHolder, vod: Vod, source: String, view: View) {
            // The last argument is true only when vod.tag is 1, the same test that shows tagView
            // in bind.
            PlayerActivity.startFromHistory(holder.itemView.context, vod.id, StringDecryptor.decode(byteArrayOf(), byteArrayOf()), "", vod.tag == 1)

            // The event carries the source and the vod name, each under a decoded key.
            FlurryKt.agent()
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), source)
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), holder.vod!!.name)
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * The icon is set right away instead of waiting for the isCollected observer to report the
         * change.
         */
        private fun addFavorite(holder: VodItemHolder, vod: Vod, view: View) {
            holder.viewModel.addCollect(vod)
            holder.favorited = true
            holder.refreshFavoriteState()
        }

        /**
         * This mirrors addFavorite: the view model drops the id, and the icon flips at once.
         */
        private fun removeFavorite(holder: VodItemHolder, vod: Vod, view: View) {
            holder.viewModel.removeCollect(vod.id)
            holder.favorited = false
            holder.refreshFavoriteState()
        }
    }

    private val coverView: ShapeableImageView = view.findViewById(R.id.siv)
    private val tagView: ImageView = view.findViewById(R.id.vod_tag_view)
    private val titleView: TextView = view.findViewById(R.id.tv_title)
    private val messageView: TextView = view.findViewById(R.id.tv_content)
    private val timeView: TextView = view.findViewById(R.id.tv_time)
    private val favoriteIcon: ImageView = view.findViewById(R.id.favorite_icon)
    private val favoriteButton: View = view.findViewById(R.id.favorite_button)


    /**
     * This is a local copy of the favorite state, and refreshFavoriteState reads it to pick both
     * the icon and the click action.
     */
    private var favorited: Boolean = false
    /**
     * The vod stays null until the first bind, and refreshFavoriteState does nothing while it is
     * null.
     */
    private var vod: Vod? = null

    // time is given in seconds
    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: Int): String {
        val sdf = SimpleDateFormat(
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        )
        return sdf.format(time * 1000L)
    }

    private fun refreshFavoriteState() {
        val vod = this.vod ?: return
        if (favorited) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite)
            // Each refresh replaces the listener, so a single click either adds or removes, never
            // both.
            favoriteButton.setOnClickListener { clickView -> removeFavorite(this, vod, clickView) }
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_unfavorite)
            favoriteButton.setOnClickListener { clickView -> addFavorite(this, vod, clickView) }
        }
    }


    fun bind(vod: Vod, source: String) {
        this.vod = vod
        // The LiveData is fetched before the views are filled, but it is only observed after them.
        val liveFav = viewModel.isCollected(vod.id)

        Glide.with(coverView)
            .load(vod.img)
            .placeholder(R.drawable.default_small_cover)
            .error(R.drawable.default_small_cover)
            .into(coverView)
        titleView.text = vod.name
        messageView.text = vod.msg
        timeView.text = formatTime(vod.addtime)
        // INVISIBLE keeps the badge's space, so the row layout does not shift between tagged and
        // untagged items.
        tagView.visibility = if (vod.tag == 1) View.VISIBLE else View.INVISIBLE
        // The holder acts as LifecycleOwner, so LiveData delivers updates only while the holder's
        // lifecycle is active.
        liveFav.observe(this) { onFavoriteChanged(this, it) }
         // The lambda captures the vod and source from this bind.
         itemView.setOnClickListener {
             clickView -> onItemClick(this, vod, source, clickView)

        }
    }

    class Creator {
        fun create(parent: ViewGroup, viewModel: TopicViewModel): VodItemHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.vod_item, parent, false)
            return VodItemHolder(itemView, viewModel)
        }
    }
}
