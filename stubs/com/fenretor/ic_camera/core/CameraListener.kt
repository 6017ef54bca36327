// Stand-in for ic_camera's CameraListener (part of the maker's camera engine, not in this
// project): the callbacks through which the CameraView stand-in reports what it did.
package com.fenretor.ic_camera.core

import com.fenretor.ic_camera.recorder.PictureResult
import com.fenretor.ic_camera.recorder.VideoResult

abstract class CameraListener {

    open fun onCameraOpened() {}

    open fun onCameraClosed() {}

    open fun onPictureTaken(result: PictureResult) {}

    open fun onVideoTaken(result: VideoResult) {}
}
