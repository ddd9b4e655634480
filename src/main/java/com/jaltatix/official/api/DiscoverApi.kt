/*
 * Builds signed discover URLs by appending a page number or a search query to a fixed prefix, and
 * parses the JSON through ApiClient.fetch.
 */
package com.jaltatix.official.api

import com.jaltatix.official.Model.DiscoverListData
import com.jaltatix.official.Model.DiscoverResultData
import com.jaltatix.official.StringDecryptor

import io.reactivex.Observable

object DiscoverApi {

    fun fetchDiscoverList(page: Int?): Observable<DiscoverListData> {
        // A null page is appended as the text "null".
        return ApiClient.fetch(ApiClient.buildSignedUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + page), DiscoverListData::class.java)
    }

    fun searchDiscover(query: String): Observable<DiscoverResultData> {
        return ApiClient.fetch(ApiClient.buildSignedUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + query), DiscoverResultData::class.java)
    }
}
