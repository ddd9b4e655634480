/*
 * Holds one video's metadata and turns its packed playcode and playlist strings into a map from
 * class name to episode lists. The playListMap getter splits playlist into groups and pairs them
 * by index with the entries split from playcode. It then splits each group on carriage returns and
 * cuts each item into a name and a URL with the private left and right helpers. Items it cannot
 * cut are logged and dropped.
 */
package com.jaltatix.official.Model

import android.util.Log
import com.jaltatix.official.StringDecryptor

/**
 * realPlayList is the cache that the getter fills and returns, and toString prints it as it stands
 * without building it.
 */
data class VideoData(val cid: Int, val img: String, val info: String, val msg: String, val name: String, val playcode: String, val playlist: String, val score: String, val type: String, val category: String, private var realPlayList: LinkedHashMap<String, MutableList<PlayList>>) {

    val playListMap: java.util.LinkedHashMap<String, MutableList<PlayList>>
        get() {
            // The map is built only when the cache is null, so a map passed to the constructor,
            // even an empty one, is returned unchanged.
            if (realPlayList == null) {
                realPlayList = LinkedHashMap()
                if (realPlayList.size == 0) {
                    try {
                        val classes = playcode.split(*arrayOf<String>())
                        val playItems = playlist.split(*arrayOf<String>())
                        for (plId in playItems.indices) {
                            val items = playItems[plId].split("\r")
                            val playList = ArrayList<PlayList>()
                            for (item in items.indices) {
                                val itemName = items[item].left(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                                val itemUrl = items[item].right(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))

                                try {
                                    // A null name or URL makes !! throw, so that item is logged
                                    // and skipped. If there are more playlist groups than playcode
                                    // entries, classes[plId] throws instead and the outer catch
                                    // ends the loop, leaving earlier groups in the map.
                                    playList.add(PlayList(itemName!!, itemUrl!!, classes[plId]))
                                } catch (e: NullPointerException) {
                                    Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + itemName + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + itemUrl + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + classes[plId])
                                }

                            }
                            realPlayList[classes[plId]] = playList
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            return realPlayList
        }


    override fun toString(): String {
        return StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                cid +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                img +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                info +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                msg +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                name +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                playcode +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                playlist +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                score +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                type +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                category +
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()) +
                realPlayList +
                ")"
    }
}

private infix fun String?.left(s: String?): String? {
    this ?: return null
    s ?: return null
    // Example: "ep1#url".left("#") finds index 3 and returns "ep1", while a separator that is
    // missing (-1) or at index 0 gives null.
    val i = this.indexOf(s)
    var ret: String? = null
    if (i >= 1) {
        ret = substring(0, i)
    }
    return ret
}

private infix fun String.right(s: String?): String? {
    val i = lastIndexOf(s!!)
    // Example: "a#b#c".right("#") finds the last separator at 3 and returns "c". Only one
    // character is skipped after the match, so a longer separator leaves its tail in the result.
    return if (i == -1) null else substring(i + 1, length)
}
