/*
 * Carries a configuration block with a CameraView receiver as an OpenAction.
 */
package com.fenretor.light

import com.otaliastudios.cameraview.CameraView
import com.fenretor.base.OpenAction

data class CameraParam(val callback: CameraView.() -> Unit): OpenAction()
