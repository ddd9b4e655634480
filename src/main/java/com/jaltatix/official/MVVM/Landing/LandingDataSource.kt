/*
 * Repository for the landing screen that forwards each call to ConfigLoader. Landing data and
 * system config come back as RxJava Observables, and host probing takes an already loaded
 * SystemConfig. The two config requests deliver their ResponseBody to the caller's Observer
 * instead of returning a stream.
 */
package com.jaltatix.official.MVVM.Landing

import android.app.Application
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.SystemConfig
import com.jaltatix.official.api.ConfigLoader
import com.jaltatix.official.cells.BaseRepository
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.ResponseBody

class LandingDataSource(application: Application) : BaseRepository(application) {
    /**
     * A getter, so each read asks ConfigLoader again instead of keeping one Observable.
     */
    val pageLandingData: Observable<LandingData>
        get() = ConfigLoader.getLandingData()

    fun probeHosts(systemConfig: SystemConfig): Observable<String> {
        return ConfigLoader.probeHosts(systemConfig)
    }

    fun getSystemConfig(): Observable<SystemConfig> {
        return ConfigLoader.loadSystemConfig()
    }

    fun requestConfig(observer: Observer<ResponseBody>) {
        ConfigLoader.requestConfig(observer)
    }

    fun requestConfigFallback(observer: Observer<ResponseBody>) {
        ConfigLoader.requestConfigFallback(observer)
    }
}
