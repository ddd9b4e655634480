package com.jaltatix.official.Config

import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.Room.Entity.LandingDataEntity
import com.jaltatix.official.Room.PlanetDataBase

object LandingCache {

    private var landingData: LandingData? = null
    private var landingEntity: LandingDataEntity? = null

    private val pending = mutableListOf<String>()

    fun setLandingData(data: LandingData) {
        landingData = data
        landingEntity = LandingDataEntity(data)

        val dao = PlanetDataBase
            .getInstance(PlanetApplication.contextHolder.getContext())
            .getLandingDao()

        dao.insert(LandingDataEntity(data))
    }

    fun getLandingData(): LandingData? = landingData

    // Loaded from the database on first access
    fun getLandingEntity(): LandingDataEntity {
        if (landingEntity == null) {
            landingEntity = PlanetDataBase
                .getInstance(PlanetApplication.contextHolder.getContext())
                .getLandingDao()
                .get()
        }
        return landingEntity!!
    }

    fun addPending(list: List<String>) {
        pending.addAll(list)
    }

    fun getPending(): List<String> = pending
}
