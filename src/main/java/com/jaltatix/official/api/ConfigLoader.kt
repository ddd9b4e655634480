/*
 * Talks to the config backend through the plain and authorized services of ApiClient, returning Rx
 * streams that run on the io scheduler and deliver on the Android main thread. requestConfig and
 * requestConfigFallback build a path and a JSON body from the app token, device id and OS release,
 * and post them through postJson. loadSystemConfig fetches every entry of urls at once and turns
 * each 200 reply into a SystemConfig; probeHosts takes such a config, fetches each speed test URL
 * and, through pickHost, records the host of replies that succeed. getLandingData signs a request
 * with a seconds timestamp and parses the reply, and each parse step also logs an analytics event
 * through FlurryKt.
 */
package com.jaltatix.official.api

import android.os.Build
import android.util.Log
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.SystemConfig
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.FlurryKt
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Fetches and parses the server-side configuration.
 */
object ConfigLoader {

    /**
     * Sources fetched by loadSystemConfig; its size is the total the shared attempt counter is
     * compared with, and with no entries the merged stream completes without emitting.
     */
    private val urls = listOf<String>()
    /**
     * Decoded once, when the object is first used, then shared by both request bodies.
     */
    private val clientId = StringDecryptor.decode(
        byteArrayOf(), byteArrayOf()
    )

    /**
     * Posts the client and device details as JSON.
     */
    fun requestConfig(callback: Observer<ResponseBody>) {
        val token = PlanetApplication().getToken()
        val ts = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        val appId = PlanetApplication().getAppDeviceId()
        // Plain concatenation of token, a decoded segment, ts, a slash and the device id, with no
        // escaping of any part.
        val path = token + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + ts + "/" + appId
        // Each put replaces an earlier value under the same key, so the five entries stay distinct
        // only if their decoded keys differ.
        val body = JSONObject().apply {
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), clientId)
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), ts)
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), appId)
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), Build.VERSION.RELEASE)
        }
        // Both the path and the full body, including clientId and the device id, go to the debug
        // log.
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + path)
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + body)

        // The hooks run on subscribe and on completion; callback receives the body or the error,
        // delivered on the main thread because of postJson.
        postJson(path, body)
            .doOnSubscribe { onConfigSubscribe(it) }
            .doOnComplete { onConfigComplete() }
            .subscribe(callback)
    }

    /**
     * Posts the client and device details as JSON; counterpart of [requestConfig].
     */
    fun requestConfigFallback(callback: Observer<ResponseBody>) {
        // Builds the same path, body and log lines as requestConfig; only the subscribe and
        // complete hooks differ.
        val token = PlanetApplication().getToken()
        val ts = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        val appId = PlanetApplication().getAppDeviceId()
        val path = token + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + ts + "/" + appId
        val body = JSONObject().apply {
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), clientId)
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), ts)
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), appId)
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            put(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), Build.VERSION.RELEASE)
        }
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + path)
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + body)

        postJson(path, body)
            .doOnSubscribe { onFallbackSubscribe(it) }
            .doOnComplete { onFallbackComplete() }
            .subscribe(callback)
    }

    /**
     * Races the requests to all config URLs and parses the winning response.
     */
    fun loadSystemConfig(): Observable<SystemConfig> {
        // Failed attempts across all config URLs
        var attempts = 0
        // The counter is shared by all sources and changed in hooks placed after observeOn, so
        // those hooks run on the main thread. A non-200 reply or an error each adds one; with
        // three URLs answering 404, 500 and 200, attempts ends at 2 and the last-attempt log never
        // fires. merge passes on every 200 reply, so several SystemConfig values can arrive, and
        // an error in any one source ends the merged stream.
        return Observable.merge(
            urls.map { url ->
                ApiClient.getPlainService().getData(url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError { onAttemptFailed(++attempts, it, urls.size) }
                    .doOnNext { if (it.code() != 200) onAttemptResponse(++attempts, urls.size) }
                    .filter { it.code() == 200 }
                    .map { res -> parseSystemConfig(res) }
            }
        )
    }

    /**
     * Races the speed test URLs of config.api and maps the winning response to its host.
     */
    fun probeHosts(
        config: SystemConfig
    ): Observable<String> {
        // Every speed test that answers 200 reaches pickHost, so several hosts can be emitted and
        // setImageHost can be called once for each of them.
        return Observable.merge(
            config.api.map { apiEntry ->
                ApiClient.getPlainService().getData(apiEntry.speedTest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .filter { it.code() == 200 }
                    .map { pickHost(config, it) }
            }
        )
    }

    /**
     * Fetches the landing data with an authorized request.
     */
    fun getLandingData(): Observable<LandingData> {
        // Whole seconds since the epoch; for example, 12345678 ms gives "12345". It is computed
        // once so that the URL and the authorization string use the same value.
        val ts = (System.currentTimeMillis() / 1000).toString()
        return ApiClient.getAuthService()
            .getData(ApiClient.buildUrl(StringDecryptor.decode(
                byteArrayOf(), byteArrayOf()
            ), ts) + ApiHelper.getAuthorization(
                PlanetApplication.contextHolder.getContext(), ts
            ))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { res -> parseLandingData(res) }
    }

    /**
     * Reached only with 200 replies; body() is forced non-null, and string() consumes the body,
     * which can be read only once.
     */
    private fun parseSystemConfig(res: Response<ResponseBody>): SystemConfig {
        FlurryKt.agent()
            .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + res.raw().request().url())
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        return Gson().fromJson(res.body()!!.string(), SystemConfig::class.java)
    }

    private fun pickHost(config: SystemConfig, res: Response<ResponseBody>): String? {
        // The URL asked for, before any redirect
        var first = res.raw()
        // Redirects give the final response a different request URL, so the priorResponse chain is
        // walked back to the first request, whose URL is the one listed as speedTest.
        while (first.priorResponse() != null) first = first.priorResponse()!!
        val url = first.request().url().toString()
        // Matching is exact string equality on the full URL; if several entries match, the first
        // one's host is used, and if none match the result is null.
        val matches = config.api.filter { it.speedTest == url }
        if (matches.isNotEmpty()) {
            val host = matches[0].host
            ApiConfig.setImageHost(host)
            FlurryKt.agent()
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), host)
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            return host
        }
        return null
    }

    private fun parseLandingData(res: Response<ResponseBody>): LandingData {
        // The body is read through AccountLoader.readResponse before the event is logged, and Gson
        // then maps that text to LandingData.
        val raw = AccountLoader.readResponse(res)

        FlurryKt.agent()
            .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + res.raw().request().url())
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        return Gson().fromJson(raw, LandingData::class.java)
    }

    /**
     * Logs only when the shared count reaches the number of URLs.
     */
    private fun onAttemptFailed(count: Int, error: Throwable?, total: Int) {
        if (count == total) Log.e(StringDecryptor.decode(
            byteArrayOf(), byteArrayOf()
        ), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Logs every non-200 reply, and logs once more when that reply brings the count up to the
     * total.
     */
    private fun onAttemptResponse(count: Int, total: Int) {
        Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        if (count == total) Log.e(StringDecryptor.decode(
            byteArrayOf(), byteArrayOf()
        ), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Shared by both request methods; the third argument is an empty map, the network call runs on
     * io and delivery happens on the main thread.
     */
    private fun postJson(path: String, body: JSONObject): Observable<ResponseBody> =
        ApiClient.getPlainService()
            .postData(
                path,
                okhttp3.RequestBody.create(
                    okhttp3.MediaType.parse(StringDecryptor.decode(byteArrayOf(), byteArrayOf())),
                    body.toString()
                ),
                emptyMap()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * These hooks have empty bodies, so they add no behavior beyond what callback does.
     */
    private fun onConfigSubscribe(disposable: Disposable?) {}
    private fun onConfigComplete() {}

    private fun onFallbackSubscribe(disposable: Disposable?) {}
    private fun onFallbackComplete() {}
}
