/*
 * A typed list of FullScreenAdDataItem entries built on ArrayList; each override here only calls
 * the ArrayList version, so it behaves like a plain ArrayList.
 */
package com.jaltatix.official.Model

class FullScreenAdData : ArrayList<FullScreenAdDataItem>(){
    //覆盖内置的size，映射成getSize，size()经由getSize返回FullScreenAdData的长度
    override val size: Int
        get() = super.size
    override fun contains(element: FullScreenAdDataItem): Boolean {
        return super.contains(element)
    }
    override fun indexOf(element: FullScreenAdDataItem): Int {
        return super.indexOf(element)
    }
    override fun lastIndexOf(element: FullScreenAdDataItem): Int {
        return super.lastIndexOf(element)
    }
    /**
     * Removes only the first item equal to element, comparing all data class fields, and returns
     * false when none matches.
     */
    override fun remove(element: FullScreenAdDataItem): Boolean {
        return super.remove(element)
    }
    override fun removeAt(index: Int): FullScreenAdDataItem {
        return super.removeAt(index)
    }

}
