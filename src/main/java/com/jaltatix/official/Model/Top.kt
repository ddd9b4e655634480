/*
 * Pairs an id with a name as a value whose equality, hashing and toString all cover both strings.
 */
package com.jaltatix.official.Model

import com.jaltatix.official.StringDecryptor

data class Top(
    val id: String,
    val name: String,
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is Top) return false

        if (id != o.id) return false
        if (name != o.name) return false

        return true
    }

    /**
     * The id's hash times 31 plus the name's hash, so swapping the two strings generally changes
     * the result.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + id +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + name + ")"
    }
}
