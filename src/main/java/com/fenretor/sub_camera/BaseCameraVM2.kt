/*
 * Abstract view model base holding a flag, initially true, and a CameraListener.
 */
package com.fenretor.sub_camera

import com.otaliastudios.cameraview.CameraListener
import com.fenretor.base.BaseViewModel

abstract class BaseCameraVM2 : BaseViewModel() {

    var permissionNotAsked = true

    abstract val callback: CameraListener
}
