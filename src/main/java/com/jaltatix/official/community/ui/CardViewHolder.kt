/*
 * Binds one RecyclerView row to either a GameCard or a FuliCard. Binding fills the cover, badge
 * and icon images and three HTML-formatted text fields, then sets a click handler chosen by the
 * card's runtime type. A click logs an analytics event carrying the card's notes and the row's
 * layout position, then opens the card's url through UrlRouter via openLink. hide and
 * applyEdgeMargin change the shared container's size, margin and background apart from bind, so
 * callers apply them per position as needed.
 */
package com.jaltatix.official.community.ui

import android.content.Context
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaltatix.official.Model.FuliCard
import com.jaltatix.official.Model.GameCard
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.api.PlanetCommunityRepository
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter

/**
 * Keeps the given context for Glide loads, display metrics and URL routing.
 */
class CardViewHolder(
    view: View,
    private val context: Context) : RecyclerView.ViewHolder(view) {
    private val coverImage: ImageView = view.findViewById(R.id.gamecard_image)
    private val badgeImage: ImageView = view.findViewById(R.id.gamecard_type)
    private val container: ConstraintLayout = view.findViewById(R.id.fuli_card_root)
    private val titleView: TextView = view.findViewById(R.id.gamecard_text_title)
    private val contentView1: TextView = view.findViewById(R.id.gamecard_text_content1)
    private val contentView2: TextView = view.findViewById(R.id.gamecard_text_content2)
    private val numberView: TextView = view.findViewById(R.id.gamecard_text_number)
    private val iconImage: ImageView = view.findViewById(R.id.button_circle)

    companion object {
        // Casts o to FuliCard, so any other type throws ClassCastException. It requests the
        // community detail for the card id before logging, and opens the url without any vendor or
        // blank check.
        private fun onFuliCardClick(o: Any, holder: CardViewHolder, v: View) {
            val tempCard = o as FuliCard
            PlanetCommunityRepository.loadCommunityDetail(tempCard.id)
            FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),  StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + tempCard.notes)
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), holder.getLayoutPosition().toString())
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            holder.openLink(tempCard.url)
        }

        // Logs the click; the link is only opened for the expected vendor and a non-blank url.
        private fun onGameCardClick(o: Any, holder: CardViewHolder, v: View) {
            // After this cast o is smart-cast to GameCard, so the next lines read vendor and url
            // without casting again.
            FlurryKt.agent().putMap( StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + (o as GameCard).notes)
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), holder.getLayoutPosition().toString())
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            if (o.vendor == StringDecryptor.decode(byteArrayOf(), byteArrayOf()) && !o.url.isBlank()) {
                holder.openLink(o.url)
            }
        }
    }

    /**
     * applyDimension multiplies by screen density, so 40dp at density 2.0 gives 80px; toInt then
     * drops any fraction.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Legacy mode turns markup in card text, such as bold tags, into styled spans.
     */
    private fun toSpanned(content: String): Spanned{
        return HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun openLink(url: String) {
        UrlRouter.handleUrl(context, url)
    }

    /**
     * INVISIBLE rather than GONE keeps the row in the layout, shrunk to a 40dp height. The params
     * must be assigned back for the new height to trigger a layout.
     */
    fun hide(){
        container.visibility = View.INVISIBLE
        var tempLayoutParams = container.layoutParams
        tempLayoutParams.height = dpToPx(40f)
        container.layoutParams = tempLayoutParams
    }

    /**
     * Objects of any other type leave every view and the previous click listener unchanged, which
     * recycled rows then still show.
     */
    fun bind(o: Any) {
        if (o is GameCard) {
            Glide.with(context).load(o.img)
                .placeholder(R.drawable.lls_cover_defaultcover)
                .into(coverImage)
            Glide.with(context).load(R.drawable.lls_info_icon_arrow).into(iconImage)
            badgeImage.setImageResource(R.drawable.lls_info_icon_whole)
            titleView.text = toSpanned(o.name)
            contentView1.text = toSpanned(o.content_1)
            contentView2.text = toSpanned(o.content_2)
            numberView.text = o.num
            // The lambda captures this holder, so the logged position is read when the click
            // happens, not when the row is bound.
            itemView.setOnClickListener { v: View -> onGameCardClick(o, this, v) }
        } else if (o is FuliCard) {
            // Unlike game covers, fuli covers are scaled with centerCrop.
            Glide.with(context).load(o.img)
                .placeholder(R.drawable.lls_cover_defaultcover)
                .centerCrop()
                .into(coverImage)
            badgeImage.setImageResource(R.drawable.direct)
            titleView.text = toSpanned(o.name)
            contentView1.text = toSpanned(o.content_1)
            contentView2.text = toSpanned(o.content_2)
            numberView.text = o.num
            Glide.with(context).load(R.drawable.lls_info_icon_link).into(iconImage)
            itemView.setOnClickListener { v: View -> onFuliCardClick(o, this, v) }
        }
    }

    /**
     * Position 0 gets a 13dp end margin and its own background, and every other position gets
     * 17dp. The cast throws unless container's layout params are ConstraintLayout params.
     */
    fun applyEdgeMargin(position: Int){
        var tempLayoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        if (position == 0){
            tempLayoutParams.marginEnd = dpToPx(13f)
            container.setBackgroundResource(R.drawable.lls_logo_dr_r)
        }
        else{
            tempLayoutParams.marginEnd = dpToPx(17f)
            container.setBackgroundResource(R.drawable.lls_logo_dr_s)
        }
        container.layoutParams = tempLayoutParams
    }
}
