/*
 * Gathers string key-value pairs on a Builder and then sends one named event with them to the
 * Flurry analytics SDK. Each agent() call returns a new Builder, so parameters are never shared
 * between builders. putMap returns the same builder for chaining, and logEvent comes last because
 * it sends whatever has been put so far.
 */
package com.jaltatix.official.tools

import androidx.annotation.Keep
import com.jaltatix.official.StringDecryptor

/**
 * Collects event parameters and logs events together with them.
 */
@Keep
class FlurryKt {

    @Keep
    companion object {

        fun agent(): Builder {
            return Builder()
        }
    }

    @Keep
    class Builder {

        /**
         * Putting a key again overwrites its earlier value. The map is never cleared, so a second
         * logEvent call sends the same parameters again.
         */
        private var articleParams = HashMap<String, String>()

        fun logEvent(eventName: String) {
            EventLogger.info(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + eventName)
            EventLogger.info(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            com.flurry.android.FlurryAgent.logEvent(eventName, articleParams)
        }

        fun putMap(key: String, value: String): Builder {
            articleParams[key] = value
            EventLogger.info(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + key + StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + value)
            return this
        }
    }
}
