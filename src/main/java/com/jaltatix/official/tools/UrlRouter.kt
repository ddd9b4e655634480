/*
 * Trims and parses a url string, then dispatches on its scheme. Two schemes go to an external
 * intent. A third scheme is checked for one query parameter value, which opens MainTabActivity
 * with a fixed argument. Any other scheme is only logged. open and instance are thin entry points
 * onto handleUrl. Every failure is caught and logged rather than thrown, so callers get no signal
 * that routing failed.
 */
package com.jaltatix.official.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.jaltatix.official.MVVM.Main.MainTabActivity
import com.jaltatix.official.StringDecryptor

/**
 * Routes urls either to another activity or to a screen within this app.
 */
object UrlRouter {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: UrlRouter get() = this

    fun open(context: Context, url: String) = handleUrl(context, url)

    /**
     * Hands the url to another activity instead of routing within this app.
     */
    private fun startViewIntent(context: Context, url: String) {
        // startActivity throws when no activity can handle the intent. The catch logs the stack
        // trace and the url, so the method still returns normally.
        try {
            val activityIntent = Intent(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            activityIntent.data = Uri.parse(url)
            context.startActivity(activityIntent)
        } catch (ex: java.lang.Exception) {
            Log.e(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), Log.getStackTraceString(ex))
            Log.e(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + url)
        }
    }

    fun handleUrl(context: Context, url: String) {
        try {
            // Trimming before parsing keeps surrounding whitespace out of the scheme. The branches
            // pass on the trimmed string, while the error logs report the url as it was given.
            val cleaner = url.trim()
            val uri = Uri.parse(cleaner)
            val scheme = uri.scheme
            // The scheme is compared with == against each decrypted string. A relative url with no
            // colon gets a null scheme, matches no branch and falls through to the final log.
            when (scheme) {
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())        -> startViewIntent(context, cleaner)
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())        -> {
                    // getQueryParameter throws UnsupportedOperationException for opaque uris, such
                    // as a scheme not followed by //, and the outer catch handles that. A missing
                    // parameter yields null and falls through to the else log.
                    when (uri.getQueryParameter(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))) {
                        StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())  -> MainTabActivity.start(context, StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                        else                                    -> {
                            Log.e(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + url)
                        }
                    }
                }
                else                                            -> Log.e(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + cleaner + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + uri.scheme)
            }
        } catch (ex: Exception) {
            Log.e(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), Log.getStackTraceString(ex))
            Log.e(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + url)
        }
    }
}
