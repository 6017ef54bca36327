/*
 * Abstract view-model base holding a permission-asked flag and a camera listener.
 */
package com.fenretor.sub_camera

import com.fenretor.base.BaseViewModel
import com.fenretor.ic_camera.core.CameraListener

abstract class BaseCameraVM : BaseViewModel() {

    var permissionNotAsked = true

    abstract val callback: CameraListener

}
