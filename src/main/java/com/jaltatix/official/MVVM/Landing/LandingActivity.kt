/*
 * Drives the landing screen: it watches the LandingViewModel's LiveData, turns landing data and ad
 * config into progress targets, and opens MainTabActivity once an animated progress bar fills.
 * Landing data sets the target to 80 and then either shows an update dialog or goes on to ads,
 * consent and tracking. A granted permission, consent already given or a finished permission
 * request sets the target to 100. Every progressBar value restarts a timer animation that shares
 * one progress counter, so the bar climbs from where it stopped; the permission result handler
 * also logs two permission outcomes and records consent on PlanetApplication.
 */
package com.jaltatix.official.MVVM.Landing

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.jaltatix.official.Config.AdConfig
import com.jaltatix.official.MVVM.Main.MainTabActivity
import com.jaltatix.official.Model.AdConfigData
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.ProgressBarData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseActivity
import com.jaltatix.official.dialog.ActionDialogFragment
import com.jaltatix.official.dialog.AddressDialogFragment
import com.jaltatix.official.dialog.AdDialog
import com.jaltatix.official.update.UpdateDialog
import com.jaltatix.official.tools.EventLogger
import com.jaltatix.official.tools.FlurryKt
import java.util.Timer
import java.util.TimerTask

class LandingActivity : BaseActivity<LandingViewModel>() {
    /**
     * Last value reached by the animation; it is kept across animateProgress calls and only ever
     * grows, so each new target continues from here.
     */
    private var progress = 0
    /**
     * Task and timer of the running animation, held so the next animateProgress call can cancel
     * both.
     */
    private var progressTask: TimerTask? = null
    private var progressTimer: Timer? = null
    private val logTag = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

    @SuppressLint("CheckResult")
    private fun observeViewModel() {
        viewModel.getSystemConfig().observe(this) { }

        viewModel.landingData.observe(this) { d: LandingData ->
            applyLandingData(d)
        }

        // Each progress update starts a new animation towards p.progress and logs its message
        // under logTag.
        viewModel.progressBar.observe(this) { p: ProgressBarData ->
            animateProgress(p.progress)
            EventLogger.error(logTag, p.message)
        }

        // Shows the address dialog only when it is not already visible, so repeated emissions
        // don't add copies.
        viewModel.requesting.observe(this) { show: Boolean ->
            if (addressDialog.dialog == null || !addressDialog.dialog!!.isShowing) {
                addressDialog.show(
                    supportFragmentManager,
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }

        // When false, a dialog is shown whose action calls requestAppPermissions; when true, the
        // target goes straight to 100, which leads to the main screen.
        viewModel.permissionGranted.observe(this) { granted: Boolean ->
            if (!granted) {
                if (permissionDialog.dialog == null || !permissionDialog.dialog!!.isShowing) {
                    permissionDialog.show(
                        supportFragmentManager,
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            } else {
                viewModel.progressBar.setValue(ProgressBarData(100, StringDecryptor.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }


    private val addressDialog: AddressDialogFragment by lazy { AddressDialogFragment() }
    
    // Moves the bar one step every 30 ms up to the target; once it is full, opens the main screen.
    private fun animateProgress(targetProgress: Int) {
        // A fresh timer each call, since a cancelled Timer cannot schedule again.
        val timer = Timer()
        if (progressTask != null) {
            progressTask!!.cancel()
        }
        // The earlier timer goes with its task, so its thread ends
        progressTimer?.cancel()
        progressTimer = timer
        progressTask = object : TimerTask() {
            override fun run() {
                // Worked case: with target 80, progress climbs to 81 and then the ticks idle; with
                // target 100, the bar reaches 100 when progress hits 100, and the next tick
                // (progress 101) takes the else branch and navigates. A target below 100 never
                // navigates.
                if (progress <= targetProgress) {
                    progress = progress + 1
                    if (findViewById<ProgressBar>(R.id.progressBarLanding).progress < 100) {
                        if (progress <= 100) {
                            findViewById<ProgressBar>(R.id.progressBarLanding).progress = progress
                        } else {
                            findViewById<ProgressBar>(R.id.progressBarLanding).progress = 100
                        }
                    } else {
                        // Stops this animation's timer before leaving, so navigation runs once per
                        // animation.
                        timer.cancel()

                        // Advanced once for each completed animation, just before the main screen
                        // opens.
                        AdConfig.index++
                        navigateToMain()
                    }
                }
            }
        }

        // No initial delay, then one tick every 30 ms; the 20 ticks from 81 to 101 take about 600
        // ms.
        timer.schedule(progressTask, 0, 30)
    }

    /**
     * Hands the ad list to AdDialog, then skips the permission check if consent was already
     * recorded and jumps to target 100; otherwise the view model's check answers through
     * permissionGranted.
     */
    private fun handleAdConfig(data: AdConfigData) {
        AdDialog.setAds(data.inner)

        val application = this.application as PlanetApplication

        if (application.consentGiven) {
            viewModel.progressBar.setValue(ProgressBarData(100, StringDecryptor.decode(byteArrayOf(), byteArrayOf())))
        } else {
            viewModel.checkPermissions()
        }
    }

    private fun requestAppPermissions() {
        // Request code 123 is the one matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            Companion.permissions,
            123
        )
    }

    private val permissionDialog: ActionDialogFragment by lazy {
        ActionDialogFragment {
            requestAppPermissions()
        }
    }

    private fun applyLandingData(d: LandingData) {
        // Target 80 is set first, so the bar moves while the version is checked.
        viewModel.progressBar.setValue(ProgressBarData(80, StringDecryptor.decode(byteArrayOf(), byteArrayOf())))

        // Any version_code other than 4 shows UpdateDialog and stops the flow here, and the tag
        // lookup keeps a second copy from being added; only version 4 continues to ads and
        // tracking.
        if (d.version_code.toInt() != 4) {
            if (supportFragmentManager.findFragmentByTag(StringDecryptor.decode(byteArrayOf(), byteArrayOf())) == null) {
                val dialog: UpdateDialog = UpdateDialog.newInstance(d)
                dialog.show(
                    supportFragmentManager,
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
            }
        } else {
            handleAdConfig(d.adconfig)
            viewModel.launchTracking()
        }
    }

    private fun navigateToMain() {
        val intent = Intent(this@LandingActivity, MainTabActivity::class.java)
        startActivity(intent)
        // finish() takes the landing screen off the back stack, so Back from the main screen
        // doesn't return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)

        // When launched on top of an existing task, the screen closes at once, before any observer
        // is set up.
        if (!isTaskRoot) {
            finish()
            return
        }

        val versionView = findViewById<TextView>(R.id.tvLandingVersion)
        versionView.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

        observeViewModel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            // grantResults follows the order of the requested permissions, so index pairs each
            // result with the same position in Companion.permissions.
            var index = 0
            for (i in grantResults) {
                val state =
                    if (i == PackageManager.PERMISSION_GRANTED) StringDecryptor.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) else StringDecryptor.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )

                // Only two permissions are logged to Flurry, each under its own event carrying the
                // granted or denied state.
                if (Companion.permissions[index] == StringDecryptor.decode(byteArrayOf(), byteArrayOf())) {
                    FlurryKt.agent()
                        .putMap(
                            StringDecryptor.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ), state
                        ).logEvent(
                            StringDecryptor.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                } else if (Companion.permissions[index] == StringDecryptor.decode(byteArrayOf(), byteArrayOf())) {
                    FlurryKt.agent()
                        .putMap(
                            StringDecryptor.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ), state
                        )
                        .logEvent(
                            StringDecryptor.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                }
                index++
            }

            // Target 100 is set whatever the user chose, and consent is recorded so later
            // handleAdConfig calls skip the permission check.
            viewModel.progressBar.setValue(ProgressBarData(100, StringDecryptor.decode(byteArrayOf(), byteArrayOf())))

            val application = this.application as PlanetApplication
            application.consentGiven = true
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun createViewModel(): LandingViewModel {
        // Built directly by the application-scoped AndroidViewModelFactory, so each call returns a
        // new LandingViewModel.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return factory.create(LandingViewModel::class.java)
    }

    companion object {
        /**
         * Permissions asked for by requestAppPermissions and matched by position in
         * onRequestPermissionsResult.
         */
        val permissions = arrayOf<String>(
        )
    }
}
