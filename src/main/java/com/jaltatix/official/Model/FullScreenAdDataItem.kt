package com.jaltatix.official.Model

// 对象数组中的每一个数据
data class FullScreenAdDataItem(
    val endtime: Long,
    val img: String,
    val name: String,
    val starttime: Long,
    val url: String
)
