package com.jaltatix.official.discover

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Model.DiscoverListData
import com.jaltatix.official.Model.DiscoverTopic
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.Room.PlanetDataBase
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.api.DiscoverApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import d.a.g_2
import d.a.k.b

class DiscoverViewModel(application: Application) : AndroidViewModel(application) {

    private val database = PlanetDataBase.getInstance(application)

    val topics = mutableListOf<DiscoverTopic>()
    var nextPage: Int? = 0

    val discoverData = MutableLiveData<DiscoverListData>()

    fun loadDiscover() {
        DiscoverApi.fetchDiscoverList(nextPage)
            .a(object : g_2<DiscoverListData> {
                override fun f(discoverListData: DiscoverListData) {
                    discoverData.postValue(discoverListData)
                    nextPage = discoverListData.next
                }

                override fun d(e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + e.message)
                }

                override fun a() {}
                override fun c(d: b) {}
            })
    }


    fun isCollected(videoId: String): LiveData<Boolean> = database.collectDao.observeCollected(videoId)

    fun addCollect(vod: Vod) {
        val collectInfo = CollectEntity()
        collectInfo.setVideoID(vod.id)
        collectInfo.setPlayTime(0)
        collectInfo.setVideoImg(vod.img)
        collectInfo.setVideoName(vod.name)
        collectInfo.setPlayList(PlayList("", "", ""))
        collectInfo.setTime(System.currentTimeMillis())
        collectInfo.setVideoTime(0)
        database.collectDao.insert(collectInfo)
    }

    fun removeCollect(videoId: String) {
        val collectInfo = CollectEntity()
        collectInfo.setVideoID(videoId)
        database.collectDao.delete(collectInfo)
    }
}
