/*
 * Backs PlanetDataBase with three insertion-ordered maps so that screen tests can run its DAOs
 * without SQLite. Each DAO writes straight into collect, history or search, and changed() then
 * republishes every table into its LiveData, so observers of getAll see the new list as soon as
 * the write returns. useInMemoryDatabase puts a fresh instance into PlanetDataBase's static
 * INSTANCE field. Each test therefore starts with empty tables and can read the maps directly to
 * check what the code under test stored.
 */
package com.jaltatix.official.MVVM

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.Room.Entity.HistoryEntity
import com.jaltatix.official.Room.Entity.LandingDataEntity
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.Room.PlanetDataBase
import com.jaltatix.official.Room.dao.CollectDao
import com.jaltatix.official.Room.dao.HistoryDao
import com.jaltatix.official.Room.dao.LandingDataDao
import com.jaltatix.official.Room.dao.SearchDao

/**
 * The database's file name and its table SQL are hidden strings (empty at run time), so PlanetDataBase stops there.
 * The tests of the record screens hand PlanetDataBase.getInstance these tables kept in memory, keyed as the entities'
 * primary keys, and read them back.
 */
class InMemoryDatabase : PlanetDataBase() {
    val collect = LinkedHashMap<String, CollectEntity>()
    val history = LinkedHashMap<String, HistoryEntity>()
    val search = LinkedHashMap<String, SearchEntity>()
    private val collectLive = MutableLiveData<List<CollectEntity>>(emptyList())
    private val historyLive = MutableLiveData<List<HistoryEntity>>(emptyList())
    private val searchLive = MutableLiveData<List<SearchEntity>>(emptyList())

    /**
     * Publishes all three tables even when only one has changed; LiveData.setValue must run on the
     * main thread, so every DAO write has to be made there.
     */
    private fun changed() {
        collectLive.value = collect.values.toList(); historyLive.value = history.values.toList(); searchLive.value = search.values.toList()
    }

    override fun getCollectDao() = object : CollectDao {
        // putIfAbsent keeps the first entry for a videoID, so inserting the same video again
        // leaves its earlier details in place.
        override fun insert(entity: CollectEntity) { collect.putIfAbsent(entity.videoID, entity); changed() }
        // Returns a one-off snapshot: this LiveData does not change when the video is later added
        // or removed.
        override fun observeCollected(videoID: String): LiveData<Boolean> = MutableLiveData(collect.containsKey(videoID))
        override fun getAll(): LiveData<List<CollectEntity>> = collectLive
        override fun delete(entity: CollectEntity) { collect.remove(entity.videoID); changed() }
        override fun deleteList(list: List<CollectEntity>) { list.forEach { collect.remove(it.videoID) }; changed() }
    }

    override fun getHistoryDao() = object : HistoryDao {
        // Unlike collect, a second insert for the same videoID replaces the entry, and
        // LinkedHashMap keeps it at its original position in the list.
        override fun insert(entity: HistoryEntity) { history[entity.videoID] = entity; changed() }
        override fun deleteList(list: List<HistoryEntity>) { list.forEach { history.remove(it.videoID) }; changed() }
        override fun getAll(): LiveData<List<HistoryEntity>> = historyLive
        // Returns either an empty list or a list of exactly one entry.
        override fun getByVideoId(videoID: String) = listOfNotNull(history[videoID])
    }

    override fun getSearchDao() = object : SearchDao {
        override fun insert(entity: SearchEntity) { search.putIfAbsent(entity.key, entity); changed() }
        override fun getAll(): LiveData<List<SearchEntity>> = searchLive
        override fun delete(entity: SearchEntity) { search.remove(entity.key); changed() }
        override fun deleteList(entityList: List<SearchEntity>) { entityList.forEach { search.remove(it.key) }; changed() }
    }

    override fun getLandingDataDao() = object : LandingDataDao {
        override fun insert(entity: LandingDataEntity) {}
        // Landing data is never stored: inserts are dropped and every read returns a fresh default
        // entity.
        override fun getLandingData() = LandingDataEntity()
    }

    /**
     * No SQLite helper is ever built; the DAOs above work only on the maps.
     */
    override fun createOpenHelper(config: DatabaseConfiguration?): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
    override fun createInvalidationTracker() = InvalidationTracker(this)
    override fun clearAllTables() {}
}

fun useInMemoryDatabase(): InMemoryDatabase {
    val db = InMemoryDatabase()
    // Reflection writes the private static INSTANCE field, so later getInstance calls return this
    // database until another test replaces it.
    PlanetDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, db)
    return db
}
