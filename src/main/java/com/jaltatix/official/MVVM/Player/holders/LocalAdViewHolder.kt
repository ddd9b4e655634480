/*
 * Recycler row that shows one local banner ad taken from the cached landing configuration. create
 * inflates the item_local_ad layout, bindAd fills the image, and a tap opens the ad's URL through
 * UrlRouter and records an event through FlurryKt.agent().
 */
package com.jaltatix.official.MVVM.Player.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.LocalAdData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor as h
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.google.android.material.imageview.ShapeableImageView
import dev.zalrivo.lifecyclecells.LifecycleViewHolder

class LocalAdViewHolder(view: View) : LifecycleViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): LifecycleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_local_ad, parent, false)
            return LocalAdViewHolder(view)
        }
    }

    private val imageView: ShapeableImageView = view.findViewById(R.id.imageView)


    // Shows one randomly picked local banner ad, or hides the image when none is configured.
    fun bindAd() {
        val landingData: LandingData? = LandingCache.landingData
        // This is null when there is no landing data or no adconfig, and the next check treats
        // that the same as an empty list.
        val localAds = if (landingData?.adconfig != null) landingData.adconfig!!.local_bar else null

        if (localAds == null || localAds.isEmpty()) {
            imageView.visibility = View.GONE
            return
        }

        // A new ad is picked on every bind, so a recycled row can show a different ad each time.
        val localAd = localAds.random()
        Glide.with(imageView).load(localAd.img).into(imageView)

        // The listener captures the chosen ad, so a tap opens the same ad that was loaded into the
        // image.
        imageView.setOnClickListener { v -> openAd(localAd, v) }
    }

    private fun openAd(localAd: LocalAdData, v: View) {
        val context = itemView.context
        UrlRouter.handleUrl(context, localAd.url)
        // Records an event whose map entry carries the ad URL, after routing has been started.
        FlurryKt.agent().putMap(h.a(byteArrayOf(), byteArrayOf()), localAd.url).logEvent(h.a(byteArrayOf(), byteArrayOf()))
    }
}
