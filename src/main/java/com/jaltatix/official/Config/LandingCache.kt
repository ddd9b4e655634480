/*
 * Holds landing data in memory and writes it to the Room landing table. The entity is read back
 * from the database the first time it is needed, if nothing was set earlier in this process.
 * `pending` is a public list that callers append to.
 */
package com.jaltatix.official.Config

import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.Room.Entity.LandingDataEntity
import com.jaltatix.official.Room.PlanetDataBase

object LandingCache {

    val instance: LandingCache get() = this

    private var data: LandingData? = null
    private var entity: LandingDataEntity? = null

    val pending = mutableListOf<String>()

    fun setLandingData(data: LandingData) {
        this.data = data
        entity = LandingDataEntity(data)

        val dao = PlanetDataBase
            .getInstance(PlanetApplication.contextHolder.getContext())
            .getLandingDao()

        // Inserts a second entity built from the same data, not the instance cached in `entity`.
        dao.insert(LandingDataEntity(data))
    }

    val landingData: LandingData? get() = data

    // Loaded from the database on first access
    val landingEntity: LandingDataEntity get() {
        if (entity == null) {
            entity = PlanetDataBase
                .getInstance(PlanetApplication.contextHolder.getContext())
                .getLandingDao()
                .getLandingData()
        }
        // If the DAO lookup gives null, `!!` throws. `entity` then stays null, so the next read
        // queries the database again.
        return entity!!
    }

    fun addPending(list: List<String>) {
        pending.addAll(list)
    }
}
