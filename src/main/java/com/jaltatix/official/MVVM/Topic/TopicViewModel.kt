package com.jaltatix.official.MVVM.Topic

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Model.DiscoverResultData
import com.jaltatix.official.Model.Vod
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.Room.PlanetDataBase
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.api.DiscoverApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import d.a.g_2
import d.a.k.b

class TopicViewModel(application: Application) : AndroidViewModel(application) {

    private val database = PlanetDataBase.getInstance(application)

    private val vodsLiveData = MutableLiveData<List<Vod>>()

    fun recordHistory(vod: Vod) {
        val collectEntity = CollectEntity()
        collectEntity.setVideoID(vod.id)
        collectEntity.setVideoImg(vod.img)
        collectEntity.setVideoName(vod.name)
        collectEntity.setTime(System.currentTimeMillis())

        this.database.getHistoryDao().insert(collectEntity)

    }

    fun addToCollect(videoId: String) {
        val collectEntity = CollectEntity()
        collectEntity.setVideoID(videoId)

        this.database.getHistoryDao().delete(collectEntity)
    }

    fun isCollected(videoId: String): LiveData<Boolean> {
        return this.database.getHistoryDao().observeCollected(videoId)
    }

    fun loadVods(topicId: String): MutableLiveData<List<Vod>> {
        DiscoverApi.searchDiscover(topicId)
            .a(object : g_2<DiscoverResultData> {
                override fun f(data: DiscoverResultData) {
                    vodsLiveData.postValue(data.all_vod)
                }

                override fun d(e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + e.message)
                }

                override fun a() {}

                override fun c(disposable: b) {}

            })

        return this.vodsLiveData
    }

}
