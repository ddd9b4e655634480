/*
 * Immutable record of five strings plus an Int tag; equality and hashCode cover all six.
 */
package com.jaltatix.official.Model

data class MultiListData(
        val id: String,
        val img: String,
        val msg: String,
        val name: String,
        val score: String,
        val tag: Int
)
