/*
 * Room table SEARCH, one row per search key; time lies outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package com.jaltatix.official.Room.Entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaltatix.official.StringDecryptor

@Entity(tableName = "SEARCH")
data class SearchEntity(@PrimaryKey val key: String) {
    //每次新建对象，时间复制最新的
    var time = System.currentTimeMillis()/1000

    companion object {
        @JvmField
        val TABLE_NAME = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    }

    override fun toString(): String {
        return StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + "$key)"
    }
}
