/*
 * Holds a list of Api entries plus two strings; @Keep stops the Android shrinker from removing or
 * renaming it, and equality, hashing and toString each cover all three fields in declaration
 * order.
 */
package com.jaltatix.official.Model

import androidx.annotation.Keep
import com.jaltatix.official.StringDecryptor

@Keep
data class SystemConfig(
    val api: List<Api>,
    val site: String,
    val INSTALLED_API: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is SystemConfig) return false

        // List equality compares elements pairwise in order, so the same entries in a different
        // order are unequal.
        if (api != o.api) return false
        if (site != o.site) return false
        if (INSTALLED_API != o.INSTALLED_API) return false

        return true
    }

    override fun hashCode(): Int {
        var result = api.hashCode()
        result = 31 * result + site.hashCode()
        result = 31 * result + INSTALLED_API.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + api +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + site +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + INSTALLED_API + ")"
    }
}
