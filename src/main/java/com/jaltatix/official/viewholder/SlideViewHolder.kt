/*
 * Renders one banner page. createView inflates the layout and finds the image and title, and
 * onBind stores the context and image url, resets the retry counter and schedules a load. Loads go
 * through Glide with the application context, and the listener reschedules a failed load up to
 * three more times per bind before letting Glide show the error image. Each load is posted to the
 * main looper and skipped once the page's activity is no longer alive.
 */
package com.jaltatix.official.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.tools.ViewUtils
import com.zhouwei.mzbanner.holder.MZViewHolder

class SlideViewHolder : MZViewHolder<HomeData.Slide> {

    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var currentContext: Context
    private lateinit var imageUrl : String
    /**
     * There is one listener per holder, so its retry count is shared by every load for the current
     * slide.
     */
    private val loadListener = ImageLoadListener()

    // Retries a failed image load up to three times
    inner class ImageLoadListener : RequestListener<Drawable> {
        private var retryCount = 0

        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
            // Returning true tells Glide the failure was handled, so the error drawable is not
            // applied while a retry is pending; after the third retry, false lets it show.
            if (retryCount < 3) {
                retryCount++
                scheduleLoad()
                return true
            }
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?,
                       dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
            return false
        }

        fun resetRetry() { retryCount = 0 }
    }

    fun scheduleLoad() {
        // currentContext must be set by onBind before this runs.
        if (!ViewUtils.isActivityAlive(currentContext)) return
        // Posting moves the load out of Glide's failure callback and onto the main thread.
        Handler(Looper.getMainLooper()).post { loadImage() }
    }

    private fun loadImage() {
        val app = PlanetApplication.contextHolder.appContext()
        Glide.with(app)
            .load(imageUrl)
            .placeholder(R.drawable.default_card_horizontal)
            .error(R.drawable.default_card_horizontal)
            .skipMemoryCache(true)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
            .listener(loadListener)
            .into(image)
    }

    override fun createView(context: Context?): View {
        // Inflated without a parent; image and title are lateinit and set only here, so createView
        // must run before onBind.
        val view = LayoutInflater.from(context).inflate(R.layout.item_cover_view_holder, null)
        image = view.findViewById(R.id.viewpagerImg)
        title = view.findViewById(R.id.viewpagerTitle)
        return view
    }

    override fun onBind(context: Context, position: Int, data: HomeData.Slide) {
        currentContext = context
        imageUrl = data.img
        loadListener.resetRetry()
        scheduleLoad()
        title.text = data.name
    }


}
