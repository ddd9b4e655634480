/*
 * Serializable so it can be passed whole. Every field, including the apps list and adconfig, must
 * be serializable too for that to work.
 */
package com.jaltatix.official.Model

import java.io.Serializable

data class LandingData(
    val ip: String,
    val testSpeedRatio: String,
    val share_url: String,
    val version: String,
    val version_code: String,
    val content: String,
    val hint: String,
    val apps: List<App>,
    val adconfig: AdConfigData
) : Serializable
