/*
 * Keeps two ad counters in Kotpref preferences and reports when the index has passed the count.
 */
package com.jaltatix.official.Config

import com.chibatching.kotpref.KotprefModel

object AdConfig : KotprefModel() {
	private var adCount by intPref(-1)
	private var adIndex by intPref(0)

	var count: Int
		get() {
			return adCount
		}
		set(value) {
			adCount = value
		}

	var index: Int
		get() {
			return adIndex
		}
		set(value) {
			adIndex = value
		}

	fun isAdDue(): Boolean {
		// The defaults 0 and -1 make this true before either value is written.
		return index > count
	}

}
