/*
 * Immutable, Java-serializable record of copy, name, img and url strings; data class equality
 * compares all four.
 */
package com.jaltatix.official.Model

import java.io.Serializable

data class LocalTabAdData(
    val copy : String,
    val name: String,
    val img: String,
    val url: String
) : Serializable
