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

import d.a.e_2
import d.a.j.b.a
import d.a.l.d_2

import f.D

import java.io.IOException
import java.util.concurrent.TimeUnit

object SearchRepository {

    fun fetchTopAndBubble(): e_2<TopAndBubbleData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())),
            TopAndBubbleData::class.java
        )

    fun searchSuggestions(id: String): e_2<List<SearchData>> {
        val url = ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id)
        return if (ApiClient.isTokenExpired()) {
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            ApiClient.getAuthService()
                .fetchHtml(
                    ApiClient.buildUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()), timestamp) +
                            ApiHelper.getAuthorization(PlanetApplication.getContext(), timestamp)
                )
                .B(d.a.o.a.b())
                .k(DetailFetchMapper(url))
                .s(a.a())
                .q(SearchListParser(""))
        } else {
            ApiClient.getAuthService()
                .fetchWithHeaders(url, ApiClient.getAuthHeaders())
                .C(30, TimeUnit.SECONDS)
                .s(a.a())
                .B(d.a.o.a.b())
                .q(SearchListCachedParser(""))
        }
    }

    class SearchListParser(private val key: String) : d_2<D, List<SearchData>> {

        @Throws(IOException::class)
        override fun apply(body: D): List<SearchData> {
            val json = AccountLoader.BodyReader.readBody(body)
            if (!key.isBlank()) LogHelper.log(key, json)
            return Gson().fromJson<List<SearchData>>(json, object : TypeToken<List<SearchData>>() {}.type)
        }
    }

    class SearchListCachedParser(private val key: String) : d_2<D, List<SearchData>> {

        @Throws(IOException::class)
        override fun apply(body: D): List<SearchData> {
            val json = AccountLoader.BodyReader.readBody(body)
            if (!key.isBlank()) LogHelper.log(key, json)
            return Gson().fromJson<List<SearchData>>(json, object : TypeToken<List<SearchData>>() {}.type)
        }
    }
}
