package com.jaltatix.official.Config

import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Room.Entity.LandingDataEntity

/** LandingCache's landing data under the name MainTabActivity uses. */
object LandingConfig {
    fun getLandingData(): LandingData? = LandingCache.landingData
}

/** LandingCache's stored landing entity (ip, testSpeedRatio, share_url) under the name PlayerActivity uses. */
object AppConfig {
    fun getLandingData(): LandingDataEntity = LandingCache.landingEntity
}
