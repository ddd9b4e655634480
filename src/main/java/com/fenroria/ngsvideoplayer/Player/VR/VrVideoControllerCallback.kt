/*
 * Three events go up to the host: ready to play, a url that failed, and a mode press with its mode
 * code.
 */
package com.fenroria.ngsvideoplayer.Player.VR

/**
 * What the VR player view tells its host.
 */
interface VrVideoControllerCallback {
    fun prepare()
    fun playError(url: String)
    fun onSwitchModeClick(mode: Int)
}
