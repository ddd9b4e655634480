/*
 * Wraps the vod list of a discover result under the field name all_vod.
 */
package com.jaltatix.official.Model

data class DiscoverResultData(
    val all_vod: List<Vod>
)
