/*
 * RecyclerView holder that fills a card with a Glide-loaded rounded image and a title, and sets a
 * click that opens PlayerActivity through startFromHistory or, for playlist items, through start.
 * The viewType given at construction only affects applyPositionMargin, which sets a bottom margin
 * in dp by position so the list or three-column grid ends with extra space.
 */
package com.jaltatix.official.cells

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

open class ListItemCell<M : BaseViewModel<*>> : LifecycleViewHolder {

    private var viewType: Int? = null
    /**
     * Set only by the two- and three-argument constructors; reading it after the one-argument
     * constructor throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: M

    companion object {
        val secondary = 1
        val primary = 0
        val compact = 2
    }

    constructor(view: View) : super(view)
    constructor(view: View, viewModel: M) : super(view) {
        this.viewModel = viewModel
    }

    constructor(view: View, viewModel: M, viewType: Int) : super(view) {
        this.viewModel = viewModel
        this.viewType = viewType
    }

    /**
     * Needs itemView to already carry RecyclerView.LayoutParams, otherwise the cast throws;
     * assigning the params back makes the view request a new layout.
     */
    private fun applyBottomMargin(holder: RecyclerView.ViewHolder, dp: Float) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = dpToPixels(holder.itemView.context, dp)
        holder.itemView.layoutParams = params
    }

    /**
     * applyDimension scales dp by display density and toInt() truncates, e.g. 5dp at density 2.625
     * gives 13.125, so 13 px.
     */
    private fun dpToPixels(context: Context, dp: Float): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        ).toInt()

    fun bindVideo(
        pic: String,
        id: String,
        title: String,
        code_url: String,
        key: String,
        module_public_id: String,
        viewHistory: Boolean
    ) {
        Glide.with(itemView)
            .load(pic)
            .placeholder(2131230845)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(15)))
            .into(itemView.findViewById<ImageView>(R.id.imageViewFinal))

        itemView.findViewById<TextView>(R.id.textViewFinal).text = title

        itemView.setOnClickListener {
            PlayerActivity.startFromHistory(itemView.context, id, key, module_public_id, viewHistory)
        }
    }

    fun bindPlaylist(
        pic: String,
        key: String,
        title: String,
        playlistItem: PlayList,
        playlistItemIndex: Long,
        module_public_id: String,
        viewHistory: Boolean
    ) {
        bindCard(
            pic,
            key,
            title,
            module_public_id,
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
            viewHistory
        )

        // Set after bindCard, so this listener replaces the startFromHistory one that bindCard
        // installed and passes the playlist item and its index to PlayerActivity.start.
        itemView.setOnClickListener {
            PlayerActivity.start(
                itemView.context, key, playlistItem, playlistItemIndex,
                module_public_id, viewHistory
            )
        }
    }

    fun bindCard(
        pic: String,
        id: String,
        title: String,
        key: String,
        module_public_id: String,
        viewHistory: Boolean
    ) {
        Glide.with(itemView)
            .load(pic)
            .placeholder(2131230845)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(15)))
            .into(itemView.findViewById<ImageView>(R.id.imageViewFinal))

        itemView.findViewById<TextView>(R.id.textViewFinal).text = title

        itemView.setOnClickListener {
            PlayerActivity.startFromHistory(itemView.context, id, key, module_public_id, viewHistory)
        }
    }

    fun applyPositionMargin(itemCount: Int, holder: RecyclerView.ViewHolder, position: Int) {
        // viewType is null after the first two constructors, which matches neither named case and
        // falls to the else branch: 30dp under the last item, 5dp under the rest.
        val dp = when {
            // Linear layouts: itemCount 8 gives position 7 a 50dp margin and positions 0-6 5dp.
            viewType == primary || viewType == secondary -> {
                if (position == itemCount - 1) 50F else 5F
            }
            viewType == compact -> {
                // Grid of three columns: extra space below every item of the last row
                val dividedCount = itemCount % 3
                val dividedCountSize = if (dividedCount == 0) 3 else dividedCount
                val itemsAfter = (itemCount - 1) - position
                // E.g. itemCount 14: 14 % 3 = 2, so positions 12 and 13 (itemsAfter 1 and 0) get
                // 50dp; itemCount 12 leaves a full last row, positions 9-11. With 10 or fewer
                // items every cell gets 5dp.
                if (itemCount > 10 && (position == itemCount - 1 || itemsAfter < dividedCountSize)) 50F else 5F
            }
            else -> if (position == itemCount - 1) 30F else 5F
        }
        applyBottomMargin(holder, dp)
    }
}
