package com.jaltatix.official.api

import android.annotation.SuppressLint

import com.jaltatix.official.Model.PlanetCommunityData
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.EventLogger

import d.a.e_2
import d.a.o.a

import f.D

object PlanetCommunityRepository {

    fun fetchCommunity(): e_2<PlanetCommunityData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())),
            PlanetCommunityData::class.java
        )

    @SuppressLint("CheckResult")
    fun loadCommunityDetail(id: String) {
        val url = ApiClient.buildSignedUrl(
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id
        )
        ApiClient.getAuthService()
            .fetchWithHeaders(url, ApiClient.getAuthHeaders())
            .s(d.a.j.b.a.a())
            .B(a.b())
            .y { body -> logBody(id, body) }
    }

    private fun logBody(id: String, body: D) {
        EventLogger.info(
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()),
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id +
                  StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + body.L()
        )
    }
}
