/*
 * Shows one ad banner in a list row. bindAd picks a random entry from the landing config's second
 * list-bar ads and loads its image into the banner. It also sets a click that routes the ad URL
 * and logs an analytics event carrying that URL. A null anywhere in the config chain hides the
 * banner instead. Holders are built through the Factory create method.
 */
package com.jaltatix.official.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.jaltatix.official.tools.ViewUtils
import com.google.android.material.imageview.ShapeableImageView

class AdBannerHolder(view : View) : RecyclerView.ViewHolder(view) {

    private val adImage = view.findViewById<ShapeableImageView>(R.id.adImage)

    fun bindAd() {
        val adData =
            LandingCache.instance
                .landingData
                ?.adconfig
                ?.local_list_bar_2
                ?.random()

        if (adData != null) {
            adImage.visibility = View.VISIBLE
            ViewUtils.loadImage(
                adImage,
                adData.img,
                R.drawable.bg_ad_cover
            )

            // The listener captures this bind's ad, and each bind replaces it, so a recycled row
            // never opens an earlier ad.
            adImage.setOnClickListener {

                UrlRouter.instance.handleUrl(
                    itemView.context,
                    adData.url
                )

                FlurryKt.agent()
                    .putMap(
                        StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                        adData.url
                    )
                    .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            }
        } else {
            // Hiding here matters for recycled rows that showed an ad before.
            adImage.visibility = View.GONE
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): AdBannerHolder {
            return AdBannerHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_ad_banner, parent, false)
            )
        }
    }

}
