package com.jaltatix.official.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.c_2
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.q.f_2
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.tools.ViewUtils
import com.zhouwei.mzbanner.a.b

class SlideViewHolder : b<HomeData.Slide> {

    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var currentContext: Context
    private lateinit var imageUrl : String
    private val loadListener = ImageLoadListener()

    // Retries a failed image load up to three times
    inner class ImageLoadListener : f_2<Drawable> {
        private var retryCount = 0

        override fun a(e: GlideException?, model: Any?, target: com.bumptech.glide.q.k.h<Drawable>?, isFirstResource: Boolean): Boolean {
            if (retryCount < 3) {
                retryCount++
                scheduleLoad()
                return true
            }
            return false
        }

        override fun b(resource: Drawable?, model: Any?, target: com.bumptech.glide.q.k.h<Drawable>?,
                       dataSource: com.bumptech.glide.load.a?, isFirstResource: Boolean): Boolean {
            return false
        }

        fun resetRetry() { retryCount = 0 }
    }

    fun scheduleLoad() {
        if (!ViewUtils.isActivityAlive(currentContext)) return
        Handler(Looper.getMainLooper()).post { loadImage() }
    }

    private fun loadImage() {
        val app = PlanetApplication.contextHolder.appContext()
        c_2.t(app)
            .r(imageUrl)
            .b0(R.drawable.default_card_horizontal)
            .k(R.drawable.default_card_horizontal)
            .j0(true)
            .h(com.bumptech.glide.load.engine.j.c)
            .C0(loadListener)
            .A0(image)
    }

    override fun b(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cover_view_holder, null)
        image = view.findViewById(R.id.viewpagerImg)
        title = view.findViewById(R.id.viewpagerTitle)
        return view
    }

    override fun a(context: Context, position: Int, data: HomeData.Slide) {
        currentContext = context
        imageUrl = data.img
        loadListener.resetRetry()
        scheduleLoad()
        title.text = data.name
    }


}
