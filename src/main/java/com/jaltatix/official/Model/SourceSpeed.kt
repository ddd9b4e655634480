/*
 * Pairs a string key with a Float speed; equality and hashing cover both fields, and the companion
 * holds a shared ERROR speed constant.
 */
package com.jaltatix.official.Model

import com.jaltatix.official.StringDecryptor

data class SourceSpeed(
    val key: String,
    val speed: Float
) {
    companion object {
        const val ERROR = 404f
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is SourceSpeed) return false

        if (key != o.key) return false
        if (speed != o.speed) return false

        return true
    }

    /**
     * Key hash times 31 plus the Float's own hash, matching the two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + speed.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + key +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + speed + ")"
    }
}
