package com.jaltatix.official.api

import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.ApiHelper
import com.jaltatix.official.tools.LogHelper

import d.a.e_2
import d.a.j.b.a
import d.a.l.d_2

import f.D

import java.util.concurrent.TimeUnit

object HomeApi {

    fun fetchHomeVideos(path: String): e_2<List<HomeData.Video.Data>> {
        val signedUrl = ApiClient.buildSignedUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + path)
        val pipeline: e_2<List<HomeData.Video.Data>> = if (ApiClient.isTokenExpired()) {
            val epoch = (System.currentTimeMillis() / 1000).toString()
            val baseUrl = ApiClient.buildUrl(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), epoch)
            val tokenUrl = baseUrl + ApiHelper.getAuthorization(PlanetApplication.context, epoch)
            ApiClient.authService.fetchHtml(tokenUrl)
                .B(d.a.o.a.b())
                .k(DetailFetchMapper(signedUrl))
                .s(a.a())
                .q(CachedHomeListParser(""))
        } else {
            ApiClient.authService.fetchWithHeaders(signedUrl, ApiClient.authHeaders)
                .C(30, TimeUnit.SECONDS)
                .s(a.a())
                .B(d.a.o.a.b())
                .q(UncachedHomeListParser(""))
        }
        return pipeline
    }

    private class CachedHomeListParser(
        private val key: String
    ) : d_2<D, List<HomeData.Video.Data>> {

        override fun apply(response: D): List<HomeData.Video.Data> {
            val html = AccountLoader.readBody(response)
            if (!key.isBlank()) {
                LogHelper.log(key, html)
            }
            val type = object : com.google.gson.u.a<List<HomeData.Video.Data>>() {}.e()
            val parsed: List<HomeData.Video.Data> = com.google.gson.e_2().j(html, type)
            return parsed
        }
    }

    private class UncachedHomeListParser(
        private val key: String
    ) : d_2<D, List<HomeData.Video.Data>> {

        override fun apply(response: D): List<HomeData.Video.Data> {
            val html = AccountLoader.readBody(response)
            if (!key.isBlank()) {
                LogHelper.log(key, html)
            }
            val type = object : com.google.gson.u.a<List<HomeData.Video.Data>>() {}.e()
            val parsed: List<HomeData.Video.Data> = com.google.gson.e_2().j(html, type)
            return parsed
        }
    }
}
