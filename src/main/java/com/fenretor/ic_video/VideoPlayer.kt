/*
 * Drives one ExoPlayer shown in a PlayerView. initializePlayer creates the player once, starting
 * paused at position 0, attaches it to the view with the controller shown, and prepares a media
 * source for the given uri. pause only stops playback, while releasePlayer frees the player and
 * clears the field so the next initializePlayer builds a fresh one.
 */
package com.fenretor.ic_video

import android.app.Activity
import android.net.Uri

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class VideoPlayer(private val activity: Activity, private val playerView: PlayerView) {

    /**
     * Null before the first initializePlayer and after releasePlayer; pause and releasePlayer do
     * nothing while it is null.
     */
    private var exoPlayer: ExoPlayer? = null

    fun initializePlayer(uri: Uri) {
        // An existing player is reused, so a repeat call only rebinds the view and prepares the
        // new uri.
        if (exoPlayer == null) {
            //  Create the player, paused at the start
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                activity,
                DefaultRenderersFactory(activity), DefaultTrackSelector(),
                DefaultLoadControl()
            )
            exoPlayer?.playWhenReady = false
            exoPlayer?.seekTo(0)
        }
        playerView.apply {
            player = exoPlayer
            controllerAutoShow = false
            // A negative timeout keeps the controller from hiding itself once showController
            // displays it.
            controllerShowTimeoutMs = -1
            showController()
        }
        val mediaSource = this.buildMediaSource(uri)
        // The flags reset the position to the start but keep the player's state.
        exoPlayer?.prepare(mediaSource, true, false)
    }

    /**
     * Builds a progressive source that reads the uri through extractors, using a default data
     * source with a fixed user agent.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource.Factory(
            DefaultDataSourceFactory(
                /* context = */
                activity,
                /* userAgent = */
                "demo-app"
            )
        ).createMediaSource(
            /* uri = */ uri
        )
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun releasePlayer() {
        exoPlayer?.apply {
            release()
        }
        exoPlayer = null
    }

}
