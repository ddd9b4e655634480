/*
 * A flatMap step that reads and discards the first response, then requests videoUrl with the auth
 * headers, so the second call starts only after the first has finished.
 */
package com.jaltatix.official.api

import com.jaltatix.official.cells.AccountLoader

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import okhttp3.ResponseBody

import java.io.IOException

class DetailFetchMapper(private val videoUrl: String) : Function<ResponseBody, ObservableSource<out ResponseBody>> {

    @Throws(IOException::class)
    override fun apply(body: ResponseBody): ObservableSource<out ResponseBody> {
        AccountLoader.readBody(body) // consume body
        return ApiClient.getAuthService()
                .fetchWithHeaders(videoUrl, ApiClient.getAuthHeaders())
    }
}
