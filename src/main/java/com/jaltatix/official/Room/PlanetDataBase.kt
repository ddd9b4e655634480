/*
 * Room database at schema version 4 for the history, collect, search and landing-data tables,
 * reached through a process-wide singleton. getDatabase builds it once under a lock and registers
 * the migrations 1→2, 2→3 and 3→4 so that older installs upgrade step by step. PlayListConverter
 * turns PlayList fields into columns and back. Callers get DAOs from the abstract getters or their
 * alias methods, and main-thread queries are allowed.
 */
package com.jaltatix.official.Room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.Room.Entity.HistoryEntity
import com.jaltatix.official.Room.Entity.LandingDataEntity
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.Room.converter.PlayListConverter
import com.jaltatix.official.Room.dao.CollectDao
import com.jaltatix.official.Room.dao.HistoryDao
import com.jaltatix.official.Room.dao.LandingDataDao
import com.jaltatix.official.Room.dao.SearchDao
import com.jaltatix.official.StringDecryptor

/**
 * The version must rise with any entity change and have a matching migration; with exportSchema
 * false, no schema file is written.
 */
@Database(
    entities = arrayOf(
        HistoryEntity::class,
        CollectEntity::class,
        SearchEntity::class,
        LandingDataEntity::class
    ),
    version = 4,
    exportSchema = false
)
@TypeConverters(PlayListConverter::class)
abstract class PlanetDataBase : RoomDatabase() {
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getCollectDao(): CollectDao
    abstract fun getSearchDao(): SearchDao
    abstract fun getLandingDataDao(): LandingDataDao

    // The DAO getters under the names their callers use
    fun historyDao() = getHistoryDao()
    fun collectDao() = getCollectDao()
    val collectDao: CollectDao @JvmName("collectDaoOf") get() = getCollectDao()
    fun searchDao() = getSearchDao()
    fun getLandingDao() = getLandingDataDao()




    companion object Companion {
        // Room chains migrations by their start and end versions, so upgrading from version 1 runs
        // all three in order, each running its statements in sequence.
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
                db.execSQL(
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
                db.execSQL(
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }
        }


        // Set only by the first build, and read and written only inside the @Synchronized
        // getDatabase.
        private var INSTANCE: PlanetDataBase? =null

        fun getInstance(context: Context) = getDatabase(context)

        @Synchronized
        fun getDatabase(context: Context): PlanetDataBase{
            // Only the first call builds the database; later calls reuse it, and any context
            // passed to them is ignored.
            if(INSTANCE==null){
                INSTANCE= Room.databaseBuilder(
                    context,
                    PlanetDataBase::class.java,
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .build()


            }
            return INSTANCE?:throw NullPointerException(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        }

    }

}
