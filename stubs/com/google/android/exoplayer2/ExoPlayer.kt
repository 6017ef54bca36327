// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// the player calls VideoPlayer makes.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.source.MediaSource

interface ExoPlayer {

    /**
     * Whether playback runs as soon as the player is ready.
     */
    var playWhenReady: Boolean

    fun seekTo(positionMs: Long)

    /**
     * Loads mediaSource; resetPosition starts it from 0, resetState drops the previous source's
     * position as well.
     */
    fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean)

    fun release()
}
