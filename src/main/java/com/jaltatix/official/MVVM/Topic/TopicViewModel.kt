/*
 * Backs the topic screen. It fetches a topic's videos into one LiveData and reads and writes
 * collected videos through the Room collect DAO. loadVods returns the same vodsLiveData object on
 * every call, and the network observer posts each result into it. On failure the error is sent to
 * Crashlytics and logged, and the last posted list is left in place.
 */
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
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TopicViewModel(application: Application) : AndroidViewModel(application) {

    private val database = PlanetDataBase.getInstance(application)

    private val vodsLiveData = MutableLiveData<List<Vod>>()

    fun addCollect(vod: Vod) {
        val collectEntity = CollectEntity()
        collectEntity.videoID = vod.id
        collectEntity.videoImg = vod.img
        collectEntity.videoName = vod.name
        // The collect time is stored as milliseconds since the epoch.
        collectEntity.time = System.currentTimeMillis()

        this.database.getCollectDao().insert(collectEntity)

    }

    fun removeCollect(videoId: String) {
        val collectEntity = CollectEntity()
        // Only videoID is set on this entity before it is passed to the DAO's delete.
        collectEntity.videoID = videoId

        this.database.getCollectDao().delete(collectEntity)
    }

    fun isCollected(videoId: String): LiveData<Boolean> {
        // The DAO's LiveData is returned as is, with no copy kept in this view model.
        return this.database.getCollectDao().observeCollected(videoId)
    }

    fun loadVods(topicId: String): MutableLiveData<List<Vod>> {
        DiscoverApi.searchDiscover(topicId)
            .subscribe(object : Observer<DiscoverResultData> {
                override fun onNext(data: DiscoverResultData) {
                    // postValue can be called from any thread, and observers receive the value on
                    // the main thread.
                    vodsLiveData.postValue(data.all_vod)
                }

                override fun onError(e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + e.message)
                }

                override fun onComplete() {}

                override fun onSubscribe(disposable: Disposable) {}

            })

        // The LiveData is returned before the request finishes, so an observer gets nothing until
        // onNext posts a list.
        return this.vodsLiveData
    }

}
