// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// the buffering policy, with nothing to configure here.
package com.google.android.exoplayer2

class DefaultLoadControl
