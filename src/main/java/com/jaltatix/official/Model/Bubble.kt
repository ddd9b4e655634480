package com.jaltatix.official.Model

data class Bubble(
    val name: String,
    val starttime: Long,
    val endtime: Long
)
