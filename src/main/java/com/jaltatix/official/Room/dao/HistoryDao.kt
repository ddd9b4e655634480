/*
 * Room access to the HISTORY table. getAll is LiveData ordered newest first, while getByVideoId
 * runs synchronously, so Room refuses to run it on the main thread.
 */
package com.jaltatix.official.Room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jaltatix.official.Room.Entity.HistoryEntity

@Dao
interface HistoryDao {

    /**
     * REPLACE removes the row with the same key and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HistoryEntity)


    @Delete
    fun deleteList(list: List<HistoryEntity>)

    @Query("select * from HISTORY order by time DESC")
    fun getAll(): LiveData<List<HistoryEntity>>

    @Query("select * from HISTORY where videoID = :videoID")
    fun getByVideoId(videoID: String): List<HistoryEntity>
}
