/*
 * A navigation entry whose msgTypeList is declared outside the constructor, so equals, hashCode,
 * copy and toString leave it out.
 */
package com.jaltatix.official.Model

import java.io.Serializable

data class HomeNav(
    val id: String = "",
    val name: String = "",
    val msg: String? = null
) {
    // Parsed from the JSON text in msg
    var msgTypeList: ArrayList<MsgType> = ArrayList()

    data class MsgType(
        val name: String,
        val data: List<String>
    ) : Serializable {
        // Returns -1 when the value is not in data.
        fun getPosition(value: String): Int = data.indexOf(value)
    }
}
