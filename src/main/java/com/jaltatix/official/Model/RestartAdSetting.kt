/*
 * Holds two integer counts as a Serializable value; equality and hashing use both counts, and
 * toString joins decrypted labels with them.
 */
package com.jaltatix.official.Model

import com.jaltatix.official.StringDecryptor
import java.io.Serializable

data class RestartAdSetting(
    val inside_inner_cnt: Int,
    val pv_inner_cnt: Int,
    ) : Serializable {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is RestartAdSetting) return false

        if (inside_inner_cnt != o.inside_inner_cnt) return false
        return pv_inner_cnt == o.pv_inner_cnt

    }

    /**
     * Seeds with inside_inner_cnt and folds in pv_inner_cnt by 31, so counts 2 and 3 hash to 2 *
     * 31 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = inside_inner_cnt
        result = 31 * result + pv_inner_cnt
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + inside_inner_cnt +
            StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + pv_inner_cnt + ")"
    }
}
