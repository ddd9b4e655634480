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
    val pageLandingData: Observable<LandingData>
        get() = ConfigLoader.getLandingData()

    fun getConfigInfo(systemConfig: SystemConfig): Observable<String> {
        return ConfigLoader.probeHosts(systemConfig)
    }

    fun getSystemConfig(): Observable<SystemConfig> {
        return ConfigLoader.loadSystemConfig()
    }

    fun subscribeConfig(config: Observer<ResponseBody>) {
        ConfigLoader.requestConfig(config)
    }

    fun unsubscribeConfig(config: Observer<ResponseBody>) {
        ConfigLoader.requestConfigFallback(config)
    }
}
