/*
 * Holds the settings a recorder uses for one video and the figures it reports afterwards.
 * VideoRecorder keeps it in mResult, and dispatchResult hands that same object to the listener.
 * The duration accessors log each value at warning level before returning or storing it.
 */
package com.fenretor.ic_camera.recorder

import android.location.Location
import android.util.Log
import com.fenretor.ic_camera.options.Audio
import com.fenretor.ic_camera.options.Facing
import com.fenretor.ic_camera.options.Size
import com.fenretor.ic_camera.options.VideoCodec
import java.io.File

class VideoResult {
    // Configuration.
    internal var size: Size = Size.DEFAULT
    internal var rotation = 0
    var file: File? = null
    internal var location: Location? = null
    internal var facing: Facing? = null
    internal var codec: VideoCodec? = null
    internal var audio: Audio? = null
    internal var maxSize: Long = 0
    internal var maxDuration = 0
    internal var isSnapshot = false

    // Output.
    internal var terminationReason = 0
    internal var videoBitRate = 0
    internal var videoFrameRate = 0
    internal var audioBitRate = 0
    internal var duration: Long = 0

    fun getDuration(): Long {
        Log.w("Duration", duration.toString())
        return duration
    }

    fun setDuration(duration: Long) {
        Log.w("Duration", duration.toString())
        this.duration = duration
    }

    companion object {
        val REASON_USER = 0
        val REASON_MAX_SIZE_REACHED = 1
        val REASON_MAX_DURATION_REACHED = 2
    }
}
