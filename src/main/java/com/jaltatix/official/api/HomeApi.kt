/*
 * Loads the home video list for a path, which is appended to a fixed prefix and time-signed. When
 * the token is expired it is fetched after an auth call, and otherwise it is fetched directly with
 * the auth headers. Both branches read the body and parse it with Gson into a list of
 * HomeData.Video.Data on the main thread. The parsers are Rx Function objects, and each gets an
 * empty key, so nothing is logged.
 */
package com.jaltatix.official.api

import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.LogHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import java.util.concurrent.TimeUnit

object HomeApi {

    fun fetchHomeVideos(path: String): Observable<List<HomeData.Video.Data>> {
        // Signed once up front, so both branches use this timestamp; the expired branch signs its
        // auth URL with a second, separate epoch.
        val signedUrl = ApiClient.buildSignedUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + path)
        val pipeline: Observable<List<HomeData.Video.Data>> = if (ApiClient.isTokenExpired()) {
            val epoch = (System.currentTimeMillis() / 1000).toString()
            val baseUrl = ApiClient.buildUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), epoch)
            val tokenUrl = baseUrl + ApiHelper.getAuthorization(PlanetApplication.context, epoch)
            ApiClient.authService.fetchHtml(tokenUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(DetailFetchMapper(signedUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .map(CachedHomeListParser(""))
        } else {
            // Only the direct branch has the 30-second timeout.
            ApiClient.authService.fetchWithHeaders(signedUrl, ApiClient.authHeaders)
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(UncachedHomeListParser(""))
        }
        return pipeline
    }

    private class CachedHomeListParser(
        private val key: String
    ) : Function<ResponseBody, List<HomeData.Video.Data>> {

        override fun apply(response: ResponseBody): List<HomeData.Video.Data> {
            val html = AccountLoader.readBody(response)
            if (!key.isBlank()) {
                LogHelper.log(key, html)
            }
            // A TypeToken subclass keeps the generic element type at runtime, which a plain List
            // class literal would lose.
            val type = object : com.google.gson.reflect.TypeToken<List<HomeData.Video.Data>>() {}.type
            return com.google.gson.Gson().fromJson(html, type)
        }
    }

    private class UncachedHomeListParser(
        private val key: String
    ) : Function<ResponseBody, List<HomeData.Video.Data>> {

        override fun apply(response: ResponseBody): List<HomeData.Video.Data> {
            val html = AccountLoader.readBody(response)
            if (!key.isBlank()) {
                LogHelper.log(key, html)
            }
            val type = object : com.google.gson.reflect.TypeToken<List<HomeData.Video.Data>>() {}.type
            return com.google.gson.Gson().fromJson(html, type)
        }
    }
}
