/*
 * Fills a list cell with a heading and a horizontal row of entries from the player view model's
 * guess data. bind sets the heading and observes guessData; each emission goes to setupLatestList,
 * which installs a fresh LatestAdapter over the data's latest list. Tapping an entry opens the
 * player for that entry's id through PlayerActivity.startFromHistory and logs an analytics event
 * carrying the entry's one-based position.
 */
package com.jaltatix.official.MVVM.Player.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.Player.PlayerViewModel2
import com.jaltatix.official.Model.GuessAndNewestData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.ListItemCell
import com.jaltatix.official.tools.FlurryKt
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class GuessAndNewestViewHolder(view: View) : ListItemCell<PlayerViewModel2>(view){

    fun bind(viewModel:PlayerViewModel2){
        val titleTextView = itemView.findViewById<TextView>(R.id.title)
        val latestList = itemView.findViewById<RecyclerView>(R.id.content_list)
        titleTextView.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

        // The holder itself is the lifecycle owner, so the subscription follows the holder's
        // lifecycle, and each new value replaces the adapter rather than updating the old one.
        viewModel.guessData.observe(this) { data -> setupLatestList(latestList, this, data) }
    }

    inner class LatestAdapter(data: GuessAndNewestData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This list may be null, and every lookup below goes through getOrNull, so a missing list
         * or an out-of-range position falls back to an empty name and image and a default id.
         */
        private val items = data.latest

        /**
         * An entry whose tag equals this value counts as newest: it shows the ic_clickable marker
         * and passes true to the player.
         */
        private val newestTag = 1

        /**
         * A null latest list gives zero rows.
         */
        override fun getItemCount(): Int = items?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val nameTextView = holder.itemView.findViewById<TextView>(R.id.title)
            val imgImageView = holder.itemView.findViewById<ImageView>(R.id.item_img)
            val clickable = holder.itemView.findViewById<ImageView>(R.id.ic_clickable)
            val itemName = items?.getOrNull(position)?.name ?: ""
            nameTextView.text = itemName
            val itemImg = items?.getOrNull(position)?.img ?: ""
            Glide.with(holder.itemView.context)
                .load(itemImg)
                .placeholder(R.drawable.ic_player_image_placeholder)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(15)))
                .into(imgImageView)
            val idFromData = items?.getOrNull(position)?.id ?: StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            // A null item or null tag never equals 1, so such entries count as not newest.
            val newest = items?.getOrNull(position)?.tag == newestTag

            // The id, newest flag and position are captured when the row is bound, so a click
            // reports the values from that row's most recent bind.
            holder.itemView.setOnClickListener {
                onItemClick(this@GuessAndNewestViewHolder,idFromData,newest,position,it)
            }
            clickable.visibility = if(newest) View.VISIBLE else View.INVISIBLE
        }

        private fun onItemClick(holder: GuessAndNewestViewHolder, id: String, newest: Boolean, position: Int, it: View){
            PlayerActivity.startFromHistory(
                holder.itemView.context,
                id,
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                "",
                newest
            )
            // The position is logged one-based, so the first row (position 0) is logged as "1".
            FlurryKt.agent().putMap(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()), (position+1).toString()
            ).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LatestViewHolder(
            LayoutInflater.from((parent.context)).inflate(R.layout.item_guess_and_newest, parent, false))

        inner class LatestViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        private fun setupLatestList(view: RecyclerView, holder: GuessAndNewestViewHolder, data:GuessAndNewestData){
            val context = holder.itemView.context
            // A new horizontal, non-reversed layout manager is installed on every emission, along
            // with the new adapter.
            view.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            view.adapter = holder.LatestAdapter(data)
            view.adapter!!.notifyDataSetChanged()
        }

        fun create(parent: ViewGroup): LifecycleViewHolder =
            GuessAndNewestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_item, parent, false))
    }
}
