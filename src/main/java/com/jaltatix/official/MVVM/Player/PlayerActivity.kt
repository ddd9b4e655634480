/*
 * Plays one video's episodes in an NgsPlanetPlayer and records what the viewer does. A caller uses
 * start or startFromHistory, which put the video id, an episode and a seek position into the
 * intent and keep source-tracking values in companion fields. onCreate hands the episode to
 * PlayerViewModel2, configures the player and registers observers. Loading the video fills the
 * episode list and selects an episode, which then sets up and starts playback, while the player's
 * listeners feed episode, speed and seek changes back into the view model and into analytics
 * events. Lifecycle methods pause and resume the player, save progress to history on pause and
 * drive a once-a-second watch-time timer.
 */
package com.jaltatix.official.MVVM.Player

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.snackbar.MessageSnackbar
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.RecordEntity
import com.jaltatix.official.Room.PlanetDataBase
import com.jaltatix.official.api.ApiConfig
import com.jaltatix.official.cells.BaseActivity
import com.jaltatix.official.StringDecryptor as h
import com.jaltatix.official.toast.CustomToast
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.dialog.AdDialog
import com.jaltatix.official.dialog2.ConnectionWarningDialog
import com.jaltatix.official.sourcespeed.SourceSpeedDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenroria.myngsspeedtest.SpeedTester
import com.fenroria.ngsvideoplayer.Model.PlayList
import com.fenroria.ngsvideoplayer.Player.NgsPlanetPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import java.util.Timer
import java.util.TimerTask

/**
 * All player access goes through findViewById on R.id.ngsVideoPlayer, so every method here assumes
 * setContentView in onCreate has already run.
 */
class PlayerActivity : BaseActivity<PlayerViewModel2>() {
    /**
     * One Timer lives for the whole activity; onStart schedules a new task on it each time, and
     * onDestroy cancels the Timer itself.
     */
    private var timer = Timer()
    private var timerTask: TimerTask? = null
    private var loadingDialog: AdDialog? = null
    private val analytics by lazy { FirebaseAnalytics.getInstance(this) }
    private var orientationUtils: OrientationUtils? = null
    /**
     * True between onResume or onPrepared and the next onPause; onConfigurationChanged only
     * forwards rotation to the player while it is true.
     */
    private var isPlaying = false
    private lateinit var episodeLayoutManager: GridLayoutManager
    /**
     * Null until the first isTestSpeedEnabled call, which draws once and caches the result for the
     * life of this instance.
     */
    private var testSpeedEnabled: Boolean? = null
    private var app: PlanetApplication? = null
    private var speedTester: SpeedTester? = null
    /**
     * Built from the video's image path when video data arrives; history and favorite records both
     * reuse it, so they need that data to have arrived first.
     */
    private var imageUrl: String? = null

    /**
     * Read lazily from the intent and falling back to an empty string, so a missing extra still
     * yields a non-null id.
     */
    private val videoId: String by lazy { intent.getStringExtra(h.a(byteArrayOf(), byteArrayOf())) ?: "" }
    private val episodeAdapter: PlaylistAdapter by lazy { PlaylistAdapter(viewModel, 2131558502) }
    /**
     * Counts timer ticks across every start of this activity; onStart does not reset it, so watch
     * time keeps adding up after the activity is stopped and started again.
     */
    private var elapsedSeconds = 0


    override fun createViewModel(): PlayerViewModel2 {
        return ViewModelProviders.of(this).get(PlayerViewModel2::class.java)
    }

    /**
     * Returns the screen to portrait first, then lets the player leave its full-window mode; only
     * when the player was not full-window does the activity finish through super.
     */
    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()

        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isPlaying) {
            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    /**
     * The intent's episode must reach the view model before observeViewModel runs, because the
     * video observer chooses between that episode and the video's first episode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558432)
        viewModel.setCurrentPlayList(intent.getSerializableExtra(playListKey) as com.jaltatix.official.Model.PlayList?)

        app = application as PlanetApplication
        speedTester = SpeedTester()

        // Player listeners and the mask are set up before the loading dialog is shown, so they are
        // in place whatever the view model delivers first.
        setupPlayer()
        observeViewModel()
        initForwardListener()
        initSpeedListener()
        initEpisodeChangeListener()
        setupMask()

        // The dialog is created once per instance and shown only when it is not already showing,
        // so a repeated call does not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = AdDialog(this)
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }

    }


    /**
     * Releases the player, the orientation listener and the speed tester, then cancels the Timer,
     * which stops any task still scheduled on it.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).currentPlayer.release()
        orientationUtils?.releaseListener()
        speedTester?.release()

        timer.cancel()
    }

    /**
     * Compares the cached landing ratio with a random draw in [0, 1); with a ratio of 0.3, about
     * 30 percent of player screens run the speed test, and a ratio of 1 or more enables it on
     * every one.
     */
    private fun isTestSpeedEnabled(): Boolean {
        if (testSpeedEnabled == null) {
            testSpeedEnabled = LandingCache.landingEntity.testSpeedRatio.toDouble() >= Math.random()
        }
        return testSpeedEnabled!!
    }

    /**
     * Saves progress to history on the way out, so reopening from history can seek back to this
     * position.
     */
    override fun onPause() {
        super.onPause()

        isPlaying = false


            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).currentPlayer.onVideoPause()

            try {
                // A finished video is stored with its full duration as the position, so history
                // shows it played to the end instead of at whatever position the player reports
                // after completion.
                val position = if (findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).duration
                } else {
                    findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).currentPositionWhenPlaying
                }

                // History is written only when an episode is selected; the whole save sits in the
                // try, so a failure is logged and does not stop the pause.
                viewModel.getCurrentPlayList()?.let {
                    viewModel.addToHistory(videoId,
                            viewModel.getVideoLiveData().value?.name ?: h.a(byteArrayOf(), byteArrayOf()),
                            imageUrl!!,
                            viewModel.getCurrentPlayList()!!,
                            position.toLong(),
                            System.currentTimeMillis(),
                            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).duration.toLong())
                }
            } catch (e: Exception) {
                Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()) + e)
            }

        // Stops the speed test whenever the screen leaves the foreground; a new test runs only
        // when another episode is selected.
        speedTester?.release()
    }

    override fun onResume() {
        super.onResume()

        // Marks playback as active before the player resumes so a rotation right after resume is
        // handled.
        isPlaying = true

        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).currentPlayer.onVideoResume()

        // Fullscreen flag and hidden action bar are reapplied here because the system can show its
        // bars again while the activity is in the background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
    }

    override fun onStart() {
        super.onStart()
        timerTask = object : TimerTask() {
            override fun run() {
                // Fires only on whole minutes that are multiples of five, and not at zero.
                // Tracing: 300 seconds is minute 5 and is logged; 3600 is minute 60 and is logged;
                // 3900 is minute 65, past the first hour, and is skipped; 5400 is minute 90 and is
                // logged.
                if (elapsedSeconds % 60 == 0 && elapsedSeconds / 60 % 5 == 0 && elapsedSeconds / 60 > 0) {
                    if (elapsedSeconds / 60 <= 60) {
                        FlurryKt.agent()
                                .putMap(h.a(byteArrayOf(), byteArrayOf()), "${elapsedSeconds / 60}${h.a(byteArrayOf(), byteArrayOf())}")
                                .logEvent(h.a(byteArrayOf(), byteArrayOf()))
                    } else {
                        // After the first hour only every thirtieth minute is logged, so long
                        // sessions send fewer events.
                        if (elapsedSeconds / 60 % 30 == 0) {
                            FlurryKt.agent()
                                .putMap(h.a(byteArrayOf(), byteArrayOf()), "${elapsedSeconds / 60}${h.a(byteArrayOf(), byteArrayOf())}")
                                .logEvent(h.a(byteArrayOf(), byteArrayOf()))
                        }
                    }
                }
                // The counter rises on every tick whether or not an event was sent, so it stays
                // equal to the seconds this task has run since the count began.
                elapsedSeconds++
            }
        }
        // No initial delay, so the first tick at zero seconds runs right away and then once per
        // second.
        timer.schedule(timerTask!!, 0, 1000)
    }

    override fun onStop() {
        super.onStop()
        // Cancels only the current task, so the counter stops rising while the activity is stopped
        // and the Timer stays usable for the task onStart schedules next.
        timerTask!!.cancel()
    }

    private fun setupPlayer() {
        // Player and cache managers are set as global factory classes before the view is
        // configured, so they apply to the playback started later in the episode observer.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setIsTouchWiget(true)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setShowFullAnimation(false)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setRotateViewAuto(false)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setNeedShowWifiTip(false)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setNeedLockFull(true)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setEnableForWard(true)
        // Seek steps of 15 go with setEnableForWard; each forward or backward step reaches
        // ForwardStatsListener.
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setSeekInteval(15)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setEnlargeImageRes(2131230993)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setShrinkImageRes(2131231031)
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).backButton.visibility = View.VISIBLE
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).backButton.setOnClickListener { onBackPressed() }
        // 90 is at or above the minimum of 10 used by setBufferSize, so the player gets 90000 for
        // both of the first two buffer values.
        setBufferSize(90)
        orientationUtils = OrientationUtils(this, findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer))
        // Orientation tracking stays off until onPrepared turns it on, so the screen does not
        // rotate before any video is ready.
        orientationUtils?.setEnable(false)
        // A tap on the fullscreen button first lets OrientationUtils rotate the screen, then opens
        // the player's full window with the action and status bars hidden.
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).fullscreenButton.setOnClickListener {
            orientationUtils?.resolveByClick()
            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).startWindowFullscreen(this, true, true)
        }
    }

    private fun observeViewModel() {
        // Runs each time an episode is selected: it loads the episode URL with a title made of the
        // video and episode names, then starts playback.
        viewModel.getCurrentPlayListLiveData().observe(this, { playList ->
            val videoName = viewModel.getVideoLiveData().value?.name
            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setUp(playList.url, false, "$videoName ${playList.name}")
            // The seek extra is used once and then removed, so the first episode resumes at its
            // saved position and later episode switches start from 0; with no extra the default is
            // 0.
            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setSeekOnStart(intent.getLongExtra(seekPositionKey, 0L))
            intent.removeExtra(seekPositionKey)
            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).startPlayLogic()
            // A new callback object replaces the previous one on every episode change.
            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    CustomToast(this@PlayerActivity).show(h.a(byteArrayOf(), byteArrayOf()), 2000)
                }

                // Only once the media is prepared does the screen log the play, show the network
                // warning, report the play and allow rotation, so failed loads report nothing.
                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    isPlaying = true
                    try {
                        logPlayEvent(videoName!!)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().setCustomKey(h.a(byteArrayOf(), byteArrayOf()), e.message.toString())
                    }
                    showNetworkWarning(findViewById(R.id.ngsVideoPlayer))
                    // Reporting uses the cid of the already loaded video data, so it relies on
                    // that value having arrived before playback could start.
                    viewModel.reportPlay(videoId, viewModel.getVideoLiveData().value!!.cid)
                    orientationUtils?.setEnable(true)
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    if (orientationUtils != null) {
                        orientationUtils!!.backToProtVideo()
                    }
                    Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                }
            })
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            actionBar?.hide()
            // Writes the chosen episode back to the view model so getCurrentPlayList, history,
            // favorites and the speed test all see the episode that is now playing.
            viewModel.setCurrentPlayList(playList)
            startSpeedTest()
            // The adapter highlights the new current episode only after the view model holds it.
            episodeAdapter.refreshSelection()
        })

        // A null episode list is replaced by an empty one so the episode grid still gets an
        // adapter and its click handlers.
        viewModel.getPlaylist().observe(this, { playList ->
            val episodes = playList ?: ArrayList()
            Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
            // The player's own episode list is refreshed first, then the grid in the overlay.
            updatePlayList()
            setupEpisodeList(episodes)
        })

        // The icon and the analytics event follow the new order, and the adapter is told last so
        // the grid redraws in that order.
        viewModel.getReverseLiveData().observe(this, { reversed ->
            if (reversed) {
                findViewById<ImageView>(R.id.ivEpisodeAllReverse).setImageResource(2131231047)
                FlurryKt.agent()
                        .putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                        .logEvent(h.a(byteArrayOf(), byteArrayOf()))
            } else {
                findViewById<ImageView>(R.id.ivEpisodeAllReverse).setImageResource(2131231056)
                FlurryKt.agent()
                        .putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                        .logEvent(h.a(byteArrayOf(), byteArrayOf()))
            }
            episodeAdapter.setReversed(reversed)
        })

        // Loading starts before the video observer is added; LiveData hands the latest value to a
        // new observer, so a result that arrives first is still delivered.
        viewModel.loadVideo(videoId)

        viewModel.getVideoLiveData().observe(this, { data ->
            Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
            setupContentList()
            // The full image URL is the configured image host, a fixed part and the video's image
            // path joined in that order.
            imageUrl = ApiConfig.getImageHost() + h.a(byteArrayOf(), byteArrayOf()) + data.img
            // With an episode from the intent, that episode is reselected and its code picks the
            // matching list from playListMap, so playback continues where the caller asked.
            if (viewModel.getCurrentPlayList() != null) {
                viewModel.getCurrentPlayListLiveData().value = viewModel.getCurrentPlayList()
                viewModel.getPlaylist().value = data.playListMap[viewModel.getCurrentPlayList()!!.code]
            } else {
                // Without one, the first list in playListMap is used and its first element becomes
                // the current episode; an empty or absent list only shows a message and nothing
                // plays.
                val episodes = data.playListMap.values.firstOrNull()
                if (!episodes.isNullOrEmpty()) {
                    viewModel.getCurrentPlayListLiveData().value = episodes[0]
                    viewModel.getPlaylist().value = episodes
                } else {
                    MessageSnackbar(this).showMessage(h.a(byteArrayOf(), byteArrayOf()), 2000)
                }
            }
        })

        viewModel.loadGuess(videoId)

        // A true value saves the favorite with the current position and duration together with an
        // analytics event; a false value removes it by video id.
        viewModel.getFavoriteLiveData().observe(this, { isFavorite ->
            if (isFavorite) {
                try {
                    viewModel.addToFavorite(videoId,
                            viewModel.getVideoLiveData().value?.name ?: h.a(byteArrayOf(), byteArrayOf()),
                            imageUrl!!,
                            viewModel.getCurrentPlayList()!!,
                            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).currentPositionWhenPlaying.toLong(),
                            System.currentTimeMillis(),
                            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).duration.toLong())
                    FlurryKt.agent()
                            .putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                            .putMap(h.a(byteArrayOf(), byteArrayOf()), viewModel.getVideoLiveData().value!!.name)
                            .logEvent(h.a(byteArrayOf(), byteArrayOf()))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                viewModel.removeFromFavorite(videoId)
            }
        })

        // The source list starts loading before the dialog is shown, so the dialog can display
        // results as they arrive.
        viewModel.getShowSourceDialog().observe(this, {
            viewModel.loadSourceList()
            SourceSpeedDialog().show(supportFragmentManager, h.a(byteArrayOf(), byteArrayOf()))
            FlurryKt.agent()
                    .putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                    .logEvent(h.a(byteArrayOf(), byteArrayOf()))
        })

        // The episode overlay only becomes visible here; closeEpisodeAll hides it again.
        viewModel.getShowEpisodeAll().observe(this, {
            findViewById<ConstraintLayout>(R.id.conEpisodeAll).visibility = View.VISIBLE
        })

        // Collection state is observed last, after the favorite observer is registered, so its
        // first value reaches that observer.
        viewModel.observeCollected(videoId)
    }

    private fun initEpisodeChangeListener() {
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setChangeEpisodeListener(object : NgsPlanetPlayer.ChangeEpisodeListener {
            // Chooses one of two events by whether the player's next-episode icon or its other
            // episode control was used.
            fun logEpisodeChange(next: Boolean) {
                if (next) {
                    FlurryKt.agent()
                            .putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                            .logEvent(h.a(byteArrayOf(), byteArrayOf()))
                } else {
                    FlurryKt.agent()
                            .putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                            .logEvent(h.a(byteArrayOf(), byteArrayOf()))
                }
            }

            override fun isNextEpIcon(aBoolean: Boolean?) {
                // The player passes a nullable Boolean, and it is unwrapped here as non-null.
                logEpisodeChange(aBoolean!!)
            }

            // Called when the player switches episode by itself. It converts the player's model
            // back to the app's PlayList, stores it, and syncs the index and the grid selection.
            override fun setPlayList(playList: PlayList) {

                Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()))
                val p = com.jaltatix.official.Model.PlayList(playList.getName(), playList.getUrl(), playList.getCode())

                viewModel.setCurrentPlayList(p)
                // An index of -1 means the episode is not in the current list; the grid is then
                // left where it is.
                val position = viewModel.getPlaylistIndex()
                viewModel.getPlaylistIndexLiveData().setValue(position)
                episodeAdapter.notifySelectionChanged()
                if (position != -1) {
                    findViewById<RecyclerView>(R.id.rvEpisodeAll).scrollToPosition(position)
                    // The second scroll puts the selected episode at the top of the grid, since
                    // scrollToPosition alone only brings it into view.
                    val layoutManager = findViewById<RecyclerView>(R.id.rvEpisodeAll).layoutManager as LinearLayoutManager?
                    layoutManager?.scrollToPositionWithOffset(position, 0)
                }
            }
        })
    }

    private fun initSpeedListener() {
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setChangeSpeedListener { value -> logSpeedChange(value) }
    }

    private fun logSpeedChange(value: Float) {
        // The chosen playback speed is sent as text appended to a fixed prefix.
        FlurryKt.agent().putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()) + value).logEvent(h.a(byteArrayOf(), byteArrayOf()))
    }

    private fun initForwardListener() {
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setForwardListener(ForwardStatsListener())
    }

    /**
     * Nested, not inner, so it keeps no reference to the activity; it only sends one analytics
     * event for each seek direction.
     */
    private class ForwardStatsListener : NgsPlanetPlayer.ForwardListener {
        override fun forward() {
            FlurryKt.agent().putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf())).logEvent(h.a(byteArrayOf(), byteArrayOf()))
        }

        override fun backward() {
            FlurryKt.agent().putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf())).logEvent(h.a(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Rebuilt on every video update with a single-column grid and a fresh PlayerCellAdapter that
     * reads from the view model.
     */
    private fun setupContentList() {
        findViewById<RecyclerView>(R.id.rvContent).adapter = PlayerCellAdapter(viewModel)
        findViewById<RecyclerView>(R.id.rvContent).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.rvContent).adapter!!.notifyDataSetChanged()
        // View types 0 up to the count of CellType values minus one get a recycled pool size of
        // zero, so holders of those types are never kept for reuse and each row is bound into a
        // new holder.
        for (i in CellType.values().indices) {
            findViewById<RecyclerView>(R.id.rvContent).recycledViewPool.setMaxRecycledViews(i, 0)
        }
    }

    /**
     * Three columns per row; each call replaces the layout manager and hands the full list to the
     * shared episodeAdapter.
     */
    private fun setupEpisodeList(arrayList: List<com.jaltatix.official.Model.PlayList>) {
        episodeLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvEpisodeAll).layoutManager = episodeLayoutManager
        findViewById<RecyclerView>(R.id.rvEpisodeAll).adapter = episodeAdapter
        episodeAdapter.setItems(arrayList)
        findViewById<ImageView>(R.id.ivEpisodeAllClose).setOnClickListener { closeEpisodeAll() }
        // Consumes taps on the overlay so they do not reach the views below it
        findViewById<ConstraintLayout>(R.id.conEpisodeAll).setOnClickListener { }
        findViewById<ConstraintLayout>(R.id.containerReverse).setOnClickListener { reverseEpisodes() }
    }

    /**
     * Only flips the order in the view model; the reverse observer updates the icon and the
     * adapter.
     */
    private fun reverseEpisodes() {
        viewModel.reverse()
    }

    private fun closeEpisodeAll() {
        findViewById<ConstraintLayout>(R.id.conEpisodeAll).visibility = View.GONE
    }

    /**
     * Converts the app's episodes into the player's PlayList model so the player's own next and
     * previous controls can move through them.
     */
    private fun updatePlayList() {
        val data = MutableLiveData<List<PlayList>>()
        val playerEpisodes = ArrayList<PlayList>()
        // The player first gets an empty list at index 0, so it has a list even when no episodes
        // are loaded.
        data.value = playerEpisodes
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setPlayList(data, 0, "")

        val episodes = viewModel.getPlaylist().value
        episodes?.let {
            // Each episode keeps its name, URL and code, in that order, in the player's model.
            for (i in episodes.indices) {
                val code = episodes[i].code
                val name = episodes[i].name
                val url = episodes[i].url
                playerEpisodes.add(PlayList(name, url, code))
            }

            // The list is assigned again after it is filled, so that LiveData observers get a new
            // value.
            data.value = playerEpisodes

            // The second call passes the current episode's index and the video name, falling back
            // to an empty name when no video data is present.
            findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setPlayList(data,
                    viewModel.getPlaylistIndex(),
                    viewModel.getVideoLiveData().value?.name ?: "")
        }
    }

    /**
     * Runs once per selected episode when the cached draw allows it, testing against that
     * episode's URL.
     */
    private fun startSpeedTest() {
        if (isTestSpeedEnabled()) {
            speedTester!!.startTest(this, viewModel.getCurrentPlayList()!!.url, h.a(byteArrayOf(), byteArrayOf()))
            speedTester!!.setOnSpeedListener(object : SpeedTester.Callback {
                // Each result becomes a Firebase Analytics event with the test type, measured
                // speed, the landing IP cached in LandingCache, the source and the DNS IP.
                override fun onSpeedResult(type: String, speed: Double, isp: String, source: String, dnsIp: String) {
                    val logArgs = Bundle()
                    logArgs.putString(h.a(byteArrayOf(), byteArrayOf()), type)
                    logArgs.putDouble(h.a(byteArrayOf(), byteArrayOf()), speed)
                    logArgs.putString(h.a(byteArrayOf(), byteArrayOf()), LandingCache.landingEntity.ip)
                    logArgs.putString(h.a(byteArrayOf(), byteArrayOf()), source)
                    logArgs.putString(h.a(byteArrayOf(), byteArrayOf()), dnsIp)
                    analytics.logEvent(h.a(byteArrayOf(), byteArrayOf()), logArgs)
                }

                override fun onLog(s: String) {
                    Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()) + s)
                }
            })
        }
    }

    /**
     * The overlay appears only while the application flag is set; one tap hides it and clears the
     * flag, so later player screens skip it.
     */
    private fun setupMask() {
        if (app!!.isShowMask()) {
            findViewById<ImageView>(R.id.ivMask).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivMask).setOnClickListener {
                findViewById<ImageView>(R.id.ivMask).visibility = View.GONE
                app!!.setShowMask(false)
            }
        }
    }

    /**
     * Sends up to three events per prepared episode: one for where playback was started from, one
     * for the video's category and, when extraLogging is set, one more.
     */
    private fun logPlayEvent(videoName: String) {
        try {
            // When sourceType contains none of the three markers, sourceType alone is the value
            // and the key; when it contains any of them, it is joined with source by an
            // underscore.
            if (!sourceType!!.contains(h.a(byteArrayOf(), byteArrayOf())) && !sourceType!!.contains(h.a(byteArrayOf(), byteArrayOf())) && !sourceType!!.contains(h.a(byteArrayOf(), byteArrayOf()))) {
                FlurryKt.agent()
                        .putMap(h.a(byteArrayOf(), byteArrayOf()), sourceType!!)
                        .putMap(sourceType!!, videoName)
                        .logEvent(h.a(byteArrayOf(), byteArrayOf()))
            } else {
                FlurryKt.agent()
                        .putMap(h.a(byteArrayOf(), byteArrayOf()), "${sourceType}_$source")
                        .putMap("${sourceType}_$source", videoName)
                        .logEvent(h.a(byteArrayOf(), byteArrayOf()))
            }

            FlurryKt.agent()
                    .putMap(viewModel.getVideoLiveData().value!!.category, videoName)
                    .putMap(h.a(byteArrayOf(), byteArrayOf()), viewModel.getVideoLiveData().value!!.category)
                    .logEvent(h.a(byteArrayOf(), byteArrayOf()))

            // extraLogging is the value the most recent start or startFromHistory call stored in
            // the companion.
            if (extraLogging) {
                FlurryKt.agent()
                        .putMap(h.a(byteArrayOf(), byteArrayOf()), viewModel.getVideoLiveData().value!!.category)
                        .putMap(h.a(byteArrayOf(), byteArrayOf()), videoName)
                        .logEvent(h.a(byteArrayOf(), byteArrayOf()))
            }
        } catch (e: Exception) {
            // Any failure, for example missing video data, becomes a Crashlytics custom key
            // holding the exception message, so logging never stops playback.
            FirebaseCrashlytics.getInstance().setCustomKey(h.a(byteArrayOf(), byteArrayOf()), e.message.toString())
        }
    }

    /**
     * Values below 10 are raised to 10: a request for 5 gives 10000 for the first two values,
     * while 90 gives 90000; the other three values are fixed at 1000, 1000 and 300000.
     */
    private fun setBufferSize(seconds: Int) {
        val bufferTime = if (seconds < 10) 10 else seconds
        findViewById<NgsPlanetPlayer>(R.id.ngsVideoPlayer).setBuffer(1000 * bufferTime, 1000 * bufferTime, 1000, 1000, 1000 * 60 * 5)
    }

    /**
     * If the warning dialog's result is not a confirmation, playAndPause toggles the player,
     * stopping the playback that has already begun.
     */
    private class PlayPauseCallback(private val player: NgsPlanetPlayer) : ConnectionWarningDialog.ResultListener {
        override fun onResult(confirmed: Boolean, message: String) {
            if (!confirmed) {
                player.playAndPause()
            }
        }
    }

    private fun showNetworkWarning(player: NgsPlanetPlayer) {
        // The warning depends on a flag shared through PlayerViewModel2's companion; it is cleared
        // before the dialog is shown, so later prepared episodes do not show it again while the
        // flag stays false.
        if (ConnectionWarningDialog.isNetworkAvailable(this) && PlayerViewModel2.isNetworkWarningPending()) {
            PlayerViewModel2.setNetworkWarningPending(false)
            val dialogCW = ConnectionWarningDialog.newInstance(h.a(byteArrayOf(), byteArrayOf()), PlayPauseCallback(player))
            dialogCW.show(supportFragmentManager, h.a(byteArrayOf(), byteArrayOf()))
        }
    }

    companion object {
        /**
         * These three values are shared by every instance and are overwritten by each start or
         * startFromHistory call, so a running player reads whatever the latest launch stored.
         */
        private var sourceType: String? = null
        private var source: String? = null
        private var extraLogging = false
        private val playListKey = h.a(byteArrayOf(), byteArrayOf())
        private val seekPositionKey = h.a(byteArrayOf(), byteArrayOf())

        /**
         * Puts the video id, the chosen episode and the seek position into the intent, starts the
         * activity, then records the source values; logPlayEvent reads them only later, once the
         * episode is prepared.
         */
        fun start(context: Context, videoId: String, playList: com.jaltatix.official.Model.PlayList, seekPosition: Long, sourceType: String, extraLogging: Boolean) {
            val intent = Intent(context, PlayerActivity::class.java).apply {
                putExtra(h.a(byteArrayOf(), byteArrayOf()), videoId)
                putExtra(h.a(byteArrayOf(), byteArrayOf()), playList)
                putExtra(h.a(byteArrayOf(), byteArrayOf()), seekPosition)
            }
            context.startActivity(intent)
            logSourceEvent(sourceType)
            PlayerActivity.sourceType = sourceType
            // A normal launch always stores the same fixed source value, unlike startFromHistory,
            // which takes it from the caller.
            source = h.a(byteArrayOf(), byteArrayOf())
            PlayerActivity.extraLogging = extraLogging
        }

        /**
         * The episode and seek position come from the stored history record, not from the caller.
         */
        fun startFromHistory(context: Context, videoId: String, sourceType: String, source: String, extraLogging: Boolean) {
            val intent = Intent(context, PlayerActivity::class.java).apply {
                putExtra(h.a(byteArrayOf(), byteArrayOf()), videoId)
                putHistoryExtras(this, videoId)
            }
            context.startActivity(intent)
            logSourceEvent(sourceType)
            PlayerActivity.sourceType = sourceType
            PlayerActivity.source = source
            PlayerActivity.extraLogging = extraLogging
        }

        private fun logSourceEvent(sourceType: String) {
            // Three source values send no event, five values share one fixed event pair, and any
            // other value is sent as the value itself.
            when (sourceType) {
                h.a(byteArrayOf(), byteArrayOf()),
                h.a(byteArrayOf(), byteArrayOf()),
                h.a(byteArrayOf(), byteArrayOf()) -> return
                h.a(byteArrayOf(), byteArrayOf()),
                h.a(byteArrayOf(), byteArrayOf()),
                h.a(byteArrayOf(), byteArrayOf()),
                h.a(byteArrayOf(), byteArrayOf()),
                h.a(byteArrayOf(), byteArrayOf()) ->
                    FlurryKt.agent().putMap(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf())).logEvent(h.a(byteArrayOf(), byteArrayOf()))
                else -> FlurryKt.agent().putMap(h.a(byteArrayOf(), byteArrayOf()), sourceType).logEvent(h.a(byteArrayOf(), byteArrayOf()))
            }
        }

        /**
         * Queries the history table on the calling thread and uses the first record for this
         * video. With no record, index 0 is out of bounds, the error is logged and no episode or
         * position is added, so the activity falls back to the video's first episode starting at
         * 0.
         */
        private fun putHistoryExtras(intent: Intent, videoId: String) {
            val db = PlanetDataBase.getInstance(PlanetApplication.getInstance())
            try {
                val entity: RecordEntity = db.historyDao().getByVideoId(videoId)[0]
                intent.putExtra(h.a(byteArrayOf(), byteArrayOf()), entity.playList)
                intent.putExtra(h.a(byteArrayOf(), byteArrayOf()), entity.playTime)
            } catch (e: IndexOutOfBoundsException) {
                Log.e(h.a(byteArrayOf(), byteArrayOf()), h.a(byteArrayOf(), byteArrayOf()) + e)
            }
        }
    }

}
