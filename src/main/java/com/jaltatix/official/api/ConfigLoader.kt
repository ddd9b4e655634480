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
import d.a.e_2
import d.a.g_2
import d.a.j.b.a
import d.a.k.b
import f.D
import org.json.JSONObject
import retrofit2.q

/**
 * Fetches and parses the server-side configuration.
 */
object ConfigLoader {

    private val urls = listOf<String>()
    private val clientId = StringDecryptor.decode(
        byteArrayOf(), byteArrayOf()
    )

    /**
     * Posts the client and device details as JSON.
     */
    fun requestConfig(callback: g_2<D>) {
        val token = PlanetApplication().getToken()
        val ts = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        val appId = PlanetApplication().getDeviceId()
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
            .h { onConfigSubscribe(it) }
            .c { onConfigComplete() }
            .a(callback)
    }

    /**
     * Posts the client and device details as JSON; counterpart of [requestConfig].
     */
    fun requestConfigFallback(callback: g_2<D>) {
        val token = PlanetApplication().getToken()
        val ts = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        val appId = PlanetApplication().getDeviceId()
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
            .h { onFallbackSubscribe(it) }
            .c { onFallbackComplete() }
            .a(callback)
    }

    /**
     * Races the requests to all config URLs and parses the winning response.
     */
    fun loadSystemConfig(): e_2<SystemConfig> {
        // Failed attempts across all config URLs
        var attempts = 0
        return e_2.r(
            urls.map { url ->
                ApiClient.getPlainService().getData(url)
                    .s(a.a())
                    .B(d.a.o.a.b())
                    .e { onAttemptFailed(++attempts, it, urls.size) }
                    .g { if (it.b() != 200) onAttemptResponse(++attempts, urls.size) }
                    .j { it.b() == 200 }
                    .q { res -> parseSystemConfig(res) }
            }
        )
    }

    /**
     * Races the speed test URLs of config.api and maps the winning response to its host.
     */
    fun probeHosts(
        config: SystemConfig
    ): e_2<String> {
        return e_2.r(
            config.api.map { apiEntry ->
                ApiClient.getPlainService().getData(apiEntry.speedTest)
                    .s(a.a())
                    .B(d.a.o.a.b())
                    .j { it.b() == 200 }
                    .q { pickHost(config, it) }
            }
        )
    }

    /**
     * Fetches the landing data with an authorized request.
     */
    fun getLandingData(): e_2<LandingData> {
        val ts = (System.currentTimeMillis() / 1000).toString()
        return ApiClient.getAuthService()
            .getData(ApiClient.buildUrl(StringDecryptor.decode(
                byteArrayOf(), byteArrayOf()
            ), ts) + ApiHelper.getAuthorization(
                PlanetApplication.contextHolder.getContext(), ts
            ))
            .s(a.a())
            .B(d.a.o.a.b())
            .q { res -> parseLandingData(res) }
    }

    private fun parseSystemConfig(res: q<D>): SystemConfig {
        FlurryKt.agent()
            .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + res.f().a0().i())
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        return Gson().fromJson(res.a()!!.L(), SystemConfig::class.java)
    }

    private fun pickHost(config: SystemConfig, res: q<D>): String? {
        val url = res.f().a0().i().toString()
        val matches = config.api.filter { it.speedTest == url }
        if (matches.isNotEmpty()) {
            val host = matches[0].host
            FlurryKt.agent()
                .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), host)
                .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            return host
        }
        return null
    }

    private fun parseLandingData(res: q<D>): LandingData {
        val raw = AccountLoader.readResponse(res)

        FlurryKt.agent()
            .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + res.f().a0().i())
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        return Gson().fromJson(raw, LandingData::class.java)
    }

    private fun onAttemptFailed(count: Int, error: Throwable?, total: Int) {
        if (count == total) Log.e(StringDecryptor.decode(
            byteArrayOf(), byteArrayOf()
        ), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun onAttemptResponse(count: Int, total: Int) {
        Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        if (count == total) Log.e(StringDecryptor.decode(
            byteArrayOf(), byteArrayOf()
        ), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun postJson(path: String, body: JSONObject): e_2<D> =
        ApiClient.getPlainService()
            .postData(
                path,
                f.B.c(
                    f.v.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf())),
                    body.toString()
                ),
                emptyMap()
            )
            .B(d.a.o.a.b())
            .s(a.a())

    private fun onConfigSubscribe(disposable: b?) {}
    private fun onConfigComplete() {}

    private fun onFallbackSubscribe(disposable: b?) {}
    private fun onFallbackComplete() {}
}
