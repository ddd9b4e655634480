/*
 * Builds one signed URL from five query values and returns the parsed list of MultiListData. Like
 * the home navigation request, it checks ApiClient.isTokenExpired. When the token has expired, it
 * first requests an authorization URL stamped with the current time and chains the real request
 * through DetailFetchMapper. Otherwise it fetches directly with auth headers and a 30 second
 * timeout. Either way the body is parsed on the main thread into a list.
 */
package com.jaltatix.official.api

import com.jaltatix.official.Model.MultiListData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.LogHelper
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

object MultiListRepository {

    fun fetchMultiList(
        actionName: String,
        listValue: String,
        authorId: String,
        selectedId: String,
        blackList: String
    ): Observable<List<MultiListData>> {
        // The values are appended in the order actionName, listValue, authorId, selectedId,
        // blackList, each after its own decrypted segment, so reordering the parameters changes
        // the request.
        val path = ApiClient.buildSignedUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}${actionName}${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}${listValue}" +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + authorId + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + selectedId + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + blackList
        )

        return if (ApiClient.isTokenExpired()) {
            // Seconds since the epoch, shared by buildUrl and getAuthorization so both use the
            // same moment.
            val time = (System.currentTimeMillis() / 1000).toString()
            ApiClient.authService.fetchHtml(
                ApiClient.buildUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}", time) +
                        ApiHelper.getAuthorization(PlanetApplication.contextHolder.getContext(), time)
            )
                .subscribeOn(Schedulers.io())
                .flatMap(DetailFetchMapper(path))
                .observeOn(AndroidSchedulers.mainThread())
                .map(CachingMultiListMapper(""))

        } else {

            // Only this route has the 30 second timeout, and the request runs on io despite the
            // order of the scheduler calls.
            ApiClient.authService.fetchWithHeaders(path, ApiClient.authHeaders)
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(MultiListMapper(""))

        }
    }



    /**
     * Reads the body and parses it with a fresh Gson instance. Logging happens only when the key
     * is not blank.
     */
    class MultiListMapper(private val cacheKey: String) : Function<ResponseBody, List<MultiListData>> {

        class MultiListType : TypeToken<List<MultiListData>>()

        override fun apply(br: ResponseBody): List<MultiListData> {
            val str = AccountLoader.readBody(br)
            if (!cacheKey.isBlank()) {
                LogHelper.log(cacheKey, str)
            }
            return com.google.gson.Gson().fromJson(str, MultiListType().type)
        }
    }

    /**
     * Does the same parse as MultiListMapper and is used after the authorization step.
     */
    class CachingMultiListMapper(private val cacheKey: String) : Function<ResponseBody, List<MultiListData>> {

        class CachedMultiListType : TypeToken<List<MultiListData>>()

        override fun apply(br: ResponseBody): List<MultiListData> {
            val str = AccountLoader.readBody(br)
            if (!cacheKey.isBlank()) {
                LogHelper.log(cacheKey, str)
            }
            return com.google.gson.Gson().fromJson(str, CachedMultiListType().type)
        }
    }

}
