/*
 * Immutable, Java-serializable record of name, img and url strings, compared by all three.
 */
package com.jaltatix.official.Model

import java.io.Serializable

data class LocalAdData (
    val name : String,
        val img : String,
        val url : String
    ) : Serializable
