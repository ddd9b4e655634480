/*
 * A value object with an id, an image, a name and an int tag.
 */
package com.jaltatix.official.Model

data class Latest(
    val id: String,
    val img: String,
    val name: String,
    val tag: Int
)
