/*
 * One page of topics plus a next value that may be null.
 */
package com.jaltatix.official.Model

data class DiscoverListData(
    val topic: List<DiscoverTopic>,
    val next: Int?
)
