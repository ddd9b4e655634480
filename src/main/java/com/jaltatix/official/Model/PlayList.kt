/*
 * Immutable, Java-serializable record of name, url and code strings, compared by all three.
 */
package com.jaltatix.official.Model

import java.io.Serializable

data class PlayList(
        val name: String,
        val url: String,
        val code: String
        ) : Serializable
