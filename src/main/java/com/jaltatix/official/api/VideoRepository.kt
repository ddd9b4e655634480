/*
 * Builds video requests from signed URLs: fetchGuess and fetchVideo return typed Observables from
 * ApiClient.fetch, fetchPage returns the raw body after ResponseMapper, and measureSpeed times a
 * plain GET to a source URL as a SourceSpeed.
 */
package com.jaltatix.official.api

import com.jaltatix.official.Model.GuessAndNewestData
import com.jaltatix.official.Model.SourceSpeed
import com.jaltatix.official.Model.VideoData
import com.jaltatix.official.StringDecryptor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

object VideoRepository {

    fun fetchGuess(id: String): Observable<GuessAndNewestData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id),
            GuessAndNewestData::class.java
        )

    /**
     * The url is fetched as given, without signing or auth headers.
     */
    fun measureSpeed(id: String, url: String): Observable<SourceSpeed> =
        ApiClient.getAuthService()
            .fetchWithResponse(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { response -> toSourceSpeed(id, response) }

    // Response time in seconds; 404 marks a failed source
    private fun toSourceSpeed(id: String, response: retrofit2.Response<ResponseBody>): SourceSpeed {
        // networkResponse is null when the answer came only from cache; both times then fall back
        // to 0 and the speed is 0.
        val innerResponse = response.raw().networkResponse()
        return if (response.code() == 200 && response.isSuccessful) {
            val open = innerResponse?.sentRequestAtMillis() ?: 0L
            val close = innerResponse?.receivedResponseAtMillis() ?: 0L
            // Time from sending the request to receiving the response, in seconds: 1500 ms gives
            // 1.5f.
            SourceSpeed(id, (close - open) / 1000f)
        } else {
            // Any status other than 200, including other 2xx codes such as 204, yields
            // SourceSpeed.ERROR.
            SourceSpeed(id, SourceSpeed.ERROR)
        }
    }

    fun fetchVideo(id: String): Observable<VideoData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id),
            VideoData::class.java
        )

    fun fetchPage(id: String, page: Int): Observable<ResponseBody> {
        // Path pieces from StringDecryptor surround id and page before the URL is signed.
        val url = ApiClient.buildSignedUrl(
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())
                    + id +
                    StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + page +
                    StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())
        )
        return ApiClient.getAuthService()
            .fetchWithHeaders(url, ApiClient.getAuthHeaders())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper.INSTANCE)
    }

    /**
     * Returns d unchanged; checkBody also just returns its argument.
     */
    fun passThrough(d: ResponseBody): ResponseBody {
        checkBody(d)
        return d
    }

    private fun checkBody(d: ResponseBody): ResponseBody {
        return d
    }
}
