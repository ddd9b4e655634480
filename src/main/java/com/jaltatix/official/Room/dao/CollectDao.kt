/*
 * Room access to the COLLECT table, with single and batch deletes and two LiveData queries that
 * emit again whenever the table changes; getAll lists entries newest first by time.
 */
package com.jaltatix.official.Room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jaltatix.official.Room.Entity.CollectEntity

@Dao
interface CollectDao {

    /**
     * When the key already exists, the stored row is kept unchanged and this entity is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: CollectEntity)


    @Query("select 1 from COLLECT where videoID = :videoID")
    fun observeCollected(videoID: String): LiveData<Boolean>

    @Query("select * from COLLECT order by time DESC")
    fun getAll(): LiveData<List<CollectEntity>>

    @Delete
    fun delete(entity: CollectEntity)

    @Delete
    fun deleteList(list: List<CollectEntity>)
}
