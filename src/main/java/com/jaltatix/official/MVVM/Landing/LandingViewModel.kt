/*
 * Runs the splash bootstrap as a chain. Each step subscribes to the next only from its success
 * handler, so config, host probe and landing data always arrive in that order. Progress goes to 30
 * with the site and then to 60 with the probe result. The landing data is written both to
 * LandingCache and to landingData. An error at any step goes to one fail path, which clears
 * running so a later onResume starts over from the config step.
 */
package com.jaltatix.official.MVVM.Landing

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.ProgressBarData
import com.jaltatix.official.Model.SystemConfig
import com.jaltatix.official.cells.BaseObserver
import com.jaltatix.official.cells.BaseViewModel
import okhttp3.ResponseBody

/**
 * Bootstrap of the splash screen through [LandingDataSource]: system config, host probe and landing data,
 * each step reported on [progressBar]; a failed step asks for the newest address ([requesting]).
 */
class LandingViewModel(application: Application) : BaseViewModel<LandingDataSource>(application) {

    /**
     * Private and mutable, and exposed read-only through getSystemConfig. The other LiveData
     * fields are public and mutable.
     */
    private val systemConfig = MutableLiveData<SystemConfig>()
    val landingData = MutableLiveData<LandingData>()
    val progressBar = MutableLiveData<ProgressBarData>()
    val requesting = MutableLiveData<Boolean>()
    val permissionGranted = MutableLiveData<Boolean>()
    /**
     * Set when a chain starts and reset only in fail. After success it stays true, but landingData
     * is then set and blocks a restart anyway.
     */
    private var running = false

    override fun createState(): LandingDataSource = LandingDataSource(getApplication())

    fun getSystemConfig(): LiveData<SystemConfig> = systemConfig

    // Starts the bootstrap on each return to the splash unless one is in flight (onStop clears its subscriptions)
    // or the landing data has arrived
    fun onResume() {
        // && binds before ||, so the check reads (running and subscriptions live) or data present.
        // When running is true but no subscriptions are left, the chain starts again.
        if (running && disposables.size() > 0 || landingData.value != null) return
        running = true
        // firstOrError takes only the first config and fails if the source completes empty, so
        // handleNext runs at most once per chain.
        repository.getSystemConfig().firstOrError().toObservable().subscribe(object : BaseObserver<SystemConfig>(this) {
            override fun handleNext(value: SystemConfig) {
                systemConfig.value = value
                progressBar.value = ProgressBarData(30, value.site)
                probeHosts(value)
            }

            override fun handleError(e: Throwable) = fail(e)
        })
    }

    /**
     * Takes the config just stored. Its String result becomes the progress text at 60.
     */
    private fun probeHosts(config: SystemConfig) {
        repository.probeHosts(config).firstOrError().toObservable().subscribe(object : BaseObserver<String>(this) {
            override fun handleNext(value: String) {
                progressBar.value = ProgressBarData(60, value)
                loadLandingData()
            }

            override fun handleError(e: Throwable) = fail(e)
        })
    }

    private fun loadLandingData() {
        // Unlike the earlier steps, this source is not cut to one item, so every item it emits
        // goes to the cache and to landingData.
        repository.pageLandingData.subscribe(object : BaseObserver<LandingData>(this) {
            override fun handleNext(value: LandingData) {
                // The cache is written before the LiveData, so observers reacting to landingData
                // already find the value in LandingCache.
                LandingCache.setLandingData(value)
                landingData.value = value
            }

            override fun handleError(e: Throwable) = fail(e)
        })
    }

    /**
     * Clears running first so the next onResume can restart from the config step, then publishes
     * the error.
     */
    private fun fail(e: Throwable) {
        running = false
        error.value = e
        requesting.value = true
    }

    /**
     * True only when every entry in LandingActivity.permissions is granted. An empty list gives
     * true.
     */
    fun checkPermissions() {
        permissionGranted.value = LandingActivity.permissions.all {
            ContextCompat.checkSelfPermission(getApplication(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    // Posts the device config; the fallback request is sent when the first one fails
    fun launchTracking() {
        // Success values are dropped; only errors lead anywhere.
        repository.requestConfig(object : BaseObserver<ResponseBody>(this) {
            override fun handleNext(value: ResponseBody) {}

            override fun handleError(e: Throwable) {
                // BaseObserver takes the view model, hence this@LandingViewModel inside the
                // anonymous observer.
                repository.requestConfigFallback(object : BaseObserver<ResponseBody>(this@LandingViewModel) {
                    override fun handleNext(value: ResponseBody) {}

                    override fun handleError(e: Throwable) {
                        // Only a failure of the fallback is published. The first request's error
                        // is not passed on.
                        error.value = e
                    }
                })
            }
        })
    }
}
