/*
 * Builds search requests. fetchTopAndBubble uses the shared typed fetch, and searchSuggestions
 * chooses a request path from ApiClient.isTokenExpired, then parses the JSON array into SearchData
 * with Gson.
 */
package com.jaltatix.official.api

import com.jaltatix.official.Model.SearchData
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.LogHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import java.io.IOException
import java.util.concurrent.TimeUnit

object SearchRepository {

    fun fetchTopAndBubble(): Observable<TopAndBubbleData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())),
            TopAndBubbleData::class.java
        )

    fun searchSuggestions(id: String): Observable<List<SearchData>> {
        val url = ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id)
        // With an expired token, a first request carries a timestamp in seconds and an
        // authorization from ApiHelper; DetailFetchMapper discards that response and fetches url.
        // Otherwise url is fetched directly with a 30 second timeout.
        return if (ApiClient.isTokenExpired()) {
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            ApiClient.getAuthService()
                .fetchHtml(
                    ApiClient.buildUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()), timestamp) +
                            ApiHelper.getAuthorization(PlanetApplication.getContext(), timestamp)
                )
                .subscribeOn(Schedulers.io())
                .flatMap(DetailFetchMapper(url))
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchListParser(""))
        } else {
            // Both branches map after observeOn, so reading and parsing the body happen on the
            // main thread.
            ApiClient.getAuthService()
                .fetchWithHeaders(url, ApiClient.getAuthHeaders())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(SearchListCachedParser(""))
        }
    }

    /**
     * Reads the body, logs it through LogHelper only when key is not blank, and parses a JSON
     * array; both call sites pass an empty key, so nothing is logged.
     */
    class SearchListParser(private val key: String) : Function<ResponseBody, List<SearchData>> {

        @Throws(IOException::class)
        override fun apply(body: ResponseBody): List<SearchData> {
            val json = AccountLoader.readBody(body)
            if (!key.isBlank()) LogHelper.log(key, json)
            return Gson().fromJson<List<SearchData>>(json, object : TypeToken<List<SearchData>>() {}.type)
        }
    }

    /**
     * Same steps as SearchListParser, used on the valid-token path.
     */
    class SearchListCachedParser(private val key: String) : Function<ResponseBody, List<SearchData>> {

        @Throws(IOException::class)
        override fun apply(body: ResponseBody): List<SearchData> {
            val json = AccountLoader.readBody(body)
            if (!key.isBlank()) LogHelper.log(key, json)
            return Gson().fromJson<List<SearchData>>(json, object : TypeToken<List<SearchData>>() {}.type)
        }
    }
}
