/*
 * Loads the home navigation list, per-nav home sections and operation data through viewModel
 * (whose type is the HomeViewModel that createState builds) and publishes each through its own
 * LiveData. loadNavs fetches navs at most once per ViewModel; when they arrive it posts them and
 * calls loadHome with ids and names taken from the same list, so their indices line up. loadHome
 * gathers each emitted HomeData into homeDataCache keyed by id and posts the whole map only once
 * it holds as many entries as ids were requested. Failures from any load are posted to the
 * inherited error LiveData.
 */
package com.jaltatix.official.MVVM.Main

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.OperationData
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseObserver
import com.jaltatix.official.cells.BaseViewModel
import java.util.concurrent.ConcurrentHashMap

class HomeListViewModel(application: Application) : BaseViewModel<HomeViewModel>(application) {

    val navLiveData = MutableLiveData<List<HomeNav>>()
    val homeLiveData = MutableLiveData<ConcurrentHashMap<String, HomeData>>()
    val operationLiveData = MutableLiveData<OperationData>()
    /**
     * This same map instance is what gets posted to homeLiveData, so observers hold a live
     * reference that later loadHome writes keep changing.
     */
    val homeDataCache = ConcurrentHashMap<String, HomeData>()

    override fun createState(): HomeViewModel = HomeViewModel(getApplication())

    fun loadNavs(){
        // Once navs have been posted, the call returns without fetching, so repeated calls neither
        // refetch navs nor restart loadHome.
        if(navLiveData.value != null){
            return
        }
        viewModel.fetchNavs()
            .subscribe(object : BaseObserver<List<HomeNav>>() {
            override fun handleNext(data: List<HomeNav>) {
                navLiveData.postValue(data)
                // Both lists are mapped from the same data list in order, so ids[i] and names[i]
                // describe the same nav.
                loadHome(data.collectIds(), data.collectNames())
            }
            override fun handleError(e: Throwable) {
                error.postValue(e)
            }
        })
    }

    fun loadOperation(){
        viewModel.fetchOperation()
            .subscribe(object : BaseObserver<OperationData>() {
            override fun handleNext(data: OperationData) {
                operationLiveData.postValue(data)
            }
            override fun handleError(e: Throwable) {
                error.postValue(e)
            }
        })
    }

    fun loadHome(ids: List<String>, names: List<String>){
        // retry(3L) resubscribes to the fetch up to three times after an error before handleError
        // runs; items emitted before the error can arrive again, and the keyed put below simply
        // overwrites them.
        viewModel.fetchHomeData(ids, names)
            .retry(3L)
            .subscribe(object : BaseObserver<HomeData>() {
            override fun handleNext(data: HomeData) {
                // 前两张轮播图地址交给 LandingCache
                if (data.slide.size >= 2) {
                    // Only the first two slide image URLs are handed over, e.g. 5 slides give
                    // slide[0].img and slide[1].img; sections with fewer than two slides hand over
                    // none.
                    val preUrls = data.slide.subList(0, 2).map { it.img }
                    LandingCache.addPending(preUrls)
                }

                homeDataCache[data.id] = data
                // The map is posted when its size equals the number of requested ids, e.g. 3 ids
                // post after the third distinct id is stored; a later emission that keeps the size
                // at 3 posts the map again.
                if(homeDataCache.size == ids.size){
                    homeLiveData.postValue(homeDataCache)
                }
            }

            override fun handleError(e: Throwable) {
                // The stack trace is logged before the error is forwarded to the shared error
                // LiveData.
                Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), Log.getStackTraceString(e))
                error.postValue(e)
            }
        })
    }

    /**
     * Extension helpers on the nav list; collectIds and collectNames keep list order so their
     * results stay index-aligned.
     */
    private fun List<HomeNav>.collectIds(): List<String> = map { it.id }.toList()
    private fun List<HomeNav>.collectNames(): List<String> = map { it.name }.toList()
}
