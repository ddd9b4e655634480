package com.jaltatix.official.api

import com.jaltatix.official.Model.MultiListData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.LogHelper
import com.google.gson.reflect.TypeToken
import d.a.e_2
import d.a.j.b.a
import d.a.l.d_2
import f.D
import java.util.concurrent.TimeUnit

object MultiListRepository {

    fun fetchMultiList(
        actionName: String,
        listValue: String,
        authorId: String,
        selectedId: String,
        blackList: String
    ): e_2<List<MultiListData>> {
        val path = ApiClient.buildSignedUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}${actionName}${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}${listValue}" +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + authorId + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + selectedId + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + blackList
        )

        return if (ApiClient.isTokenExpired()) {
            val time = (System.currentTimeMillis() / 1000).toString()
            ApiClient.authService.fetchHtml(
                ApiClient.buildUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}", time) +
                        ApiHelper.getAuthorization(PlanetApplication.contextHolder.getContext(), time)
            )
                .B(d.a.o.a.b())
                .k(DetailFetchMapper(path))
                .s(a.a())
                .q(CachingMultiListMapper(""))

        } else {

            ApiClient.authService.fetchWithHeaders(path, ApiClient.authHeaders)
                .C(30, TimeUnit.SECONDS)
                .s(a.a())
                .B(d.a.o.a.b())
                .q(MultiListMapper(""))

        }
    }



    class MultiListMapper(private val cacheKey: String) : d_2<D, List<MultiListData>> {

        class MultiListType : TypeToken<List<MultiListData>>()

        override fun apply(br: D): List<MultiListData> {
            val str = AccountLoader.readBody(br)
            if (!cacheKey.isBlank()) {
                LogHelper.log(cacheKey, str)
            }
            return com.google.gson.Gson().fromJson(str, MultiListType().type)
        }
    }

    class CachingMultiListMapper(private val cacheKey: String) : d_2<D, List<MultiListData>> {

        class CachedMultiListType : TypeToken<List<MultiListData>>()

        override fun apply(br: D): List<MultiListData> {
            val str = AccountLoader.readBody(br)
            if (!cacheKey.isBlank()) {
                LogHelper.log(cacheKey, str)
            }
            return com.google.gson.Gson().fromJson(str, CachedMultiListType().type)
        }
    }

}
