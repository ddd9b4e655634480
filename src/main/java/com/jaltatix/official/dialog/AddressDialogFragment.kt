/*
 * Shows an untitled, non-cancelable dialog that logs an analytics event when its view is created.
 * Tapping either the address text or the click area opens one fixed address through UrlRouter.
 * Each tap first logs its own event with one key/value pair and then hands off to openAddress.
 * Nothing here dismisses the dialog, so it stays open after routing unless something outside
 * closes it.
 */
package com.jaltatix.official.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.hjq.shape.view.ShapeTextView

class AddressDialogFragment : DialogFragment() {
    /**
     * Decoded once per fragment instance and reused by both click handlers.
     */
    private val address = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131886356)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(2131558454, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This event is logged on every view creation, including after recreation, not only the
        // first time the dialog is shown.
        FlurryKt.agent()
            .putMap(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            )
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        requireView().findViewById<ShapeTextView>(R.id.tvAddress)
            .setOnClickListener { onAddressClicked(it) }
        requireView().findViewById<View>(R.id.viewClickArea)
            .setOnClickListener { onClickAreaClicked(it) }
    }

    private fun onAddressClicked(view: View) {
        FlurryKt.agent()
            .putMap(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            )
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        openAddress()
    }

    private fun onClickAreaClicked(view: View) {
        FlurryKt.agent()
            .putMap(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            )
            .logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        openAddress()
    }

    private fun openAddress() {
        // requireContext throws once the fragment is detached. Routing is reached only from click
        // listeners on this dialog's views, which fire while it is attached.
        UrlRouter.instance.handleUrl(requireContext(), address)
    }
}
