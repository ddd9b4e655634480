package com.jaltatix.official.update

import android.app.DownloadManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.ProgressBarData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.DownloadHelper
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.ViewUtils
import com.hjq.shape.view.ShapeButton

import java.util.Timer
import java.util.TimerTask

class UpdateDialog : DialogFragment(), View.OnClickListener {
    private val requestCode = 0x378
    private val landingData: LandingData by lazy {
        arguments?.getSerializable(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) as LandingData
    }

    private val viewModel: UpdateViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application).create(UpdateViewModel::class.java) }
    private var permissionsToRequest = arrayOf<String>()
    private var requiredPermissions = arrayOf<String>()
    private var pollTimer: Timer? = null

    companion object {
        private var storagePermissionAsked = false
        private var installPermissionAsked = false

        init {
            // Decrypted at class load; the results are not used
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        }

        fun newInstance(landingData: LandingData): UpdateDialog {
            val dialog = UpdateDialog()
            val args = Bundle()
            args.putSerializable(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), landingData)
            dialog.arguments = args
            return dialog
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@UpdateDialog, tag)
            commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCancelable(false)
        setStyle(STYLE_NO_TITLE, R.style.Transparent_Dialog)
        viewModel.progressLiveData.observe(this, Observer(::updateProgress))
    }

    override fun onDestroyView() = super.onDestroyView()

    override fun onDestroy() {
        super.onDestroy()
        pollTimer?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvContent).text = landingData.content
        view.findViewById<TextView>(R.id.tvNewVersion).text = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + landingData.version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.findViewById<TextView>(R.id.tvNewVersionLink).setText(Html.fromHtml(landingData.hint, Html.FROM_HTML_MODE_COMPACT))
        } else {
            view.findViewById<TextView>(R.id.tvNewVersionLink).setText(Html.fromHtml(landingData.hint))
        }
        view.findViewById<ShapeButton>(R.id.btPermission).apply { setOnClickListener(this@UpdateDialog) }
        view.findViewById<ShapeButton>(R.id.btDownload1).apply { setOnClickListener(this@UpdateDialog) }
        view.findViewById<ShapeButton>(R.id.btDownload2).apply { setOnClickListener(this@UpdateDialog) }

        if (hasAllPermissions()) {
            view.findViewById<ShapeButton>(R.id.btPermission).performClick()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            var isAllPermissionsGranted = true
            grantResults.forEachIndexed { index, result ->
                val permissionValue = if (result == PackageManager.PERMISSION_GRANTED) StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) else StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
                if (permissions[index] == StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) {
                    if (!storagePermissionAsked) {
                        if (permissionValue == StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) {
                            storagePermissionAsked = true
                        } else {
                            isAllPermissionsGranted = false
                        }

                        FlurryKt.agent()
                            .putMap(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), permissionValue)
                            .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                    }
                } else if (permissions[index] == StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) {
                    if (!installPermissionAsked) {
                        if (permissionValue == StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) {
                            installPermissionAsked = true
                        }
                        FlurryKt.agent().putMap(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), permissionValue).logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                    }
                }
            }

            if (!isAllPermissionsGranted) {
                if (permissions.all { shouldShowRequestPermissionRationale(it) }) {
                    activity?.runOnUiThread { requireView().findViewById<ShapeButton>(R.id.btPermission).callOnClick() }
                } else {
                    Toast.makeText(context, getString(R.string.update_permission_alert), Toast.LENGTH_SHORT).show()
                }
            } else {
                activity?.runOnUiThread { requireView().findViewById<ShapeButton>(R.id.btPermission).callOnClick() }
            }
        }
    }

    private fun updateProgress(progressBarData: ProgressBarData) {
        progressBarData.message?.let { requireView().findViewById<TextView>(R.id.tvProgressHint).text = it }
        view?.findViewById<ProgressBar>(R.id.pbNewVersion)?.progress = progressBarData.progress
    }

    private fun hasAllPermissions(): Boolean {
        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btPermission -> {
                if (hasAllPermissions()) {
                    requireView().findViewById<ShapeButton>(R.id.btPermission).visibility = View.GONE
                    requireView().findViewById<ShapeButton>(R.id.btDownload1).visibility = View.VISIBLE
                    requireView().findViewById<ShapeButton>(R.id.btDownload2).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvNewVersionLink).visibility = View.VISIBLE
                } else {
                    requestPermissions(permissionsToRequest, requestCode)
                }
            }

            R.id.btDownload1 -> {
                requireView().findViewById<ProgressBar>(R.id.pbNewVersion).visibility = View.VISIBLE
                requireView().findViewById<ShapeButton>(R.id.btDownload1).visibility = View.GONE
                requireView().findViewById<ShapeButton>(R.id.btDownload2).visibility = View.GONE
                DownloadHelper.downloadFile(activity, landingData.apps[0].url, StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() / 1000).toInt(), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                startDownloadPolling()
            }

            R.id.btDownload2 -> {
                requireView().findViewById<ProgressBar>(R.id.pbNewVersion).visibility = View.VISIBLE
                requireView().findViewById<ShapeButton>(R.id.btDownload1).visibility = View.GONE
                requireView().findViewById<ShapeButton>(R.id.btDownload2).visibility = View.GONE
                DownloadHelper.downloadFile(activity, landingData.apps[1].url, StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() / 1000).toInt(), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                startDownloadPolling()
            }
        }
    }

    private fun startDownloadPolling() {
        val downloadManager = context?.getSystemService(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) as DownloadManager
        val query = DownloadManager.Query().apply { setFilterById(DownloadHelper.downloadId) }
        val progressTitle = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        val timer = Timer()
        pollTimer = timer
        timer.schedule(object : TimerTask() {
            var progress: Int = 0
            var step: Int = 1
            override fun run() {
                downloadManager.query(query)?.use { cursor -> cursor.apply {
                    if (moveToFirst()) {
                        val downloaded = getFloat(getColumnIndex(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())))
                        val total = getFloat(getColumnIndex(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())))
                        progress = (downloaded / total * 100).toInt()
                        viewModel.progressLiveData.postValue(ProgressBarData(progress, progressTitle))

                        if (getInt(getColumnIndex(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))) == DownloadManager.STATUS_SUCCESSFUL) {
                            viewModel.progressLiveData.postValue(ProgressBarData(100, progressTitle + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())))
                            if (!isClosed) {
                                close()
                            }
                            timer.cancel()
                            if (ViewUtils.isActivityAlive(context)) {
                                dismissAllowingStateLoss()
                            }
                        }

                        if (progress < 10) {
                            progress = 10
                        }

                        // The hint cycles through three variants, one per tick
                        val msg = when (step) {
                            1 -> {
                                step++
                                progressTitle + "." + progress + "%"
                            }

                            2 -> {
                                step++
                                progressTitle + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + progress + "%"
                            }

                            3 -> {
                                step = 1
                                progressTitle + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + progress + "%"
                            }

                            else -> {
                                ""
                            }
                        }
                        viewModel.progressLiveData.postValue(ProgressBarData(progress, msg))
                    }
                } }
            }
        }, 0L, 300L)
    }

}
