// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// the renderers' factory, holding the context the renderers would use.
package com.google.android.exoplayer2

import android.content.Context

class DefaultRenderersFactory(val context: Context)
