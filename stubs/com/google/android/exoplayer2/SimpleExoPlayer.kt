// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// a player that keeps its source, position and play/pause state.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class SimpleExoPlayer internal constructor(
        val renderersFactory: DefaultRenderersFactory,
        val trackSelector: DefaultTrackSelector,
        val loadControl: DefaultLoadControl
) : ExoPlayer {

    /**
     * Starts true here, whereas ExoPlayer's playWhenReady starts false.
     */
    override var playWhenReady = true

    /**
     * Moves only through seekTo and prepare here; ExoPlayer's position advances during playback.
     */
    var currentPosition = 0L
        private set

    var mediaSource: MediaSource? = null
        private set

    var isReleased = false
        private set

    override fun seekTo(positionMs: Long) {
        currentPosition = positionMs
    }

    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        if (resetPosition || resetState) currentPosition = 0
        this.mediaSource = mediaSource
    }

    override fun release() {
        isReleased = true
        playWhenReady = false
        mediaSource = null
    }
}
