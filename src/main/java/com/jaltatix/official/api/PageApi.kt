/*
 * Retrofit endpoints that each take a full URL through @Url and return RxJava Observables;
 * fetchWithResponse and getData wrap the body in a Response so callers can read status and timing,
 * and fetchWithHeaders and postData send a caller-supplied header map.
 */
package com.jaltatix.official.api

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PageApi {

    @GET
    fun fetchHtml(@Url url: String): Observable<ResponseBody>

    @GET
    fun fetchMobileHtml(@Url url: String): Observable<ResponseBody>

    @GET
    fun fetchWithResponse(@Url url: String): Observable<retrofit2.Response<ResponseBody>>

    @GET
    fun fetchWithHeaders(@Url url: String, @HeaderMap headers: Map<String, String>): Observable<ResponseBody>

    @POST
    fun postData(@Url url: String, @Body body: okhttp3.RequestBody, @HeaderMap headers: Map<String, String>): Observable<ResponseBody>

    @GET
    fun getData(@Url url: String): Observable<retrofit2.Response<ResponseBody>>
}
