package com.fenretor.sub_camera

import android.util.Log
import com.fenretor.ic_camera.core.CameraView
import com.fenretor.ic_gpu.filter.GlFilter
import com.fenretor.utils.extensions.getVideoFilePath
import timber.log.Timber

class CameraController(private val cameraView: CameraView) {

    fun onCameraAction(cameraAction: CameraAction) {
        // Builds the log string only when WARN is loggable; objects print as Name@hash, data
        // classes print their fields.
        if (Timber.isLoggable(Log.WARN, null)) {
            Timber.rawLog(Log.WARN, null, null, "Received $cameraAction")
        }
        when (cameraAction) {
            ToggleCamera -> cameraView.toggleFacing()
            OpenCamera -> cameraView.open()
            CloseCamera -> cameraView.close()
            LockCamera -> lock()
            // Both actions take the same picture snapshot here.
            TakeOverlay, TakePhoto -> cameraView.takePictureSnapshot()
            is StartVideo -> cameraView.takeVideoSnapshot(getVideoFilePath(), cameraAction.maxSize)
            StopVideo -> cameraView.stopVideo()
            UnLockCamera -> unlock()
            is SetFilter -> cameraView.setFilter(cameraAction.filter)
            else -> {}
        }
    }

    private fun lock() {
        cameraView.setWhiteBalanceLock(true)
        cameraView.setExposureLock(true)
    }

    // Resets the filter and releases the white balance and exposure locks
    private fun unlock() {
        // Also drops any SetFilter filter, although lock() never sets one.
        cameraView.setFilter(GlFilter())
        cameraView.setWhiteBalanceLock(false)
        cameraView.setExposureLock(false)
    }
}
