/*
 * Non-cancelable promo dialog that fills its binding from an OperationData: cover image, title,
 * message text, button label and an underlined link. The confirm button only closes it, and the
 * link goes through the url router. The save button either saves a QR share poster and confirms
 * with a toast dialog, or hands control back through onContinue when the permission check fails.
 */
package com.jaltatix.official.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan

import androidx.core.content.ContextCompat

import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.Model.OperationData
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.ToastDialog
import com.jaltatix.official.cells.BaseBindingDialog
import com.jaltatix.official.databinding.DialogContentBinding
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.QrPosterHelper
import com.jaltatix.official.tools.UrlRouter
import com.jaltatix.official.tools.ViewUtils

class PromoDialog(
    context: Context,
    private val operation: OperationData,
    private val onContinue: () -> Unit
) : BaseBindingDialog<DialogContentBinding>(context, DialogContentBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both flags off, back presses and outside taps leave the dialog open, so it closes
        // only through the confirm button or the toast's dismiss callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        ViewUtils.loadImage(binding.coverImage, operation.img, 2131231098)
        binding.messageText.text = operation.content.replace(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), "\n")
        binding.titleText.text = operation.title
        binding.confirmButton.text = operation.btn_text

        binding.confirmButton.setOnClickListener { dismiss() }

        // A null url becomes an empty string, so the span below covers 0 to 0 and a tap passes an
        // empty url to the router.
        val url = operation.url ?: ""
        val content = SpannableString(url)
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding.actionText.text = content
        binding.actionText.setOnClickListener {
            UrlRouter.instance.handleUrl(context, url)
        }

        binding.saveButton.setOnClickListener {
            // With all permissions granted the share poster is saved right away; otherwise the caller takes over
            if (hasPermissions()) {
                val bitmap = QrPosterHelper.createQrPoster(context, LandingCache.instance.landingEntity.share_url)
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf())).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                QrPosterHelper.saveImage(context, bitmap, StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                val dialog = ToastDialog(context, StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                dialog.setDimAmount(0.3f)
                // Closing the confirmation also closes this dialog, so the two leave the screen
                // together.
                dialog.setOnDismiss { dismiss() }
                dialog.show()
            } else {
                onContinue()
            }
        }
    }

    private fun hasPermissions(): Boolean {
        // all() is true only when every listed permission is granted, and it also returns true for
        // an empty array.
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    companion object {
        var requestCode = 666
            private set
        val permissions = arrayOf<String>()
    }
}
