// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// a media item the player can load.
package com.google.android.exoplayer2.source

import android.net.Uri

/**
 * ExoPlayer's MediaSource has no uri property.
 */
interface MediaSource {
    val uri: Uri
}
