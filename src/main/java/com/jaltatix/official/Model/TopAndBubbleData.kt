/*
 * Groups a required list of Bubble items with an optional list of Top items; equality compares
 * both lists and hashing tolerates a missing top list.
 */
package com.jaltatix.official.Model

import com.jaltatix.official.StringDecryptor

data class TopAndBubbleData(
    val bubble: List<Bubble>,
    val top: List<Top>?,
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is TopAndBubbleData) return false

        if (bubble != o.bubble) return false
        if (top != o.top) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bubble.hashCode()
        // A null top list contributes 0, so the hash is then just 31 times the bubble list's hash.
        result = 31 * result + (top?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + bubble +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + top + ")"
    }
}
