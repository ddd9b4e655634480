package com.jaltatix.official.api

import com.jaltatix.official.cells.AccountLoader

import d.a.f_2
import d.a.l.d_2

import f.D

import java.io.IOException

class DetailFetchMapper(private val videoUrl: String) : d_2<D, f_2<out D>> {

    @Throws(IOException::class)
    override fun apply(body: D): f_2<out D> {
        AccountLoader.BodyReader.readBody(body) // consume body
        return ApiClient.getAuthService()
                .fetchWithHeaders(videoUrl, ApiClient.getAuthHeaders())
    }
}
