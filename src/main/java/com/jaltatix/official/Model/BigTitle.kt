/*
 * A plain value pair of a title and its content text, compared by both fields.
 */
package com.jaltatix.official.Model

data class BigTitle(
    val title: String,
    val content: String
)
