/*
 * Room table HISTORY, sharing RecordEntity's columns and videoID key, so history and collect rows
 * have one shape.
 */
package com.jaltatix.official.Room.Entity

import androidx.room.Entity
import com.jaltatix.official.StringDecryptor

@Entity(tableName = "HISTORY")
class HistoryEntity:RecordEntity() {
    companion object Companion {
        @JvmField
        val TABLE_NAME = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    }
}
