/*
 * Caches video lists by section id and fills the cache through VideoRepository. HomeFragment
 * checks the cache before calling loadVideos.
 */
package com.jaltatix.official.home2

import android.app.Application
import android.util.Log
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseObserver
import com.jaltatix.official.cells.BaseViewModel
import java.util.concurrent.ConcurrentHashMap

class HomeViewModel(application: Application) : BaseViewModel<VideoRepository>(application) {

    /**
     * Keyed by change_data_id. Nothing here ever removes an entry.
     */
    val videoCache = ConcurrentHashMap<String, List<HomeData.Video.Data>>()

    override fun createViewModel(): VideoRepository {
        return VideoRepository(getApplication())
    }

    fun loadVideos(cid: String) {
        repo().fetchVideos(cid).subscribe(object : BaseObserver<List<HomeData.Video.Data>>() {
            override fun handleNext(t: List<HomeData.Video.Data>) {
                // The first response for an id wins. A later response for the same id, from a
                // duplicate request, is dropped.
                if (!videoCache.containsKey(cid))
                    videoCache[cid] = t
            }

            // Errors are ignored, so the id stays uncached and the fragment's next onResume
            // requests it again.
            override fun handleError(t: Throwable) {
            }

        })
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }
}
