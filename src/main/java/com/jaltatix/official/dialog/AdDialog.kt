/*
 * Full-screen dialog that shows one ad picked at random from a list held in the companion, so
 * every instance reads the same list, which must be set through setAds beforehand. show refuses to
 * open while that list is null or empty. Tapping the cover logs an analytics event with the ad's
 * url and hands the url to the router, and the skip area closes the dialog.
 */
package com.jaltatix.official.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.jaltatix.official.Model.LocalAdData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.google.android.material.imageview.ShapeableImageView

import kotlin.random.Random

class AdDialog(context: Context) : Dialog(context, R.style.full_dialog) {

    companion object {
        /**
         * Shared by all instances and replaced as a whole by setAds; it is read both when the
         * dialog is shown and when it is created.
         */
        private var ads: List<LocalAdData>? = null
        fun setAds(localAds: List<LocalAdData>?) {
            ads = localAds
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_content)
        ads?.let {
            // Shows one randomly picked ad
            val ad = it[Random.nextInt(it.size)]
            Glide.with(findViewById<ShapeableImageView>(R.id.ivCover)).load(ad.img).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(findViewById<ShapeableImageView>(R.id.ivCover))
            findViewById<ShapeableImageView>(R.id.ivCover).setOnClickListener {
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), ad.url).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                openUrl(ad.url)
            }
        }
        findViewById<ConstraintLayout>(R.id.containerSkip).setOnClickListener {
            dismiss()
        }
    }

    private fun openUrl(url: String) {
        UrlRouter.instance.handleUrl(context, url)
    }

    override fun show() {
        // Stopping here keeps onCreate from running its random pick on an empty list, where
        // Random.nextInt(0) would throw.
        if (ads.isNullOrEmpty()) return
        super.show()
    }
}
