package com.jaltatix.official.api

import com.jaltatix.official.Model.GuessAndNewestData
import com.jaltatix.official.Model.SourceSpeed
import com.jaltatix.official.Model.VideoData
import com.jaltatix.official.StringDecryptor

import d.a.e_2
import d.a.o.a

import f.D

object VideoRepository {

    fun fetchGuess(id: String): e_2<GuessAndNewestData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id),
            GuessAndNewestData::class.java
        )

    fun measureSpeed(id: String, url: String): e_2<SourceSpeed> =
        ApiClient.getAuthService()
            .fetchWithResponse(url)
            .s(d.a.j.b.a.a())
            .B(a.b())
            .q { response -> toSourceSpeed(id, response) }

    // Response time in seconds; 404 marks a failed source
    private fun toSourceSpeed(id: String, response: retrofit2.q<D>): SourceSpeed {
        val innerResponse = response.f().L()
        return if (response.b() == 200 && response.d()) {
            val open = innerResponse?.b0() ?: 0L
            val close = innerResponse?.Z() ?: 0L
            SourceSpeed(id, (close - open) / 1000f)
        } else {
            SourceSpeed(id, 404f)
        }
    }

    fun fetchVideo(id: String): e_2<VideoData> =
        ApiClient.fetch(
            ApiClient.buildSignedUrl(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + id),
            VideoData::class.java
        )

    fun fetchPage(id: String, page: Int): e_2<D> {
        val url = ApiClient.buildSignedUrl(
          StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())
                    + id +
                    StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()) + page +
                    StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf())
        )
        return ApiClient.getAuthService()
            .fetchWithHeaders(url, ApiClient.getAuthHeaders())
            .s(d.a.j.b.a.a())
            .B(a.b())
            .q(ResponseMapper.instance)
    }

    fun passThrough(d: D): D {
        checkBody(d)
        return d
    }

    private fun checkBody(d: D): D {
        return d
    }
}
