/*
 * Keeps LANDING_DATA rows: insert replaces any row with the same key and getLandingData reads
 * synchronously, off the main thread.
 */
package com.jaltatix.official.Room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jaltatix.official.Room.Entity.LandingDataEntity

@Dao
interface LandingDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: LandingDataEntity)

    @Query("select * from LANDING_DATA")
    fun getLandingData(): LandingDataEntity
}
