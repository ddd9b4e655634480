package com.jaltatix.official.tools

import android.util.Log
import com.jaltatix.official.StringDecryptor

class LogHelper {

    companion object {

        /**
         * Long messages are logged in chunks of 1000 characters; the index of each chunk is appended to its tag.
         */
        private val LOGGING_ENABLED = false

        private fun logChunked(text: String, consumer: (Int, String) -> Int) {
            val maxLogMessages = text.length / 1000
            for (i in 0..maxLogMessages) {
                val start = i * 1000
                val endPrep = (i + 1) * 1000
                val end = if (endPrep > text.length) text.length else endPrep
                val currentChunk = text.substring(start, end)
                consumer.invoke(i, currentChunk)
            }
        }

        /**
         * @param tag: Which line in your code sent this message?
         * @param message: Large number of characters to be sent to debug
         */
        fun log(tag: String, message: String) {
            if (LOGGING_ENABLED) {
                logChunked(message) { i, currentChunk ->
                    Log.d("$tag${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())}${i}", currentChunk)
                }
            }
        }

    }
}
