/*
 * Builds signed request URLs and returns RxJava streams for per-id home data, the home navigation
 * list and operation data. The navigation request takes one of two routes, depending on
 * ApiClient.isTokenExpired. When the token has expired, it first requests an authorization URL
 * stamped with the current time, then DetailFetchMapper chains the real request. Otherwise it
 * sends the request directly with the stored auth headers. Both routes end in a nested mapper that
 * parses a JSON list of HomeNav and then parses each entry's msg string as a second list.
 */
package com.jaltatix.official.api

import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.OperationData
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

object HomeRepository {

    /**
     * Starts one request per id and merges them, so items are emitted in the order responses
     * arrive, not in the order of ids.
     */
    fun fetchHomeDataList(ids: List<String>, names: List<String>): Observable<HomeData> {
        val list = ids.mapIndexed { index, id ->
            ApiClient.fetchWithCallback<HomeData>(
                ApiClient.buildSignedUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}${id}${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}"),
                HomeData::class.java
            ) {
                // Replaces any id in the response with the requested one, so each result can be
                // matched to its input and the name lookup below uses the requested id.
                it.id = ids[index]
                // Without a name in the response, the id is used as an index into names
                if (it.name.isEmpty()) {
                    // A non-numeric id throws NumberFormatException here. An id at or past
                    // names.size, such as "3" with three names, throws IndexOutOfBoundsException.
                    it.name = names[it.id.toInt()]
                }
            }
        }
        return Observable.merge(list)
    }


    fun fetchHomeNavs(): Observable<List<HomeNav>> {
        val path = ApiClient.buildSignedUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}")
        return if (ApiClient.isTokenExpired()) {
            // Whole seconds; the same value goes into both the URL and the authorization suffix.
            val time = (System.currentTimeMillis() / 1000).toString()
            // The network call runs on the io scheduler, and mapping happens on the main thread.
            // This route sets no timeout.
            ApiClient.authService.fetchHtml(
                ApiClient.buildUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}", time) +
                        ApiHelper.getAuthorization(PlanetApplication.contextHolder.getContext(), time)
            )
                .subscribeOn(Schedulers.io())
                .flatMap(DetailFetchMapper(path))
                .observeOn(AndroidSchedulers.mainThread())
                .map(CachingHomeNavMapper(""))
        } else {
            // observeOn comes before subscribeOn, so the request still runs on io and
            // HomeNavMapper still runs on the main thread.
            ApiClient.authService.fetchWithHeaders(path, ApiClient.authHeaders)
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(HomeNavMapper(""))
        }
    }

    /**
     * Makes one typed request with no token-expiry branch.
     */
    fun fetchOperationData(): Observable<OperationData> {
        val path = ApiClient.buildSignedUrl("${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}")
        return ApiClient.fetch(path, OperationData::class.java)
    }

    /**
     * The cacheKey is only a log tag. The callers here pass an empty key, so nothing is logged.
     */
    class HomeNavMapper(private val cacheKey: String) : Function<ResponseBody, List<HomeNav>> {

        /**
         * Anonymous TypeToken subclasses keep the generic list type for Gson at runtime.
         */
        class HomeNavListType : TypeToken<List<HomeNav>>()
        class MsgTypeListType : TypeToken<ArrayList<HomeNav.MsgType>>()

        override fun apply(br: ResponseBody): List<HomeNav> {
            val str = AccountLoader.readBody(br)
            if (!cacheKey.isBlank()) {
                LogHelper.log(cacheKey, str)
            }
            val itemList: List<HomeNav> = com.google.gson.Gson().fromJson(str, HomeNavListType().type)

            itemList.forEach {
                // Entries whose msg is null keep their msgTypeList as it was. Inside apply, it
                // still refers to the HomeNav entry.
                it.msg?.apply {
                    it.msgTypeList = com.google.gson.Gson().fromJson(it.msg, MsgTypeListType().type)
                }
            }
            return itemList
        }
    }
    /**
     * Does the same steps as HomeNavMapper and is used on the expired-token route.
     */
    class CachingHomeNavMapper(private val cacheKey: String) : Function<ResponseBody, List<HomeNav>> {

        class CachedHomeNavListType : TypeToken<List<HomeNav>>()
        class MsgTypeListType : TypeToken<ArrayList<HomeNav.MsgType>>()

        override fun apply(br: ResponseBody): List<HomeNav> {
            val str = AccountLoader.readBody(br)
            if (!cacheKey.isBlank()) {
                LogHelper.log(cacheKey, str)
            }
            val itemList: List<HomeNav> = com.google.gson.Gson().fromJson(str, CachedHomeNavListType().type)
            itemList.forEach {
                it.msg?.apply {
                    it.msgTypeList = com.google.gson.Gson().fromJson(it.msg, MsgTypeListType().type)
                }
            }
            return itemList
        }
    }
}
