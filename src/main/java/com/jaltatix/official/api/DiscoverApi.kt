package com.jaltatix.official.api

import com.jaltatix.official.Model.DiscoverListData
import com.jaltatix.official.Model.DiscoverResultData
import com.jaltatix.official.StringDecryptor

import d.a.e_2

object DiscoverApi {

    fun fetchDiscoverList(page: Int?): e_2<DiscoverListData> {
        return ApiClient.fetch(ApiClient.buildSignedUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + page), DiscoverListData::class.java)
    }

    fun searchDiscover(query: String): e_2<DiscoverResultData> {
        return ApiClient.fetch(ApiClient.buildSignedUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + query), DiscoverResultData::class.java)
    }
}
