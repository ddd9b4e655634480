package com.jaltatix.official.Config

import c.b.a.d_2

object AdConfig : d_2() {
	private var adCount by l(-1)
	private var adIndex by l(0)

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
		return index > count
	}

}
