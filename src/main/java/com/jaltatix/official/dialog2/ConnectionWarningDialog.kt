/*
 * Shows a dialog that the user can't cancel, with a Continue and a Cancel button. Each button
 * reports the choice to a ResultListener, logs an analytics event through FlurryKt and dismisses
 * the dialog. The listener is kept only in a field set by newInstance, so a fragment that the
 * system recreates has no listener, and its buttons then only log and dismiss.
 */
package com.jaltatix.official.dialog2

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt

class ConnectionWarningDialog : DialogFragment() {

    /**
     * This is null after the system recreates the fragment, because recreation uses the
     * no-argument constructor; the ?. calls then skip the callback.
     */
    private var listener: ResultListener? = null

    companion object {

        init {
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        }

        /**
         * The tag argument is ignored here; only the tag passed to show registers the fragment.
         */
        fun newInstance(tag: String, listener: ResultListener): ConnectionWarningDialog {
            val dialog = ConnectionWarningDialog()
            dialog.listener = listener
            return dialog
        }

        /**
         * Returns true if the mobile or the Wi-Fi network reports CONNECTED or CONNECTING. A
         * network type with no info gives a null state, which counts as not connected, and any
         * exception, such as a failed cast, gives false. For example, mobile DISCONNECTED with
         * Wi-Fi CONNECTING gives true.
         */
        fun isNetworkAvailable(context: FragmentActivity): Boolean {
            return try {
                val connectivityManager =
                    context.getSystemService(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) as ConnectivityManager

                val dataStatus = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state

                val wifiStatus = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state

                val isData =
                    dataStatus == NetworkInfo.State.CONNECTED || dataStatus == NetworkInfo.State.CONNECTING

                val isWifi =
                    wifiStatus == NetworkInfo.State.CONNECTED || wifiStatus == NetworkInfo.State.CONNECTING

                isData || isWifi
            } catch (e: Exception) {
                false
            }
        }
    }

    interface ResultListener {
        fun onResult(success: Boolean, message: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the dialog are ignored, so only the two buttons can close
        // it and report a result.
        this.setCancelable(false)
        // App dialog theme resource
        setStyle(STYLE_NO_TITLE, 2131886836)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Dialog layout resource
        return inflater.inflate(2131558470, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks tvCancel or tvContinue, findViewById returns null and this call
        // throws.
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            this.onCancelClicked()
        }
        requireView().findViewById<TextView>(R.id.tvContinue).setOnClickListener {
            this.onContinueClicked()
        }
    }

    /**
     * The listener hears success = true before the event is logged and the dialog dismissed.
     */
    private fun onContinueClicked() {
        listener?.onResult(true, StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))

        FlurryKt.agent()
            .putMap(
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            )
            .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        dismiss()
    }

    /**
     * This mirrors onContinueClicked with success = false.
     */
    private fun onCancelClicked() {
        listener?.onResult(false, StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))

        FlurryKt.agent()
            .putMap(
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            )
            .logEvent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        dismiss()
    }

    /**
     * commitAllowingStateLoss lets show run after state is saved without throwing, but the dialog
     * may then be lost when state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
