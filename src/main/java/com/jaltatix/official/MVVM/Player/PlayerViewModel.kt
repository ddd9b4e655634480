/*
 * Player-screen data access. Collect and history writes go to DAOs on the inherited database, and
 * remote video, guess, speed and page requests go to VideoRepository. The only logic of its own is
 * a lookup of a playlist's index by URL.
 */
package com.jaltatix.official.MVVM.Player

import android.app.Application

import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.Room.Entity.HistoryEntity
import com.jaltatix.official.api.VideoRepository
import com.jaltatix.official.cells.BaseRepository

class PlayerViewModel(application: Application) : BaseRepository(application) {

    fun saveHistory(historyEntity: HistoryEntity) {
        database.historyDao().insert(historyEntity)
    }

    fun deleteCollect(entity: CollectEntity) {
        database.collectDao().delete(entity)
    }

    fun addCollect(entity: CollectEntity) {
        database.collectDao().insert(entity)
    }

    fun observeIsCollected(videoID: String) = database.collectDao().observeCollected(videoID)

    fun getGuessAndNewest(id: String) = VideoRepository.fetchGuess(id)
    fun getVideoData(id: String) = VideoRepository.fetchVideo(id)

    fun getSourceSpeed(key: String, url: String) =VideoRepository.measureSpeed(key,url)
    fun getPlayUrl(id: String, sourceIndex: Int) =VideoRepository.fetchPage(id,sourceIndex)


    // 返回最后一个与playList地址相同的条目的索引
    fun indexOfPlaylist(playList: PlayList, list: List<PlayList>): Int {
        // Starts at 0, so an empty list or no match returns 0, the same as a match at index 0.
        var position = 0
        // Scans the whole list without stopping, so a later equal URL overwrites an earlier one.
        // For URLs [a, b, a], searching for a gives 2.
        list.forEachIndexed { index, item ->
            if (playList.url == item.url) {
                position = index
            }
        }

        return position
    }
}
