package com.jaltatix.official.api

/**
 * SearchRepository's requests under the names the search screen calls.
 */
object SearchApi {
    fun search(key: String) = SearchRepository.searchSuggestions(key)

    fun fetchTopAndBubble() = SearchRepository.fetchTopAndBubble()
}
