/*
 * Holds one process-wide image host string, empty until setImageHost is first called.
 */
package com.jaltatix.official.api

/**
 * The host that ConfigLoader.probeHosts picked (the first config host whose speed test answered); images are
 * loaded from it.
 */
object ApiConfig {
    private var imageHost = ""

    fun getImageHost(): String = imageHost

    fun setImageHost(host: String) {
        imageHost = host
    }
}
