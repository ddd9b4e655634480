package com.jaltatix.official.MVVM.Landing

import android.app.Application
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.SystemConfig
import com.jaltatix.official.api.ConfigLoader
import com.jaltatix.official.cells.BaseRepository
import d.a.e_2
import d.a.g_2
import f.D

class LandingDataSource(application: Application) : BaseRepository(application) {
    val pageLandingData: e_2<LandingData>
        get() = ConfigLoader.getLandingData()

    fun getConfigInfo(systemConfig: SystemConfig): e_2<String> {
        return ConfigLoader.probeHosts(systemConfig)
    }

    fun getSystemConfig(): e_2<SystemConfig> {
        return ConfigLoader.loadSystemConfig()
    }

    fun subscribeConfig(config: g_2<D>) {
        ConfigLoader.requestConfig(config)
    }

    fun unsubscribeConfig(config: g_2<D>) {
        ConfigLoader.requestConfigFallback(config)
    }
}
