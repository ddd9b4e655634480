/*
 * A named item with an id and its start and end times held as Long values.
 */
package com.jaltatix.official.Model

data class Bubble(
    val id: String,
    val name: String,
    val starttime: Long,
    val endtime: Long
)
