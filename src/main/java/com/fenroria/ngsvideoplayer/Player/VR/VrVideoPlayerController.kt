/*
 * The host's side of the VR view: load a url with its title and token, control playback, move
 * between full and normal screen, and change the display mode.
 */
package com.fenroria.ngsvideoplayer.Player.VR

/**
 * What a host can do with the VR player view.
 */
interface VrVideoPlayerController {
    fun setUp(url: String, cacheWithPlay: Boolean, title: String, token: String)
    fun start()
    fun pause()
    fun seekTo(position: Int)
    fun isPlaying(): Boolean
    fun fullScreen()
    fun normalScreen()
    fun isFullScreen(): Boolean
    /** 101 normal, 102 glass (one picture per eye). */
    fun switchMode(mode: Int)
    /** True when the press was used (leaving glass mode). */
    fun onBackPressed(): Boolean
}
