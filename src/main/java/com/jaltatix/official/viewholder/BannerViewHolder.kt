/*
 * Shows a home-screen carousel of only the slides whose time window contains the current time, and
 * routes taps on a slide by its type. bindSlides filters the incoming list into the slides field,
 * wires the click handler and styles the banner. It then hands that same list to the banner, with
 * a creator that builds one SlideViewHolder per page. Taps look up the slide by position in the
 * filtered list, so the banner's pages and that list must stay in step.
 */
package com.jaltatix.official.viewholder

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator

class BannerViewHolder(view: View): RecyclerView.ViewHolder(view){

    private val banner: MZBannerView<HomeData.Slide> = view.findViewById(R.id.mZBanner)
    /**
     * Holds only the currently active slides; click positions index into this list.
     */
    private var slides: ArrayList<HomeData.Slide> = ArrayList()
    /**
     * Type codes compared against Slide.type; a slide with any other value does nothing when
     * tapped.
     */
    private val typeNone = 1
    private val typeUrl = 2
    private val typeVideo = 3

    init {
        // Stays hidden until bindSlides has slides to show.
        banner.setIndicatorVisible(false)
    }


    class BannerHolderCreator: MZHolderCreator<SlideViewHolder> {
        override fun createViewHolder(): SlideViewHolder {
            return SlideViewHolder()
        }

    }

    /**
     * Type 2 opens the slide's url through the router and logs it, type 3 starts the player with
     * the url and logs the slide name, and each branch returns after its logging.
     */
    private fun onBannerClick(holder: BannerViewHolder, view: View, position:Int) {
        if(holder.slides[position].type==holder.typeNone) return
        if(holder.slides[position].type==holder.typeUrl) {
            UrlRouter.handleUrl(holder.itemView.context, holder.slides[position].url)
            FlurryKt.agent()
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), holder.slides[position].url)
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        if(holder.slides[position].type==holder.typeVideo) {
            PlayerActivity.startFromHistory(holder.itemView.context, holder.slides[position].url, StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()), false)
            FlurryKt.agent()
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), holder.slides[position].name)
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            return
        }
    }

    // Keeps only the slides whose time window (in seconds) contains the current time
    private fun filterActiveSlides(slides: List<HomeData.Slide>): ArrayList<HomeData.Slide>{
        val nowTimestamp = System.currentTimeMillis() / 1000
        // Clears and refills the field itself, so the returned list is the same object as
        // this.slides.
        this.slides.clear()
        for (i in slides.indices){
            // Start is inclusive and end exclusive: with starttime 100 and endtime 200, a slide
            // shows from now 100 through 199 but not at 200.
            if(slides[i].starttime<=nowTimestamp && nowTimestamp<slides[i].endtime){
                this.slides.add(slides[i])
            }
        }
        return this.slides
    }

    fun bindSlides(slides: List<HomeData.Slide>){
        this.slides = filterActiveSlides(slides)
        banner.setBannerPageClickListener { holder, position ->
            onBannerClick(this, holder, position)
        }
        banner.setIndicatorVisible(true)
        banner.setDelayedTime(3000)
        banner.setDuration(500)
        banner.setIndicatorPadding(0,0,20,40)
        // Both casts require the ViewPager's parent to be a RelativeLayout that itself sits in a
        // RelativeLayout; the margins of that parent are zeroed.
        val parentLayout = banner.viewPager.parent as RelativeLayout
        val layoutParams = parentLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0,0,0,0)
        parentLayout.layoutParams = layoutParams
        // Pages are set before start so the banner has content to cycle.
        banner.setPages(this.slides, BannerHolderCreator())
        banner.start()
    }

}
