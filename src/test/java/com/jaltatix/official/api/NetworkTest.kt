/*
 * Tests HomeRepository.HomeNavMapper's parsing of the home nav JSON and RetryInterceptor's retry
 * limit. Each nav entry's msg field is itself a JSON string of filter groups, or null. The retry
 * test runs three calls against one MockWebServer queue of status codes.
 */
package com.jaltatix.official.api

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Test
    fun homeNavResponseIsParsedWithItsFilterGroups() {
        val json = """[{"id":"1","name":"Movies","msg":"[{\"name\":\"type\",\"data\":[\"all\",\"action\"]}]"},
            {"id":"2","name":"Shows","msg":null}]"""
        // The second entry's null msg must parse without failing.
        val navs = HomeRepository.HomeNavMapper("").apply(ResponseBody.create(MediaType.parse("application/json"), json))
        assertEquals(listOf("1", "2"), navs.map { it.id })
        assertEquals("type", navs[0].msgTypeList[0].name)
        assertEquals(listOf("all", "action"), navs[0].msgTypeList[0].data)
        // getPosition gives a value's index in the group's data list, so action is 1.
        assertEquals(1, navs[0].msgTypeList[0].getPosition("action"))
    }

    @Test
    fun retryInterceptorRetriesEachRequestUpToItsLimit() {
        val server = MockWebServer()
        // The queue is shared by three calls: 500, 500, 200 for the first; 500, 200 for the
        // second; and four 500s for the third.
        listOf(500, 500, 200, 500, 200, 500, 500, 500, 500).forEach { server.enqueue(MockResponse().setResponseCode(it)) }
        // A limit of 3 allows four attempts per call, the first plus three retries, as the third
        // call's four requests show.
        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(3)).build()
        fun call() = client.newCall(Request.Builder().url(server.url("/")).build()).execute().use { it.code() }

        assertEquals(200, call())
        assertEquals(3, server.requestCount)
        // the limit counts per request, not for the client's lifetime
        assertEquals(200, call())
        assertEquals(5, server.requestCount)
        // past the limit the last failure is handed back
        assertEquals(500, call())
        assertEquals(9, server.requestCount)
        server.shutdown()
    }
}
