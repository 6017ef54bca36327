// Stand-in for ExoPlayer 2 (the served ExoPlayer versions lack this API; no media is decoded here):
// a source for a media file at a uri, read through a data source factory.
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class ExtractorMediaSource private constructor(
        override val uri: Uri,
        val dataSourceFactory: DefaultDataSourceFactory
) : MediaSource {

    class Factory(private val dataSourceFactory: DefaultDataSourceFactory) {

        fun createMediaSource(uri: Uri): ExtractorMediaSource = ExtractorMediaSource(uri, dataSourceFactory)
    }
}
