/*
 * select changes this object and returns it for chaining. A value found in no group changes
 * nothing, and a value found in several groups sets each of those fields. Groups after the third
 * are ignored.
 */
package com.jaltatix.official.Model

/**
 * The list filter: the selected value goes to the field of the filter group (type, area, year, in the order
 * of the groups) whose values hold it.
 */
class FilterData {
    var type: String = ""
    var area: String = ""
    var year: String = ""

    fun select(value: String, msgTypes: List<HomeNav.MsgType>): FilterData {
        msgTypes.forEachIndexed { index, msgType ->
            if (value in msgType.data) when (index) {
                0 -> type = value
                1 -> area = value
                2 -> year = value
            }
        }
        return this
    }
}
