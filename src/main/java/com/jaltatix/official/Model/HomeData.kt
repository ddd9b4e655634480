/*
 * Models a home payload as a mutable name, timed slides, and video groups that each carry a list
 * of item data.
 */
package com.jaltatix.official.Model

import com.jaltatix.official.StringDecryptor

data class HomeData(
    var name: String,
    val slide: List<Slide>,
    val video: List<Video>
) {
    /**
     * Declared in the body, so id is left out of equals, hashCode, toString and copy, and it stays
     * mutable.
     */
    var id: String = StringDecryptor.decode(byteArrayOf(),byteArrayOf())

    data class Slide(
        val id: String,
        val img: String,
        val name: String,
        val type: Int,
        val url: String,
        val starttime: Long,
        val endtime: Long
    )

    data class Video(
        val data: List<Data>,
        val id: Int?,
        val name: String,
        val msg: String?,
        val change_data_id: String
    ) {
        data class Data(
            val id: String,
            val img: String,
            val msg: String,
            val name: String,
            val score: String,
            val tag: Int
        )
    }
}
