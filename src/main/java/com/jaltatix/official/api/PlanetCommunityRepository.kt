/*
 * Builds signed community URLs. fetchCommunity returns a typed Observable from ApiClient.fetch for
 * the caller to subscribe to, while loadCommunityDetail subscribes itself and only writes the body
 * to EventLogger.
 */
package com.jaltatix.official.api

import android.annotation.SuppressLint

import com.jaltatix.official.Model.PlanetCommunityData
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.EventLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

object PlanetCommunityRepository {

    fun fetchCommunity(): Observable<PlanetCommunityData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())),
            PlanetCommunityData::class.java
        )

    @SuppressLint("CheckResult")
    fun loadCommunityDetail(id: String) {
        val url = ApiClient.buildSignedUrl(
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id
        )
        // Requests on the io scheduler and delivers on the main thread; subscribe has no error
        // handler, so failures go to RxJava's global error handler.
        ApiClient.getAuthService()
            .fetchWithHeaders(url, ApiClient.getAuthHeaders())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { body -> logBody(id, body) }
    }

    /**
     * body.string() reads the whole body and closes it, and here it runs on the main thread.
     */
    private fun logBody(id: String, body: ResponseBody) {
        EventLogger.info(
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()),
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id +
                  StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + body.string()
        )
    }
}
