package com.jaltatix.official.api

import d.a.e_2

import f.D

import retrofit2.x.a
import retrofit2.x.f_2
import retrofit2.x.j
import retrofit2.x.o
import retrofit2.x.y

interface PageApi {

    @f_2
    fun fetchHtml(@y url: String): e_2<D>

    @f_2
    fun fetchMobileHtml(@y url: String): e_2<D>

    @f_2
    fun fetchWithResponse(@y url: String): e_2<retrofit2.q<D>>

    @f_2
    fun fetchWithHeaders(@y url: String, @j headers: Map<String, String>): e_2<D>

    @o
    fun postData(@y url: String, @a body: f.B, @j headers: Map<String, String>): e_2<D>
}
