/*
 * Shows an image loaded from a URL and routes taps on it to a link, with both URLs passed in
 * through the argument bundle by newInstance. onViewCreated closes the dialog at once if either
 * URL is blank; otherwise it wires the clicks and starts the image load. A failed load dismisses
 * the dialog. A successful load starts a five-second countdown, and when it ends the close icon
 * appears and the background becomes tappable to dismiss. Every dismissal ends in onDismiss, which
 * runs the callback set through setDismissCallback.
 */
package com.jaltatix.official.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseBindingDialogFragment
import com.jaltatix.official.databinding.ShareCardBinding
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.jaltatix.official.tools.ViewUtils

class CountdownImageDialog :
    BaseBindingDialogFragment<ShareCardBinding>(ShareCardBinding::inflate) {

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them. A missing
     * bundle or key yields an empty string, which onViewCreated treats as blank.
     */
    private val imageUrl: String by lazy {
        arguments?.getString(StringDecryptor.decode(byteArrayOf(), byteArrayOf())) ?: ""
    }
    private val linkUrl: String by lazy {
        arguments?.getString(StringDecryptor.decode(byteArrayOf(), byteArrayOf())) ?: ""
    }
    /**
     * Kept only in memory, so it is not restored when the fragment is recreated.
     */
    private var dismissCallback: (() -> Unit)? = null

    private var countdownTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before any listener is attached, so a blank URL never reaches the router or
        // the image loader.
        if (imageUrl.isBlank() || linkUrl.isBlank()) {
            dismissAllowingStateLoss()
            return
        }

        binding.ivAd.setOnClickListener { onImageClicked(it) }
        binding.ivClose.setOnClickListener { onCloseClicked(it) }

        loadImage()
    }

    private fun onImageClicked(view: View) {
        // The link is routed only when it contains the decoded substring, but the event is logged
        // in either case, with the link as its value.
        if (linkUrl.contains(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))) {
            UrlRouter.instance.handleUrl(requireContext(), linkUrl)
        }
        FlurryKt.agent()
            .putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), linkUrl)
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun loadImage() {
        ViewUtils.loadImage(binding.ivAd, imageUrl)

        // The listener on this request drives the flow. Both callbacks return false, so Glide
        // still updates the target as usual.
        Glide.with(this)
            .load(imageUrl)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // After a failed load the countdown never starts, so the close icon and the
                    // background dismiss are never set up.
                    dismissAllowingStateLoss()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    dataSource: com.bumptech.glide.load.DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    startCountdown()
                    return false
                }
            })
            .into(binding.ivAd)
    }

    private fun startCountdown() {
        binding.ivBg.visibility = View.VISIBLE

        // Worked example: the first tick sees roughly 4999 ms, and 4999 / 1000 + 1 gives 5. The
        // label then counts down to 1 near the last second, and onFinish replaces it.
        countdownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountDown.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                    (millisUntilFinished / 1000 + 1).toString()
            }

            override fun onFinish() {
                binding.tvCountDown.text = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                binding.ivClose.visibility = View.VISIBLE
                // The background click is attached only after the countdown, so it cannot close
                // the dialog during those five seconds.
                binding.ivBg.setOnClickListener { dismissAllowingStateLoss() }
            }
        }.start()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away, so a late onTick or onFinish never
        // touches a destroyed binding.
        countdownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // This runs on every dismissal path, including blank URLs, failed loads and the close
        // icon.
        dismissCallback?.invoke()
    }

    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    companion object {
        init {
            // Decoded once when the class loads; the result is not kept.
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        }

        /**
         * The URLs go into the arguments, which survive fragment recreation, unlike the dismiss
         * callback.
         */
        fun newInstance(imageUrl: String, linkUrl: String): CountdownImageDialog {
            return CountdownImageDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), imageUrl)
                    putString(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), linkUrl)
                }
            }
        }
    }
}
