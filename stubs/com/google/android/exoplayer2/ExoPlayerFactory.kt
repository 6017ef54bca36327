// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// builds the player from its parts.
package com.google.android.exoplayer2

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

object ExoPlayerFactory {

    /**
     * Ignores context, which ExoPlayer's factory hands to the player it builds.
     */
    @JvmStatic
    fun newSimpleInstance(context: Context, renderersFactory: DefaultRenderersFactory,
                          trackSelector: DefaultTrackSelector, loadControl: DefaultLoadControl): SimpleExoPlayer =
            SimpleExoPlayer(renderersFactory, trackSelector, loadControl)
}
