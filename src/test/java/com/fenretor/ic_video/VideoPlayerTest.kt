/*
 * Checks that VideoPlayer attaches a SimpleExoPlayer to the PlayerView it is given, loads the URI
 * without starting playback, and shows the controller once the main looper has run. The single
 * test takes one player through its whole life. It loads and pauses, then loads a second source
 * that must reuse the same player instance, then releases, after which a new load must build a
 * fresh player.
 */
package com.fenretor.ic_video

import android.app.Activity
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @Test
    fun initializePauseAndReleaseDriveThePlayerView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PlayerView(activity)
        val videoPlayer = VideoPlayer(activity, view)
        val first = Uri.parse("file:///movies/first.mp4")
        val second = Uri.parse("file:///movies/second.mp4")

        videoPlayer.initializePlayer(first)
        // The player is read back from the view, so this cast also proves that initializePlayer
        // set view.player.
        val player = view.player as SimpleExoPlayer
        assertFalse(player.playWhenReady)
        assertEquals(first, player.mediaSource!!.uri)
        // Thirty seconds of simulated looper time let the work queued on the main thread run
        // before the controller is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(view.isControllerVisible)

        // Playback is switched on by hand first, so the assertion after pause shows that pause
        // itself cleared playWhenReady.
        player.playWhenReady = true
        videoPlayer.pause()
        assertFalse(player.playWhenReady)

        // A second source reuses the player.
        videoPlayer.initializePlayer(second)
        assertSame(player, view.player)
        assertEquals(second, player.mediaSource!!.uri)

        // After release the next source gets a new player.
        videoPlayer.releasePlayer()
        assertTrue(player.isReleased)
        videoPlayer.initializePlayer(first)
        assertNotSame(player, view.player)
    }
}
