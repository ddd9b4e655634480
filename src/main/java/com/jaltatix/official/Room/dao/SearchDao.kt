/*
 * Room access to the SEARCH table, listed newest first through LiveData, with single and batch
 * deletes.
 */
package com.jaltatix.official.Room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jaltatix.official.Room.Entity.SearchEntity

@Dao
interface SearchDao {

    /**
     * IGNORE keeps the existing row when the key repeats, so its time is not refreshed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: SearchEntity)


    @Query("select * from SEARCH order by time DESC")
    fun getAll(): LiveData<List<SearchEntity>>

    @Delete
    fun delete(entity: SearchEntity)

    @Delete
    fun deleteList(entityList: List<SearchEntity>)
}
