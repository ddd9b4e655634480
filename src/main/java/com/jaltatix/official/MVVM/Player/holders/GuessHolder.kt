/*
 * Shows a heading and a horizontal strip of suggested titles taken from the player view model's
 * guessData. bind sets the heading text and observes guessData with the holder itself as lifecycle
 * owner. Every emission rebuilds the strip: it installs a new horizontal layout manager and a
 * fresh inner GuessAdapter built over that emission's guess list, rather than updating the old
 * adapter. Each adapter cell shows the title, a rounded cover loaded through Glide and a newest
 * badge. Tapping a cell starts the player for that entry and logs its 1-based position.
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
import com.jaltatix.official.tools.FlurryKt
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class GuessHolder(view: View) : LifecycleViewHolder(view) {

    companion object Factory {
        fun create(parent: ViewGroup): LifecycleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_player_guess, parent, false)
            return GuessHolder(view)
        }
    }

    fun bind(model: PlayerViewModel2) {
        val tvPlayerGuess = itemView.findViewById<TextView>(R.id.tv_player_guess)
        val rvPlayerGuess = itemView.findViewById<RecyclerView>(R.id.rv_player_guess)
        tvPlayerGuess.text = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())

        // The holder is the LifecycleOwner here, so delivery of guessData follows the holder's
        // lifecycle rather than the activity's.
        model.guessData.observe(this) {
            setupGuessList(rvPlayerGuess, this, it)
        }
    }

    private fun setupGuessList(rvPlayerGuess: RecyclerView, holder: GuessHolder, data: GuessAndNewestData) {
        rvPlayerGuess.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        rvPlayerGuess.adapter = GuessAdapter(data)
        rvPlayerGuess.adapter!!.notifyDataSetChanged()
    }

    /**
     * Declared inner so click handlers can use the outer cell's context through this@GuessHolder.
     */
    inner class GuessAdapter(data: GuessAndNewestData) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The list is read once at construction, so a later emission reaches the screen only
         * through a new adapter.
         */
        private val guesses = data.guess
        // Tag value that marks an entry as newest
        private val newestTag = 1

        /**
         * A null guess list counts as zero items, so onBindViewHolder and its !! run only when the
         * list is non-null.
         */
        override fun getItemCount(): Int = guesses?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
            // GuessViewHolder caches no views, so the three lookups repeat on every bind.
            val tvTitle: TextView = holder.itemView.findViewById(R.id.tv_player_guess)
            val ckCover: ImageView = holder.itemView.findViewById(R.id.cell_player_guess_cover)
            val ckNewest: ImageView = holder.itemView.findViewById(R.id.cell_player_guess_newest)
            tvTitle.text = guesses!![index].name
            Glide.with(holder.itemView.context).load(guesses[index].img)
                .placeholder(R.drawable.online_small).apply(RequestOptions.bitmapTransform(RoundedCorners(15))).into(ckCover)
            // A missing id is passed to the player as an empty string instead of null.
            val id = guesses[index].id ?: ""
            // The same flag drives both the badge visibility and the last argument to
            // startFromHistory, so an entry tagged 1 shows the badge and is opened as newest.
            val newest = guesses[index].tag == newestTag

            holder.itemView.setOnClickListener {
                PlayerActivity.startFromHistory(
                    this@GuessHolder.itemView.context,
                    id,
                    StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                    "",
                    newest
                )
                // The logged position is 1-based: the first cell, index 0, logs "1".
                FlurryKt.agent().putMap(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), "${index + 1}")
                    .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            }

            // INVISIBLE keeps the badge's space in the layout, so cells with and without the badge
            // line up the same.
            ckNewest.visibility = if (newest) View.VISIBLE else View.INVISIBLE
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.cell_guess, parent, false)
            return GuessViewHolder(view)
        }

        inner class GuessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
