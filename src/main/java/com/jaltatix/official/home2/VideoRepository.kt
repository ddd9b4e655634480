package com.jaltatix.official.home2

import android.app.Application
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.api.HomeApi
import com.jaltatix.official.cells.BaseRepository
import d.a.e_2

class VideoRepository(application: Application) : BaseRepository(application) {

    fun fetchVideos(cid: String): e_2<List<HomeData.Video.Data>> {
        return HomeApi.fetchHomeVideos(cid)
    }
}
