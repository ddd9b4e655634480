/*
 * Reads and writes single values in one private SharedPreferences file, whose name is fixed in the
 * companion object. The context comes from PlanetApplication on every call. The runtime type of
 * the passed value picks the typed getter or setter, and on reads that value also serves as the
 * default. A single PrefsStore is created lazily and shared through getInstance and
 * getLazyInstance.
 */
package com.jaltatix.official.tools

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.NonNull
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.StringDecryptor

class PrefsStore {

    interface ConstantsHolder {
        companion object {
            val label: String
                get() = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())

            /**
             * The label getter runs its decrypt call again on each access, so every tokenKey()
             * call recomputes the string.
             */
            fun tokenKey(): String = label
        }
    }

    companion object {

        private val PREFS_NAME = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
         * instance.
         */
        private val lazyInstance: Lazy<PrefsStore> = lazy { PrefsStore() }

        fun getInstance(): PrefsStore {
            return lazyInstance.value
        }

        fun getLazyInstance(): PrefsStore = getInstance()
    }

    /**
     * A value of any other type matches no branch and writes nothing, yet commit still runs.
     */
    private fun putValue(editor: SharedPreferences.Editor, key: String, value: Any) {
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is MutableSet<*> -> editor.putStringSet(key, value as MutableSet<String>)
            else -> {

            }
        }

        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit()
    }

    /**
     * For example, getPreference(key, 0) calls getInt and returns 0 when the key is absent, while
     * a Double default matches no branch and returns null. If the stored value has a different
     * type than the default, the typed getter throws ClassCastException.
     */
    fun <T> getPreference(key: String, @NonNull value: T): T? {
        val msgPrefs = PlanetApplication.contextHolder.provideContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        when (value) {
            is String -> return msgPrefs.getString(key, value) as T?
            is Int -> return msgPrefs.getInt(key, value) as T?
            is Float -> return msgPrefs.getFloat(key, value) as T?
            is Long -> return msgPrefs.getLong(key, value) as T?
            is Boolean -> return msgPrefs.getBoolean(key, value) as T?
            is MutableSet<*> -> return msgPrefs.getStringSet(key, value as MutableSet<String>) as T?
            else -> return null
        }
    }

    fun putPreference(key: String, @NonNull value: Any) {
        val msgPrefs = PlanetApplication.contextHolder.provideContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = msgPrefs.edit()
        putValue(editor, key, value)
    }
}
