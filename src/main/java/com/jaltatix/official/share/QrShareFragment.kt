/*
 * Builds a share screen showing a QR code for the landing share URL, three banner images picked
 * from the cached pending list, and two buttons: one shares a text link, the other shares a
 * screenshot. onViewCreated renders and compresses the QR bitmap and wires both buttons, while
 * onResume fills the banners from a URL list held in the companion object, so the picks carry over
 * to later instances of the fragment. The image button captures the window above the share button,
 * saves it through QrPosterHelper and shares the location it returns. Each click also logs an
 * analytics event through FlurryKt.
 */
package com.jaltatix.official.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseBindingFragment
import com.jaltatix.official.databinding.GridIconBinding
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.QrPosterHelper
import com.jaltatix.official.tools.ViewUtils
import com.xuexiang.xqrcode.XQRCode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class QrShareFragment : BaseBindingFragment<GridIconBinding>(GridIconBinding::inflate) {

    companion object {
        /**
         * Shared by every instance of the fragment; it is filled with up to three distinct URLs
         * and then reused.
         */
        private val imageUrls = mutableListOf<String>()
        private var qrBitmap: Bitmap? = null

        fun newInstance() = QrShareFragment()
    }

    /**
     * Passed to requestPermissions when the permission check fails.
     */
    private var requestCode = 666
    private val permissions = arrayOf<String>()


    /**
     * Calling all on an empty array returns true, so with no listed permissions the check passes.
     */
    private fun hasPermissions()
        = permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }


    override fun onResume() {
        super.onResume()
        loadThumbnails()
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after layout. Before layout both measured heights are 0 and
        // adjustImageHeights would return early.
        view.post { adjustImageHeights() }

        val qrBmp = createQrCode(LandingCache.instance.landingEntity.share_url)
        // The QR code is 100 dp square. If creation failed, the result is null and both
        // compression and display are skipped.
        qrBitmap = qrBmp?.let { compressBitmap(it) }
        qrBitmap?.let { Glide.with(binding.ivQRcode).load(it).into(binding.ivQRcode) }

        binding.ivSaveQRcode.setOnClickListener { onShareImageClick(it) }
        binding.ivShareBtn.setOnClickListener { onShareLinkClick(it) }
    }


    private fun createQrCode(text: String): Bitmap? {
        return try {
            XQRCode.createQRCodeWithLogo(text, ViewUtils.dipToPx(100f), ViewUtils.dipToPx(100f), null)
        } catch (e: Exception) {
            Log.e(
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + e
            )
            // Returning null tells onViewCreated to skip the QR image instead of crashing the
            // screen.
            null
        }
    }


    // Lowers the JPEG quality step by step until the encoded image is at most 10 KB
    private fun compressBitmap(bitmap: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // Integer division means an 11,000-byte image gives 10 and ends the loop, so the result
        // can be just under 11 KB. The first pass repeats quality 100, so the sequence runs 100,
        // 100, 90, 80 and so on.
        while (baos.toByteArray().size / 1024 > 10) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 10
        }
        val inputStream = ByteArrayInputStream(baos.toByteArray())
        // Decodes the JPEG bytes back into a Bitmap, so the caller gets the compressed version,
        // artifacts included.
        return BitmapFactory.decodeStream(inputStream, null, null)!!
    }

    private fun loadThumbnails() {
        // 只加载一次，后续复用
        if (imageUrls.size < 3) {
            // shuffled gives a random order, and the contains check skips duplicates. If pending
            // has fewer than three distinct URLs, the list stays short and is topped up on the
            // next resume.
            LandingCache.instance.pending.shuffled().forEach {
                if (!imageUrls.contains(it) && imageUrls.size < 3) imageUrls.add(it)
            }
        }

        // The banners are loaded only once all three URLs exist.
        if (imageUrls.size >= 3) {
            for (i in 0 until 3) {
                when (i) {
                    0 -> Glide.with(binding.ivBanner1).load(imageUrls[i]).into(binding.ivBanner1)
                    1 -> Glide.with(binding.ivBanner2).load(imageUrls[i]).into(binding.ivBanner2)
                    2 -> Glide.with(binding.ivBanner3).load(imageUrls[i]).into(binding.ivBanner3)
                }
            }
        }
    }


    // Captures the window content above the share-link button
    @Suppress("DEPRECATION")
    private fun captureScreen(): Bitmap {
        val rootView = requireActivity().window.decorView.rootView
        rootView.isDrawingCacheEnabled = true
        val cropHeight = IntArray(2)
            .also { binding.ivShareBtn.getLocationInWindow(it) }[1]
        // The drawing cache must be read while it is enabled; it is switched off again once the
        // copy exists.
        val bitmap = Bitmap.createBitmap(rootView.drawingCache, 0, 0, rootView.width, cropHeight)
        rootView.isDrawingCacheEnabled = false
        return bitmap
    }

    private fun adjustImageHeights() {
        val h7 = binding.vBanner1Margin.height
        val h1 = binding.ivBanner1.height
        // Banners only ever grow. The method returns when either height is unmeasured or the
        // margin view is not taller.
        if (h7 == 0 || h1 == 0 || h7 <= h1) return
        arrayOf(binding.ivBanner1, binding.ivBanner2, binding.ivBanner3).forEach { view ->
            view.updateLayoutParams<ViewGroup.LayoutParams> { height = h7 }
        }
    }


    private fun shareLink() {
        val intent = Intent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        intent.type = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        // The message is a fixed prefix followed by the landing share URL.
        val shareMessage = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + LandingCache.instance.landingEntity.share_url
        intent.putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), shareMessage)
        startActivity(Intent.createChooser(intent, StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())))
    }


    private fun shareImage(context: Context, imageUri: String) {
        val shareIntent = Intent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        shareIntent.type = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        // The string returned by QrPosterHelper.saveImage is parsed into a Uri and attached as an
        // extra.
        val uri = Uri.parse(imageUri)
        shareIntent.putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), uri)
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            )
        )
    }

    private fun onShareLinkClick(view: View) {
        shareLink()
        // The event is logged after the chooser has been started.
        FlurryKt.agent()
            .putMap(
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            )
            .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
    }


    private fun onShareImageClick(view: View?) {
        // The event is logged before the permission check, so it is recorded even when permissions
        // are requested instead.
        FlurryKt.agent()
            .putMap(
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            )
            .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        if (hasPermissions()) {
            // The screenshot is taken, saved and shared in that order, because sharing needs the
            // location that saving returns.
            val screenshot = captureScreen()
            val imageUrl = QrPosterHelper.saveImage(
                requireContext(),
                screenshot,
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            )
            shareImage(requireContext(), imageUrl)
        } else ActivityCompat.requestPermissions(requireActivity(), permissions, requestCode)
    }
}
