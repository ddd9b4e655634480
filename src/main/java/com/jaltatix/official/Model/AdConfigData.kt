/*
 * Groups ad configuration: four integer lists, a restart setting, and local ad lists, in one
 * Serializable value.
 */
package com.jaltatix.official.Model

import java.io.Serializable

/**
 * Java serialization of this object works only if RestartAdSetting, LocalAdData and LocalTabAdData
 * are serializable too.
 */
data class AdConfigData(
    val landing: List<Int>,
    val inside: List<Int>,
    val pv: List<Int>,
    val bar: List<Int>,
    val restart_ad_setting: RestartAdSetting,
    val local_landing: List<LocalAdData>,
    val local_feeds_bar: List<LocalAdData>,
    val local_list_bar_1: List<LocalAdData>,
    val local_list_bar_2: List<LocalAdData>,
    val local_tab_ads: List<LocalTabAdData>,
    val inner: List<LocalAdData>,
    val local_bar: List<LocalAdData>
): Serializable
