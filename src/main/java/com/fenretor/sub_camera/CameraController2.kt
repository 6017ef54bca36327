/*
 * Dispatches a narrower set of CameraAction values to the library CameraView: facing toggle, open,
 * close and torch. Every other action is ignored.
 */
package com.fenretor.sub_camera

import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import timber.log.Timber
import timber.log.warn

class CameraController2(private val cameraView: CameraView) {

    fun onCameraAction(cameraAction: CameraAction) {
        Timber.warn { "Received $cameraAction" }
        when (cameraAction) {
            ToggleCamera -> cameraView.toggleFacing()
            OpenCamera -> cameraView.open()
            CloseCamera -> cameraView.close()
            is ToggleTorch -> {
                with(cameraView) {
                    // Only OFF switches to TORCH; any other flash mode, including ON or AUTO,
                    // turns the flash off.
                    flash = when (flash) {
                        Flash.OFF -> Flash.TORCH
                        else -> Flash.OFF
                    }
                }
            }
            else -> {}
        }
    }
}
