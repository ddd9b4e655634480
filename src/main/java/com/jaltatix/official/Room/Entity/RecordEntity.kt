/*
 * Shared columns for history and collect rows, keyed by videoID; playList is stored via
 * PlanetDataBase's PlayListConverter.
 */
package com.jaltatix.official.Room.Entity

import androidx.room.PrimaryKey
import com.jaltatix.official.Model.PlayList

open class RecordEntity() {
    var playTime: Long = 0
    var time:Long=0
    var videoTime: Long=0

    @PrimaryKey
    var videoID: String = ""
    var videoName: String = ""
    var videoImg: String = ""
    var playList: PlayList = PlayList("", "", "")

}
