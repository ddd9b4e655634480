/*
 * Holds one card's two text fields, link, id, image, name, number and notes, all as strings.
 */
package com.jaltatix.official.Model

data class FuliCard(
    val content_1: String,
    val content_2: String,
    val url: String,
    val id: String,
    val img: String,
    val name: String,
    val num: String,
    val notes: String
)
