/*
 * Converts a PlayList to and from one string so Room can keep it in a single column.
 */
package com.jaltatix.official.Room.converter

import androidx.room.TypeConverter

import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.StringDecryptor

/**
 * 自定义数据类型转换器
 */
class PlayListConverter {

    @TypeConverter
    fun deserialize(s: String): PlayList {
        val list = s.split(StringDecryptor.decode(
          byteArrayOf(),
          byteArrayOf()))
        // Fewer than three parts throws IndexOutOfBoundsException, and parts past the third are
        // dropped.
        return PlayList(list[0], list[1], list[2])
    }

    @TypeConverter
    fun serialize(list: PlayList): String {
        return list.name + "," + list.url + "," + list.code
    }
}
