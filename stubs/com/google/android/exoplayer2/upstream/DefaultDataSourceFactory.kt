// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// where the media bytes would be read from: the context and the user agent for remote uris.
package com.google.android.exoplayer2.upstream

import android.content.Context

class DefaultDataSourceFactory(val context: Context, val userAgent: String)
