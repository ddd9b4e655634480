/*
 * Bundles an image, message, name, URL and integer tag for one search result; equality compares
 * all five fields in declaration order, hashing folds them with multiplier 31, and toString
 * interleaves decrypted labels with the values and ends with a closing parenthesis.
 */
package com.jaltatix.official.Model

import com.jaltatix.official.StringDecryptor

data class SearchData(
    val img: String,
    val msg: String,
    val name: String,
    val url: String,
    val tag: Int
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is SearchData) return false

        if (img != o.img) return false
        if (msg != o.msg) return false
        if (name != o.name) return false
        if (url != o.url) return false
        return tag == o.tag

    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, with tag added
     * as its plain int value.
     */
    override fun hashCode(): Int {
        var result = img.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + tag
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + img +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + msg +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + name +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + url +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + tag + ")"
    }
}
