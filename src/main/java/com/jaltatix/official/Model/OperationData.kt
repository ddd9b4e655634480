/*
 * Immutable, Java-serializable record of button text, content, image, title and url strings plus
 * Long starttime and endtime values.
 */
package com.jaltatix.official.Model

import java.io.Serializable

data class OperationData(
        val btn_text: String,
        val content: String,
        val endtime: Long,
        val img: String,
        val starttime: Long,
        val title: String,
        val url: String
        ) : Serializable
