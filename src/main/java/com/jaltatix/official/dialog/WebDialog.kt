/*
 * A non-cancelable dialog with two buttons, both of which open the same decoded URL through
 * UrlRouter. The companion holds one instance: getOrCreate reuses it for the same Context and
 * builds a new one for any other.
 */
package com.jaltatix.official.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.hjq.shape.view.ShapeButton
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.UrlRouter

class WebDialog(private val screen: Context) : Dialog(screen, 2131886831) {
    companion object {
        /**
         * Shared by every caller and holds at most one dialog at a time.
         */
        private var instance: WebDialog? = null
        private val webUrl = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

        init {
            // Decoded once when the class loads; the result is not kept.
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        }

        // A dialog made for another screen is not shown on this one
        fun getOrCreate(context: Context): WebDialog {
            // The check is by identity, so any other Context object, even a screen of the same
            // class, gets a fresh dialog.
            if (instance == null || instance!!.screen !== context) {
                instance = WebDialog(context)
            }
            return instance!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558461)
        // Neither the back key nor an outside tap closes the dialog, and neither button dismisses
        // it, so it stays open until closed elsewhere.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<ShapeButton>(R.id.btWeb1).setOnClickListener { onWebButton1Clicked(it) }
        findViewById<ShapeButton>(R.id.btWeb2).setOnClickListener { onWebButton2Clicked(it) }
    }

    private fun onWebButton1Clicked(view: View) {
        openUrl(webUrl)
    }

    private fun onWebButton2Clicked(view: View) {
        openUrl(webUrl)
    }

    private fun openUrl(url: String) {
        UrlRouter.instance.handleUrl(context, url)
    }
}
