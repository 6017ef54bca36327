/*
 * Translates each CameraAction into calls on the wrapped CameraView, covering facing, open and
 * close, snapshots, video recording, filters and the white balance and exposure locks. Actions
 * without a branch, such as LockOrientation or ToggleTorch, fall into else and do nothing.
 */
package com.fenretor.sub_camera

import com.fenretor.ic_camera.core.CameraView
import com.fenretor.ic_gpu.filter.GlFilter
import com.fenretor.utils.extensions.getVideoFilePath
import timber.log.Timber
import timber.log.warn

class CameraController(private val cameraView: CameraView) {

    fun onCameraAction(cameraAction: CameraAction) {
        Timber.warn { "Received $cameraAction" }
        when (cameraAction) {
            ToggleCamera -> cameraView.toggleFacing()
            OpenCamera -> cameraView.open()
            CloseCamera -> cameraView.close()
            LockCamera -> lock()
            // Overlay and photo requests make the same picture snapshot call.
            TakeOverlay, TakePhoto -> cameraView.takePictureSnapshot()
            is StartVideo -> cameraView.takeVideoSnapshot(getVideoFilePath(), cameraAction.maxSize)
            StopVideo -> cameraView.stopVideo()
            UnLockCamera -> unlock()
            is SetFilter -> cameraView.setFilter(cameraAction.filter)
            else -> {}
        }
    }

    /**
     * Freezes white balance and exposure together; unlock releases both.
     */
    private fun lock() {
        cameraView.setWhiteBalanceLock(true)
        cameraView.setExposureLock(true)
    }

    // Resets the filter and releases the white balance and exposure locks
    private fun unlock() {
        cameraView.setFilter(GlFilter())
        cameraView.setWhiteBalanceLock(false)
        cameraView.setExposureLock(false)
    }
}
