/*
 * Displays a single image banner for a local ad inside a list cell. The Factory inflates the cell
 * layout and wraps it in a holder. Each bind call picks an entry again from the cached landing
 * configuration, so rebinding the same cell can show a different ad. Tapping the image routes the
 * ad URL through the app's URL router and then logs an analytics event that carries that URL.
 */
package com.jaltatix.official.MVVM.Player.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.Model.LocalAdData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.jaltatix.official.tools.loadImage
import com.google.android.material.imageview.ShapeableImageView
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class AdBannerHolder(view: View) : LifecycleViewHolder(view) {
    private val image: ShapeableImageView = view.findViewById(R.id.image)

    companion object Factory {
        fun create(parent: ViewGroup): LifecycleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_player_ad, parent, false)
            return AdBannerHolder(view)
        }
    }

    fun bind() {
        // Shows one randomly picked feed-bar ad, or hides the banner when there is none
        val adInfo = LandingCache.instance.landingData?.adconfig?.local_feeds_bar?.randomOrNull()
        if (adInfo == null) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            loadImage(image, adInfo.img, R.drawable.online_small_3_2)
            // The listener captures this bind's adInfo, and setting it replaces the listener from
            // any earlier bind, so a tap always opens the ad currently shown.
            image.setOnClickListener { view -> onAdClick(this, adInfo, view) }
        }
    }

    private fun onAdClick(holder: AdBannerHolder, data: LocalAdData, view: View) {
        // Navigation is started before the analytics call, so logging happens after the route is
        // handed off.
        UrlRouter.instance.handleUrl(holder.itemView.context, data.url)
        FlurryKt.agent().putMap(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), data.url)
            .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
    }
}
