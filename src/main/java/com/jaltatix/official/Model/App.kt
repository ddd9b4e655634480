/*
 * Immutable name and url pair, Serializable so it can pass through Java serialization.
 */
package com.jaltatix.official.Model

import java.io.Serializable

data class App(
    val name: String,
    val url: String
) : Serializable
