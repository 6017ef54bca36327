// Stand-in for ic_camera's CameraView (the maker's camera engine and GL renderer, not in this
// project; no camera or GPU runs here): a plain view with just the members BaseCameraActivity and
// CameraController call. It keeps the camera state (open, facing, locks, filter, recording) and
// reports to its listeners: a picture snapshot is this view drawn into a JPEG, a video snapshot
// gives a VideoResult for the file and the time recorded, with nothing encoded into it.
package com.fenretor.ic_camera.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenretor.ic_camera.options.Facing
import com.fenretor.ic_camera.options.Size
import com.fenretor.ic_camera.recorder.PictureResult
import com.fenretor.ic_camera.recorder.VideoResult
import com.fenretor.ic_gpu.filter.GlFilter
import java.io.ByteArrayOutputStream
import java.io.File

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val listeners = mutableListOf<CameraListener>()
    private var filter: GlFilter = GlFilter()
    private var whiteBalanceLock = false
    private var exposureLock = false
    private var video: VideoResult? = null
    private var videoStartTime = 0L

    var isOpened = false
        private set

    var facing = Facing.BACK
        private set

    val isTakingVideo: Boolean get() = video != null

    fun addCameraListener(listener: CameraListener) {
        listeners.add(listener)
    }

    fun open() {
        if (isOpened) return
        isOpened = true
        listeners.forEach { it.onCameraOpened() }
    }

    fun close() {
        if (!isOpened) return
        if (isTakingVideo) stopVideo()
        isOpened = false
        listeners.forEach { it.onCameraClosed() }
    }

    /**
     * Switches between the back and the front camera and returns the new facing.
     */
    fun toggleFacing(): Facing {
        facing = if (facing == Facing.BACK) Facing.FRONT else Facing.BACK
        return facing
    }

    /**
     * Draws this view into a JPEG picture result; nothing happens while the camera is closed.
     */
    fun takePictureSnapshot() {
        if (!isOpened) return
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val result = PictureResult(
                isSnapshot = true,
                size = Size(bitmap.width, bitmap.height),
                facing = facing,
                data = stream.toByteArray(),
                format = PictureResult.FORMAT_JPEG)
        bitmap.recycle()
        listeners.forEach { it.onPictureTaken(result) }
    }

    /**
     * Starts a video snapshot into file; nothing happens while the camera is closed or recording.
     */
    fun takeVideoSnapshot(file: File, maxSize: Int) {
        if (!isOpened || isTakingVideo) return
        video = VideoResult().apply {
            this.file = file
            this.isSnapshot = true
            this.facing = this@CameraView.facing
            this.size = Size(this@CameraView.width, this@CameraView.height)
            this.maxSize = maxSize.toLong()
        }
        videoStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Ends the running video snapshot and reports it, stopped by the user.
     */
    fun stopVideo() {
        val result = video ?: return
        video = null
        result.terminationReason = VideoResult.REASON_USER
        result.setDuration(SystemClock.elapsedRealtime() - videoStartTime)
        listeners.forEach { it.onVideoTaken(result) }
    }

    fun setFilter(filter: GlFilter) {
        this.filter = filter
    }

    fun getFilter(): GlFilter = filter

    fun setWhiteBalanceLock(lock: Boolean) {
        whiteBalanceLock = lock
    }

    fun getWhiteBalanceLock(): Boolean = whiteBalanceLock

    fun setExposureLock(lock: Boolean) {
        exposureLock = lock
    }

    fun getExposureLock(): Boolean = exposureLock
}
