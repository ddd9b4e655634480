package com.jaltatix.official.api

import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.LogHelper
import com.jaltatix.official.tools.PrefsStore

import d.a.e_2

import f.x

import retrofit2.r
import retrofit2.adapter.rxjava2.g_2
import retrofit2.w.a.a
import retrofit2.w.b.k

import java.util.concurrent.TimeUnit

object ApiClient {

    private val client: x = x()
        .x()
        .c(30, TimeUnit.SECONDS)
        .d(false)
        .b()

    private val retrofit: r = r.b()
        .a(g_2.d())
        .b(k.f())
        .c(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        .g(client)
        .e()

    private val plainRetrofit: r = r.b()
        .c(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        .a(g_2.d())
        .b(a.f())
        .g(client)
        .e()

    val service: PageApi = retrofit.b(PageApi::class.java)

    private val authClient: x = x()
        .x()
        .c(30, TimeUnit.SECONDS)
        .d(true)
        .a(RetryInterceptor(3))
        .b()

    private val authRetrofit: r = r.b()
        .c(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        .a(g_2.d())
        .b(a.f())
        .g(authClient)
        .e()

    val plainService: PageApi
        get() = plainRetrofit.b(PageApi::class.java)

    val authService: PageApi
        get() = authRetrofit.b(PageApi::class.java)

    val authHeaders: Map<String, String>
        get() {
            val app = PlanetApplication.context as PlanetApplication
            return mapOf(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) to StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) to ApiHelper.getToken(PlanetApplication.context, app.getValue())
            )
        }

    fun buildSignedUrl(path: String): String {
        val epoch = (System.currentTimeMillis() / 1000).toString()
        return buildUrl(path, epoch)
    }

    fun buildUrl(path: String, epoch: String): String {
        return ApiHelper.getUrl(PlanetApplication.context, epoch, cachedToken, path)
    }

    var cachedToken: String? = null
        get() {
            if (field == null) {
                val ps = PrefsStore.getLazyInstance()
                val tokenKey = PrefsStore.ConstantsHolder.tokenKey()
                field = ps.getPreference(tokenKey, "")
            }
            return field
        }
        set(value) {
            field = value
            val ps = PrefsStore.getLazyInstance()
            val tokenKey = PrefsStore.ConstantsHolder.tokenKey()
            ps.putPreference(tokenKey, value)
        }

    fun <T> fetch(path: String, type: Class<T>): e_2<T> {
        return request(path, type, "") { _: T -> }
    }

    fun <T> request(path: String, type: Class<T>, key: String, callback: (T) -> Unit): e_2<T> {
        return if (isTokenExpired()) {
            // The auth endpoint is called first; the actual request follows with the auth headers.
            val epoch = (System.currentTimeMillis() / 1000).toString()
            val baseUrl = buildUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), epoch)
            val signedUrl = baseUrl + ApiHelper.getAuthorization(PlanetApplication.context, epoch)
            authService.fetchHtml(signedUrl)
                .B(d.a.o.a.b())
                .k { response ->
                    AccountLoader.readBody(response)
                    authService.fetchWithHeaders(path, authHeaders)
                }
                .s(d.a.j.b.a.a())
                .q { response ->
                    val html = AccountLoader.readBody(response)
                    if (!key.isBlank()) LogHelper.log(key, html)
                    val parsed = com.google.gson.e_2().i(html, type)
                    callback(parsed)
                    parsed
                }
        } else {
            authService.fetchWithHeaders(path, authHeaders)
                .C(30, TimeUnit.SECONDS)
                .s(d.a.j.b.a.a())
                .B(d.a.o.a.b())
                .q { response ->
                    val html = AccountLoader.readBody(response)
                    if (!key.isBlank()) LogHelper.log(key, html)
                    val parsed = com.google.gson.e_2().i(html, type)
                    callback(parsed)
                    parsed
                }
        }
    }

    fun <T> fetchWithCallback(path: String, type: Class<T>, callback: (T) -> Unit): e_2<T> {
        return request(path, type, "", callback)
    }

    fun isTokenExpired(): Boolean {
        // No stored account counts as expired.
        AccountLoader.getAccountData() ?: return true
        val now = (System.currentTimeMillis() / 1000).toInt()
        val exp = AccountLoader.getAccountData()?.exp ?: -600
        return now > exp
    }
}
