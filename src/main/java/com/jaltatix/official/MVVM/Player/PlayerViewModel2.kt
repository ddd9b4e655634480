/*
 * Holds the player screen's state as LiveData fields and passes loading, favorites, history and
 * play reporting on to the inherited viewModel. loadVideo posts the fetched video into videoData.
 * findPlayListIndex and loadSourceList then read that video together with currentPlayList to find
 * the episode position and to fetch a speed for each source, caching each result in speedCache.
 * observeCollected replaces the single source that feeds collectedState, so only the most recently
 * requested id drives it. The companion flags are static, so every instance shares them.
 */
package com.jaltatix.official.MVVM.Player

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Model.GuessAndNewestData
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.Model.SourceSpeed
import com.jaltatix.official.Model.VideoData
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.Room.Entity.HistoryEntity
import com.jaltatix.official.cells.BaseObserver
import com.jaltatix.official.cells.BaseViewModel
import com.jaltatix.official.cells.LoadingObserver
import okhttp3.ResponseBody

class PlayerViewModel2(application: Application): BaseViewModel<PlayerViewModel>(application) {

    companion object {
        /**
         * Both flags live in the companion, so they are shared across the whole process and every
         * instance of this class; networkWarningPending starts as true.
         */
        @JvmField var menuHintDismissed = false
        private var networkWarningPending = true

        fun isMenuHintDismissed(): Boolean {
            return menuHintDismissed
        }

        fun isNetworkWarningPending(): Boolean {
            return networkWarningPending
        }

        fun setMenuHintDismissed(dismissed: Boolean) {
            menuHintDismissed = dismissed
        }

        fun setNetworkWarningPending(pending: Boolean) {
            networkWarningPending = pending
        }
    }

    override fun createState(): PlayerViewModel {
        return PlayerViewModel(getApplication())
    }

    /**
     * findPlayListIndex uses this playlist's code as the key into the video's playListMap; while
     * it is null, the index falls back to 0.
     */
    @JvmField var currentPlayList: PlayList? = null

    fun getCurrentPlayList(): PlayList? = currentPlayList

    fun setCurrentPlayList(playList: PlayList?) {
        currentPlayList = playList
    }

    @JvmField val videoData = MutableLiveData<VideoData>()
    @JvmField val collectedState = MediatorLiveData<Boolean>()

    @JvmField val selectedPlayList = MutableLiveData<PlayList>()
    @JvmField val playLists = MutableLiveData<List<PlayList>>()

    @JvmField val sourceSpeed = MutableLiveData<SourceSpeed>()

    /**
     * Keyed by playListMap key. A key that is present stops loadSourceList from requesting that
     * source again.
     */
    @JvmField val speedCache = HashMap<String, SourceSpeed>()

    @JvmField val collected = MutableLiveData<Boolean>()
    @JvmField val showSourceDialog = MutableLiveData<Boolean>()

    @JvmField val showEpisodeAll = MutableLiveData<Boolean>()
    @JvmField val reversed = MutableLiveData<Boolean>()
    @JvmField val playlistIndex = MutableLiveData<Int>()

    @JvmField val guessData = MutableLiveData<GuessAndNewestData>()

    /**
     * Does nothing until loadVideo has posted a video. For example, with episode index 2, a source
     * holding 3 entries is measured using its third url, while a source holding 2 entries is
     * skipped.
     */
    fun loadSourceList() {
        if (videoData.value != null) {
            for (playList in videoData.value?.playListMap?.entries!!) {
                val key = playList.key
                val value = playList.value
                // The size check keeps value[index] in range for sources that have fewer episodes
                // than the current index.
                if (!speedCache.containsKey(key) && value.size > findPlayListIndex()) {
                    viewModel.getSourceSpeed(key, value[findPlayListIndex()].url)
                        .subscribe(object : BaseObserver<SourceSpeed>() {
                            override fun handleNext(sourceSpeed: SourceSpeed) {
                                // The cache key comes from the response's key, not from the loop
                                // key.
                                getSpeedCache()[sourceSpeed.key] = sourceSpeed
                                getSourceSpeed().postValue(sourceSpeed)
                            }

                            // A failed source is not cached, so the next call requests it again.
                            override fun handleError(error: Throwable) {
                            }
                        })
                }
            }
        }
    }

    /**
     * 加载视频
     */
    fun loadVideo(id: String) {
        // Results arrive through postValue, and errors go to the shared error LiveData from
        // getError().
        viewModel.getVideoData(id)
            .subscribe(object : LoadingObserver<VideoData>(this) {
                override fun handleError(error: Throwable) {
                    getError().postValue(error)
                }

                override fun handleNext(videoData: VideoData) {
                    getVideoLiveData().postValue(videoData)
                }
            })
    }

    /**
     * Copies the arguments into a CollectEntity and hands it to viewModel.addCollect; this class
     * does not wait for a result.
     */
    fun addToFavorite(id: String, name: String, cover: String, playList: PlayList, playTime: Long, time: Long, videoTime: Long) {
        val entity = CollectEntity()
        entity.videoID = id
        entity.playTime = playTime
        entity.videoImg = cover
        entity.videoName = name
        entity.playList = playList
        entity.time = time
        entity.videoTime = videoTime
        viewModel.addCollect(entity)
    }

    /**
     * Same field mapping as addToFavorite, but it builds a HistoryEntity and stores it through
     * saveHistory.
     */
    fun addToHistory(id: String, name : String, cover: String, playList: PlayList, playTime: Long, time: Long, videoTime: Long) {
        val entity = HistoryEntity()
        entity.videoID = id
        entity.playTime = playTime
        entity.videoImg = cover
        entity.videoName = name
        entity.playList = playList
        entity.time = time
        entity.videoTime = videoTime
        viewModel.saveHistory(entity)
    }

    /**
     * The response body is ignored; only a failure is visible, as an error posted to getError().
     */
    fun reportPlay(id: String, time: Int) {
        viewModel.getPlayUrl(id, time)
            .subscribe(object : LoadingObserver<ResponseBody>(this){
                override fun handleNext(d: ResponseBody) {
                }

                override fun handleError(e: Throwable) {
                    getError().postValue(e)
                }
            })
    }

    /**
     * A null value counts as false, so the first call sets true and each later call flips it.
     * Because it writes through the value setter, it must run on the main thread.
     */
    fun toggleReversed() {
        if (reversed.value == null) {
            reversed.value = true
        } else {
            reversed.value = !reversed.value!!
        }
        if (reversed.value!!) {
            findPlayListIndex()
        }
    }

    fun removeFromFavorite(id: String) {
        // The entity carries only videoID, so the delete is matched by id alone.
        viewModel.deleteCollect(CollectEntity().apply { videoID = id })
    }

    fun getVideoLiveData(): MutableLiveData<VideoData> {
        return videoData
    }

    fun getCurrentPlayListLiveData(): MutableLiveData<PlayList> {
        return selectedPlayList
    }

    fun getPlaylist(): MutableLiveData<List<PlayList>> {
        return playLists
    }

    fun getSourceSpeed(): MutableLiveData<SourceSpeed> {
        return sourceSpeed
    }

    fun getSpeedCache(): HashMap<String, SourceSpeed> {
        return speedCache
    }

    fun getShowSourceDialog(): MutableLiveData<Boolean> {
        return showSourceDialog
    }

    fun getPlaylistIndexLiveData(): MutableLiveData<Int> {
        return playlistIndex;
    }

    fun getFavoriteLiveData(): MutableLiveData<Boolean> {
        return collected
    }

    fun getShowEpisodeAll(): MutableLiveData<Boolean> {
        return showEpisodeAll
    }

    fun getCollectedState(): MediatorLiveData<Boolean> {
        return collectedState
    }

    fun getReverseLiveData(): MutableLiveData<Boolean> {
        return reversed
    }

    fun getGuessData(): MutableLiveData<GuessAndNewestData> {
        return guessData
    }

    fun loadGuess(id: String) {
        viewModel.getGuessAndNewest(id).subscribe(object : LoadingObserver<GuessAndNewestData>(this) {
            override fun handleNext(d: GuessAndNewestData) {
                guessData.postValue(d)
            }

            override fun handleError(e: Throwable) {
                getError().postValue(e)
            }
        })
    }


    private var collectedSource: LiveData<Boolean>? = null

    /**
     * Removing the previous source first means a new id replaces the old observation instead of
     * adding a second source to collectedState.
     */
    fun observeCollected(id: String) {
        collectedSource?.let { collectedState.removeSource(it) }
        val collected = viewModel.observeIsCollected(id)
        collectedSource = collected
        collectedState.addSource(collected) { isCollected -> onCollectedChanged(collected, isCollected) }
    }

    private fun onCollectedChanged(collected: LiveData<Boolean>, isCollected: Boolean?) {
        // Forwards the source's current value, so collectedState mirrors whatever the latest
        // source holds.
        collectedState.setValue(collected.value)
    }

    fun reverse() = toggleReversed()

    fun getPlaylistIndex(): Int = findPlayListIndex()

    /**
     * Asks viewModel.indexOfPlaylist for the position of currentPlayList inside the list stored
     * under its code. It returns 0 when the playlist or video is unset, and also when any
     * exception occurs, for example when no list exists for that code, so 0 can mean either the
     * first episode or an unknown position.
     */
    fun findPlayListIndex(): Int {
        try {
            if (currentPlayList != null && videoData.value != null && videoData.value?.playListMap != null) {
                val key = currentPlayList!!.code
                val list = videoData.value?.playListMap?.get(key)
                return  viewModel.indexOfPlaylist(currentPlayList!!, list!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
