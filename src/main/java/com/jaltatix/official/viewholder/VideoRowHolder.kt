/*
 * Renders a home row of videos. bind sets the title and a three-column grid backed by one
 * VideoGridAdapter, derives the row category from its type, loads an ad, and shows or hides the
 * extra controls depending on whether the row has a change id. The more button opens a multi-list
 * screen. The shuffle button redraws the grid from the row's videos mixed with cached ones from
 * the view model. Both buttons log analytics events.
 */
package com.jaltatix.official.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.MVVM.MultiList.MultiListActivity
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.ListItemCell
import com.jaltatix.official.home2.HomeViewModel
import com.jaltatix.official.home2.VideoGridAdapter
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.jaltatix.official.tools.ViewUtils
import com.google.android.material.imageview.ShapeableImageView

class VideoRowHolder(view: View, viewModel: HomeViewModel, viewType: Int) : ListItemCell<HomeViewModel>(view, viewModel, viewType) {

    private val titleView = view.findViewById<TextView>(R.id.title_text)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

    private val shuffleButton = view.findViewById<ImageView>(R.id.shuffle_icon)
    private val moreButton = view.findViewById<ImageView>(R.id.more_icon)
    private val topLeftIcon = view.findViewById<ImageView>(R.id.top_left_icon)
    private val topRightIcon = view.findViewById<ImageView>(R.id.top_right_icon)
    private val subtitleView = view.findViewById<TextView>(R.id.subtitle_text)
    private val durationView = view.findViewById<TextView>(R.id.duration_text)
    private val adImage =
        view.findViewById<ShapeableImageView>(R.id.adImage)

    /**
     * Created on first access and reused by every bind, so rebinding only swaps its data.
     */
    private val adapter: VideoGridAdapter by lazy { VideoGridAdapter(viewModel) }
    /**
     * Set on each bind and read by loadAd and the click listeners; after bind it is never null,
     * which the !! calls rely on.
     */
    private var category: String? = null

    /**
     * Uses the second list-bar ads when the category contains either of two decrypted markers,
     * otherwise the first bar; a null anywhere in the config chain hides the ad image.
     */
    private fun loadAd() {
        val useSecondBar =
            category?.contains(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) == true ||
                    category?.contains(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) == true
        val adData = if (useSecondBar) {
            LandingCache.instance
                .landingData
                ?.adconfig
                ?.local_list_bar_2
                ?.random()
        } else {
            LandingCache.instance
                .landingData
                ?.adconfig
                ?.local_list_bar_1
                ?.random()
        }

        if (adData == null) {
            adImage.visibility = View.GONE
        } else {
            adImage.visibility = View.VISIBLE
            ViewUtils.loadImage(
                adImage,
                adData.img,
                R.drawable.bg_ad_cover
            )

            adImage.setOnClickListener {

                UrlRouter.instance.handleUrl(
                    itemView.context,
                    adData.url
                )

                // The bar number is appended to the event key, so clicks from the two bars are
                // logged apart, e.g. the key plus 2 for the second bar.
                val adIndex = if (useSecondBar) 2 else 1

                FlurryKt.agent()
                    .putMap(
                        StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + adIndex,
                        adData.url
                    )
                    .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            }

        }
    }



    fun bind(video: HomeData.Video, type: String, category: String, data: List<HomeNav.MsgType>) {
        titleView.text = "${video.name}"

        // A new layout manager is set on each bind. With 3 spans, positions 0 to 14 fill five rows
        // of three, then position 15 gives (15+1) % 16 == 0 and takes all 3 spans.
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(pos: Int): Int {
                    // every 16th item spans the whole row
                    return if ((pos + 1) % 16 == 0) 3 else 1
                }
            }
        }
        recyclerView.adapter = adapter

        // Keeps the type as the category unless it equals one of four decrypted values, in which
        // case a fixed decrypted category replaces it.
        this.category =
            if (!type.equals(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) &&
                !type.equals(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) &&
                !type.equals(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) &&
                !type.equals(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            ) {
                type
            } else {
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            }

        // Must follow the category assignment, since loadAd picks the ad bar from it.
        loadAd()

        adapter.updateVideos(video.data, this.category!!, titleView.text.toString())

        // A row without more data hides these; bound again to a row with more data, they show again
        val extras = if (video.change_data_id.isBlank()) View.GONE else View.VISIBLE
        moreButton.visibility = extras
        shuffleButton.visibility = extras
        topRightIcon.visibility = extras
        topLeftIcon.visibility = extras
        durationView.visibility = extras
        subtitleView.visibility = extras

        // Inside this listener, category is the bind parameter rather than the derived field, so
        // the screen receives the raw category while the events below use this.category.
        moreButton.setOnClickListener { view ->
            MultiListActivity.start(
                view.context,
                category,
                video.name,
                data as ArrayList<HomeNav.MsgType>,
                type
            )
            FlurryKt.agent().putMap(
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            )
                .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))

            // Rows whose category contains either marker log the category alone; other rows log
            // category and title joined by an underscore.
            if(this.category?.contains(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) == true || this.category?.contains(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) == true) {
                FlurryKt.agent()
                    .putMap(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), this.category.toString())
                    .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            } else  {

                FlurryKt.agent()
                    .putMap(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), "${this.category}_${titleView.text}")
                    .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            }

        }

        shuffleButton.setOnClickListener {
            // Each press starts from the row's original list, not the last shuffle, so the pool is
            // the original items plus any cached ones for change_data_id; with no cache entry,
            // only the originals are reshuffled.
            val originData = video.data
            val changeData = ArrayList<HomeData.Video.Data>()
            changeData.addAll(originData)
            val originCache = viewModel.videoCache[video.change_data_id]
            if (originCache != null) changeData.addAll(originCache)
            changeData.shuffle()
            // Taking the first originData.size items keeps the row size fixed, e.g. 6 original
            // plus 12 cached gives 18 shuffled, of which 6 are shown.
            adapter.updateVideos(changeData.subList(0, originData.size), this.category!!, titleView.text.toString())

            FlurryKt.agent()
                .putMap(
                    StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                    "${this.category}_${titleView.text}"
                )
                .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        }
    }
}
