/*
 * Loads pages of discover topics from DiscoverApi and hands each page to observers through
 * discoverData, or a failure through discoverFailed. After each page it stores the response's next
 * value, so the following loadDiscover call asks for the next page. The topics list and nextPage
 * are read directly by DiscoverAdapter. The collect methods read and write the collected videos
 * kept in the local database's collect DAO.
 */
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
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DiscoverViewModel(application: Application) : AndroidViewModel(application) {

    private val database = PlanetDataBase.getInstance(application)

    val topics = mutableListOf<DiscoverTopic>()
    /**
     * Starts at 0 for the first request and is then replaced by each response's next value.
     * DiscoverAdapter shows its end watermark only while this is null.
     */
    var nextPage: Int? = 0

    val discoverData = MutableLiveData<DiscoverListData>()
    val discoverFailed = MutableLiveData<Throwable>()

    fun loadDiscover() {
        DiscoverApi.fetchDiscoverList(nextPage)
            .subscribe(object : Observer<DiscoverListData> {
                override fun onNext(discoverListData: DiscoverListData) {
                    // postValue lets the callback deliver from whichever thread the API stream
                    // emits on. If several pages are posted before the main thread runs, observers
                    // see only the last one.
                    discoverData.postValue(discoverListData)
                    nextPage = discoverListData.next
                }

                override fun onError(e: Throwable) {
                    discoverFailed.postValue(e)
                    // The failure is kept as a non-fatal report as well as posted to the UI.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + e.message)
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }


    /**
     * The returned LiveData comes from the DAO for this one video id and is observed per cell.
     */
    fun isCollected(videoId: String): LiveData<Boolean> = database.collectDao.observeCollected(videoId)

    /**
     * A new entry starts with zero play and video time, an empty play list and the current time in
     * milliseconds.
     */
    fun addCollect(vod: Vod) {
        val collectInfo = CollectEntity()
        collectInfo.videoID = vod.id
        collectInfo.playTime = 0
        collectInfo.videoImg = vod.img
        collectInfo.videoName = vod.name
        collectInfo.playList = PlayList("", "", "")
        collectInfo.time = System.currentTimeMillis()
        collectInfo.videoTime = 0
        database.collectDao.insert(collectInfo)
    }

    fun removeCollect(videoId: String) {
        // Only videoID is set on the entity handed to delete.
        val collectInfo = CollectEntity()
        collectInfo.videoID = videoId
        database.collectDao.delete(collectInfo)
    }
}
