/*
 * Holds host and speedTest strings; @Keep stops shrinking tools from removing or renaming it.
 */
package com.jaltatix.official.Model

import androidx.annotation.Keep

@Keep
data class Api(
    val host: String,
    val speedTest: String
)
