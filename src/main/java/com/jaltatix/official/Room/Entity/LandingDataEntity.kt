/*
 * Room table LANDING_DATA, holding the ip, speed ratio and share link copied from LandingData
 * under an integer key.
 */
package com.jaltatix.official.Room.Entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.StringDecryptor

@Entity(tableName = "LANDING_DATA")
class LandingDataEntity {
    constructor()

    /**
     * id is not copied from LandingData, so every entity built here keeps id 0 and all such rows
     * share one primary key.
     */
    constructor(data: LandingData) {
        this.ip = data.ip
        this.testSpeedRatio = data.testSpeedRatio
        this.share_url = data.share_url
    }
    @PrimaryKey
    var id:Int=0
    var ip: String=""
    var testSpeedRatio: String=""
    var share_url: String=""
    companion object Companion {
        @JvmField
        val TABLE_NAME = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    }
}
