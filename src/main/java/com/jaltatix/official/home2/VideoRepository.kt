/*
 * Requests one section's video list from HomeApi and returns the Observable unchanged;
 * HomeViewModel subscribes to it.
 */
package com.jaltatix.official.home2

import android.app.Application
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.api.HomeApi
import com.jaltatix.official.cells.BaseRepository
import io.reactivex.Observable

class VideoRepository(application: Application) : BaseRepository(application) {

    fun fetchVideos(cid: String): Observable<List<HomeData.Video.Data>> {
        return HomeApi.fetchHomeVideos(cid)
    }
}
